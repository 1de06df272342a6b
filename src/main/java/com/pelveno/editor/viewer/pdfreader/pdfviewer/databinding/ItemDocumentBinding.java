/*
 * Holds the typed views of a row inflated from R.layout.item_document: three ImageViews and two
 * TextViews. The fields are final and are set only by this constructor, which a concrete subclass
 * calls once it has found the views. inflate creates the row and its binding in one call.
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

public abstract class ItemDocumentBinding extends ViewDataBinding {

    public final ImageView imgFile;

    public final ImageView imgLike;

    public final ImageView imgMore;

    public final TextView txtFileDesc;

    public final TextView txtFileName;


    public ItemDocumentBinding(View root,
                                  ImageView imgFile,
                                  ImageView imgLike,
                                  ImageView imgMore,
                                  TextView txtFileDesc,
                                  TextView txtFileName) {
        // Passes a null binding component and zero observed fields, because the row has no
        // expressions to watch.
        super(null, root, 0);
        this.imgFile = imgFile;
        this.imgLike = imgLike;
        this.imgMore = imgMore;
        this.txtFileDesc = txtFileDesc;
        this.txtFileName = txtFileName;
    }

    public static final int bindingFlag;

    static {
        bindingFlag = 0;
    }

    public static ItemDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so the result is typed by this return. The app's
        // binder mapper decides which concrete class comes back for this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.item_document, parent, attachToParent);
    }
}
