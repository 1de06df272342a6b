/*
 * Declares three final FrameLayout fields filled once by a subclass constructor. Unlike the other
 * abstract bindings shown, it offers no static inflate.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSortPhotoBinding extends ViewDataBinding {

    public final FrameLayout btnCrop;

    public final FrameLayout btnRemove;

    public final FrameLayout btnSort;


    public ItemSortPhotoBinding(View root,
                                   FrameLayout btnCrop,
                                   FrameLayout btnRemove,
                                   FrameLayout btnSort) {
        // Passes a null binding component and zero observed fields.
        super(null, root, 0);
        this.btnCrop = btnCrop;
        this.btnRemove = btnRemove;
        this.btnSort = btnSort;
    }

}
