/*
 * Holds the typed views of a row inflated from R.layout.item_language: an ImageView, a
 * LottieAnimationView, a RelativeLayout and a TextView. A subclass constructor supplies all four
 * once, and inflate builds the view and its binding in one call.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemLanguageBinding extends ViewDataBinding {

    public final ImageView imgCountry;

    public final LottieAnimationView lavHand;

    public final RelativeLayout rootLayout;

    public final TextView txtLanguage;


    public ItemLanguageBinding(View root,
                                  ImageView imgCountry,
                                  LottieAnimationView lavHand,
                                  RelativeLayout rootLayout,
                                  TextView txtLanguage) {
        // Passes a null binding component and zero observed fields.
        super(null, root, 0);
        this.imgCountry = imgCountry;
        this.lavHand = lavHand;
        this.rootLayout = rootLayout;
        this.txtLanguage = txtLanguage;
    }

    public static final int bindingFlag;

    static {
        bindingFlag = 0;
    }

    public static ItemLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result type is inferred from this method. The mapper entry for
        // R.layout.item_language decides the concrete class.
        return DataBindingUtil.inflate(inflater, R.layout.item_language, parent, attachToParent);
    }
}
