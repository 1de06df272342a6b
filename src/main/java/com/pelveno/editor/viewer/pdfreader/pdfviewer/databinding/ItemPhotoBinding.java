/*
 * Holds an ImageView and a FrameLayout for one row inflated from R.layout.item_photo, both set
 * once through the constructor. inflate builds the row and its binding together.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class ItemPhotoBinding extends ViewDataBinding {

    public final ImageView imgThumbnail;

    public final FrameLayout layoutSelected;


    public ItemPhotoBinding(View root,
                               ImageView imgThumbnail,
                               FrameLayout layoutSelected) {
        // Passes a null binding component and zero observed fields.
        super(null, root, 0);
        this.imgThumbnail = imgThumbnail;
        this.layoutSelected = layoutSelected;
    }

    public static final int bindingFlag;

    static {
        bindingFlag = 0;
    }

    public static ItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As with the generic DataBindingUtil.inflate, the app's mapper supplies the concrete
        // binding class for R.layout.item_photo.
        return DataBindingUtil.inflate(inflater, R.layout.item_photo, parent, attachToParent);
    }
}
