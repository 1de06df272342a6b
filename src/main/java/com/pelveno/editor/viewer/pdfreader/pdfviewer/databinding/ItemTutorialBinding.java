/*
 * Holds an AppCompatImageView and two TextViews for a row inflated from R.layout.item_tutorial,
 * set once through the constructor. inflate builds the row and its binding together.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class ItemTutorialBinding extends ViewDataBinding {

    public final AppCompatImageView imgTutorial;

    public final TextView txtContent;

    public final TextView txtTitle;


    public ItemTutorialBinding(View root,
                                  AppCompatImageView imgTutorial,
                                  TextView txtContent,
                                  TextView txtTitle) {
        // Passes a null binding component and zero observed fields.
        super(null, root, 0);
        this.imgTutorial = imgTutorial;
        this.txtContent = txtContent;
        this.txtTitle = txtTitle;
    }

    public static final int bindingFlag;

    static {
        bindingFlag = 0;
    }

    public static ItemTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate infers this return type. The mapper entry for
        // R.layout.item_tutorial picks the concrete class.
        return DataBindingUtil.inflate(inflater, R.layout.item_tutorial, parent, attachToParent);
    }
}
