/*
 * Holds the typed views of a row inflated from R.layout.item_folder, an ImageView and two
 * TextViews, set once by a subclass constructor. inflate creates the row and its binding together.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class ItemFolderBinding extends ViewDataBinding {

    public final ImageView imgThumbnail;

    public final TextView tvFolderName;

    public final TextView tvTotal;


    public ItemFolderBinding(View root,
                                ImageView imgThumbnail,
                                TextView tvFolderName,
                                TextView tvTotal) {
        // Passes a null binding component and no observed fields.
        super(null, root, 0);
        this.imgThumbnail = imgThumbnail;
        this.tvFolderName = tvFolderName;
        this.tvTotal = tvTotal;
    }

    public static final int bindingFlag;

    static {
        bindingFlag = 0;
    }

    public static ItemFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to the inflater. With false, parent only supplies
        // layout parameters and the caller adds the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_folder, parent, attachToParent);
    }
}
