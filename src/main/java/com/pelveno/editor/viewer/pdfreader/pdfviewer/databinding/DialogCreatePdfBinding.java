/*
 * Base binding for the create-PDF dialog that exposes the close icon and the image-to-PDF and
 * scan-document layouts. It inflates the layout through DataBindingUtil.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class DialogCreatePdfBinding extends ViewDataBinding {

    /**
     * Always 0, matching the zero local fields passed to the superclass, so no observable fields
     * are watched.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView btnClose;
    public final LinearLayout btnImageToPdf;
    public final LinearLayout btnScanDocument;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public DialogCreatePdfBinding(View root,
                                   ImageView close,
                                   LinearLayout imageToPdf,
                                   LinearLayout scanDocument) {
        super(null, root, 0);
        this.btnClose = close;
        this.btnImageToPdf = imageToPdf;
        this.btnScanDocument = scanDocument;

    }

    public static DialogCreatePdfBinding inflate(LayoutInflater inflater) {
        // The data-binding mapper picks the concrete binding from the layout id. Because the
        // parent is null, the root is returned unattached.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_create_pdf, null, false);
    }
}
