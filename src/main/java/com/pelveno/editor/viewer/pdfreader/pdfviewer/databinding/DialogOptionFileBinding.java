/*
 * Base binding for the file-options dialog that exposes the file icon, the file name text and six
 * LinearLayouts: open, rename, email, share copy, delete and remove recent. It inflates the layout
 * with DataBindingUtil.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class DialogOptionFileBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView fileImage;
    public final LinearLayout llDelete;
    public final LinearLayout llEmail;
    public final LinearLayout llOpenFile;
    public final LinearLayout llRemoveRecent;
    public final LinearLayout llRename;
    public final LinearLayout llShareCopy;
    public final TextView fileNameText;

    static {
        // Zero, matching the local field count given to the superclass.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * After the image, the LinearLayout parameters come in alphabetical order of their names
     * rather than screen order. DialogOptionFileBindingImpl passes its mapped slots in exactly
     * this order.
     */
    public DialogOptionFileBinding(View root,
                                   ImageView image,
                                   LinearLayout delete,
                                   LinearLayout email,
                                   LinearLayout openFile,
                                   LinearLayout removeRecent,
                                   LinearLayout rename,
                                   LinearLayout shareCopy,
                                   TextView text) {
        super(null, root, 0);
        this.fileImage = image;
        this.llDelete = delete;
        this.llEmail = email;
        this.llOpenFile = openFile;
        this.llRemoveRecent = removeRecent;
        this.llRename = rename;
        this.llShareCopy = shareCopy;
        this.fileNameText = text;

    }

    public static DialogOptionFileBinding inflate(LayoutInflater inflater) {
        // Returns an unattached root because the parent is null and attach is false.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_option_file, null, false);
    }
}
