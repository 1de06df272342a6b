package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogConvertPdfBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView closeButton;
    public final EditText nameInput;
    public final TextView saveText;

    static {
        // Zero, the same value the constructor passes as a literal to super. Nothing shown reads
        // this field.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Stores the three views as given, in the order close, name, save.
     */
    public DialogConvertPdfBinding(View root,
                                   ImageView close,
                                   EditText name,
                                   TextView textSave) {
        super(root, 0, null);
        this.closeButton = close;
        this.nameInput = name;
        this.saveText = textSave;

    }
}
