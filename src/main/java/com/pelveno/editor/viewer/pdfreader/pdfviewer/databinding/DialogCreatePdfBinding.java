package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCreatePdfBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView closeButton;
    public final LinearLayout imageToPdfButton;
    public final LinearLayout scanDocumentButton;

    static {
        // Zero, the same value the constructor passes as a literal to super. Nothing shown reads
        // this field.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Stores the three views as given. Both options are LinearLayouts, so swapping them would
     * still compile.
     */
    public DialogCreatePdfBinding(View root,
                                   ImageView close,
                                   LinearLayout imageToPdf,
                                   LinearLayout scanDocument) {
        super(root, 0, null);
        this.closeButton = close;
        this.imageToPdfButton = imageToPdf;
        this.scanDocumentButton = scanDocument;

    }
}
