/*
 * Holds direct references to the views of one layout as public final fields that the protected
 * constructor sets once.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of sign_success_activity, in the order SignSuccessActivityBindingImpl passes them. */
public abstract class SignSuccessActivityBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final ImageView imgBack;
    public final ImageView imgThumb;
    public final RelativeLayout adBorder;
    public final TextView txtGoHome;
    public final TextView txtSavedPath;
    public final TextView txtShare;

    /**
     * imgBack and imgThumb share the ImageView type, and txtGoHome, txtSavedPath and txtShare
     * share the TextView type. That means an argument swapped within either group compiles without
     * error. adContainer and adBorder have different types, so those two can't be swapped
     * silently.
     */
    protected SignSuccessActivityBinding(View root, FrameLayout adContainer, ImageView imgBack, ImageView imgThumb, RelativeLayout adBorder, TextView txtGoHome, TextView txtSavedPath, TextView txtShare) {
        // The binding component is null and the count of observed fields is zero, so nothing here
        // is tracked for updates.
        super(null, root, 0);
        this.adContainer = adContainer;
        this.imgBack = imgBack;
        this.imgThumb = imgThumb;
        this.adBorder = adBorder;
        this.txtGoHome = txtGoHome;
        this.txtSavedPath = txtSavedPath;
        this.txtShare = txtShare;
    }
}
