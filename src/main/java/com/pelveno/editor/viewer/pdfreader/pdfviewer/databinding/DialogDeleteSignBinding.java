package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDeleteSignBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView closeButton;
    public final TextView cancelText;
    public final TextView deleteText;

    static {
        // Zero, the same value the constructor passes as a literal to super. Nothing shown reads
        // this field.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Cancel and delete are both TextViews, so swapping the arguments would compile but bind them
     * to the wrong fields.
     */
    public DialogDeleteSignBinding(View root,
                                   ImageView close,
                                   TextView cancel,
                                   TextView delete) {
        super(root, 0, null);
        this.closeButton = close;
        this.cancelText = cancel;
        this.deleteText = delete;

    }
}
