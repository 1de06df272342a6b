/*
 * Holds an ImageView and a RelativeLayout container for a row inflated from R.layout.item_sign,
 * set once through the constructor. inflate creates the row and its binding in one call.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class ItemSignBinding extends ViewDataBinding {

    public final ImageView imgRemoveSign;

    public final RelativeLayout llContainer;


    public ItemSignBinding(View root,
                              ImageView imgRemoveSign,
                              RelativeLayout llContainer) {
        // Passes a null binding component and zero observed fields.
        super(null, root, 0);
        this.imgRemoveSign = imgRemoveSign;
        this.llContainer = llContainer;
    }

    public static final int bindingFlag;

    static {
        bindingFlag = 0;
    }

    public static ItemSignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the view is added to parent. With false, parent only supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.item_sign, parent, attachToParent);
    }
}
