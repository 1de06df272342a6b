package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogOptionFileBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView fileImage;
    public final LinearLayout deleteOption;
    public final LinearLayout emailOption;
    public final LinearLayout openFileOption;
    public final LinearLayout removeRecentOption;
    public final LinearLayout renameOption;
    public final LinearLayout shareCopyOption;
    public final TextView fileNameText;

    static {
        // Zero, the same value the constructor passes as a literal to super. Nothing shown reads
        // this field.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The order is image, delete, email, open file, remove recent, rename, share copy, text. Six
     * arguments are LinearLayouts, so a misordered call still compiles and binds the wrong views.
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
        super(root, 0, null);
        this.fileImage = image;
        this.deleteOption = delete;
        this.emailOption = email;
        this.openFileOption = openFile;
        this.removeRecentOption = removeRecent;
        this.renameOption = rename;
        this.shareCopyOption = shareCopy;
        this.fileNameText = text;

    }
}
