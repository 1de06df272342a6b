package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogJumpPageBinding extends ViewDataBinding {

    public final LinearLayout userInputDialog;



    /**
     * Only userInputDialog is kept as a field. The root goes to the superclass.
     */
    public DialogJumpPageBinding(View root,
                                   LinearLayout user) {
        super(root, 0, null);
        this.userInputDialog = user;

    }
}
