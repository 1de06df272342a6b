package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one signature item, fixed at construction.
 */
public abstract class ItemSignBinding extends ViewDataBinding {

    public final ImageView imgRemoveSign;

    public final RelativeLayout llContainer;


    public ItemSignBinding(View root,
                              ImageView imgRemoveSign,
                              RelativeLayout llContainer) {
        super(root, 0, null);
        this.imgRemoveSign = imgRemoveSign;
        this.llContainer = llContainer;
    }

    /**
     * Always 0. It is assigned in a static block, so it is not inlined as a compile-time constant.
     */
    public static final int bindingFlag;

    static {
        bindingFlag = 0;
    }

}
