/*
 * Base binding for the rename-file dialog that holds its close icon, name input and save text. It
 * inflates the layout through DataBindingUtil.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class DialogRenameFileBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView btnClose;
    public final EditText nameInput;
    public final TextView txtSave;

    static {
        // Zero observable local fields, matching the 0 passed to the superclass.
        LOCAL_FIELD_COUNT = 0;
    }

    public DialogRenameFileBinding(View root,
                                   ImageView close,
                                   EditText input,
                                   TextView text) {
        super(null, root, 0);
        this.btnClose = close;
        this.nameInput = input;
        this.txtSave = text;

    }

    public static DialogRenameFileBinding inflate(LayoutInflater inflater) {
        // The parent is null and attach is false, so the returned binding's root has no parent
        // yet.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_rename_file, null, false);
    }
}
