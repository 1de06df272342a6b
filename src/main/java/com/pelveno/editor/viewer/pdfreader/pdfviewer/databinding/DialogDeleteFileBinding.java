/*
 * Base binding for the delete-file dialog that exposes its close icon and the cancel and delete
 * texts. It inflates the layout with DataBindingUtil.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class DialogDeleteFileBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView btnClose;
    public final TextView txtCancel;
    public final TextView txtDelete;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public DialogDeleteFileBinding(View root,
                                   ImageView close,
                                   TextView cancel,
                                   TextView delete) {
        // Passes no binding component and zero local fields, matching LOCAL_FIELD_COUNT.
        super(null, root, 0);
        this.btnClose = close;
        this.txtCancel = cancel;
        this.txtDelete = delete;

    }

    public static DialogDeleteFileBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent or attachment, so the caller decides where the returned root
        // goes.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete_file, null, false);
    }
}
