package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class DialogJumpPageBinding extends ViewDataBinding {

    public final EditText userInputDialog;



    /**
     * Only userInputDialog, the page number input, is kept as a field. The root goes to the superclass.
     */
    public DialogJumpPageBinding(View root,
                                   EditText user) {
        super(null, root, 0);
        this.userInputDialog = user;

    }
}
