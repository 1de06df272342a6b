/*
 * Holds direct references to the views of one layout as public final fields that the protected
 * constructor sets once.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of sign_activity, in the order SignActivityBindingImpl passes them. */
public abstract class SignActivityBinding extends ViewDataBinding {

    public final View banner;
    public final ImageView imgBack;
    public final ImageView imgSort;
    public final FrameLayout lnBanner;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * imgBack and imgSort are both ImageViews, so swapping them at the call site still compiles.
     * banner is only typed as View, so callers get only View methods on it without a cast.
     */
    protected SignActivityBinding(View root, View banner, ImageView imgBack, ImageView imgSort, FrameLayout lnBanner, ProgressBar progressBar, RecyclerView recyclerView) {
        // The binding component is null and the count of observed fields is zero, so the binding
        // only holds views.
        super(null, root, 0);
        this.banner = banner;
        this.imgBack = imgBack;
        this.imgSort = imgSort;
        this.lnBanner = lnBanner;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
