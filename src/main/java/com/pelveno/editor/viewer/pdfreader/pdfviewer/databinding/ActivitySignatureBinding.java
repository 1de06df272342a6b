/*
 * Holds typed references to the saved-signature list layout's views: the banner, the back and add
 * buttons, the list and the empty-state layout.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of activity_signature, in the order ActivitySignatureBindingImpl passes them. */
public abstract class ActivitySignatureBinding extends ViewDataBinding {

    public final View banner;
    public final ImageView btnBack;
    public final FrameLayout btnAdd;
    public final FrameLayout layoutBanner;
    public final RecyclerView rvSign;
    public final LinearLayout layoutEmpty;

    /**
     * btnAdd and layoutBanner are both FrameLayout, so swapping them compiles and silently
     * misassigns them.
     */
    protected ActivitySignatureBinding(View root, View banner, ImageView btnBack, FrameLayout btnAdd, FrameLayout layoutBanner, RecyclerView rvSign, LinearLayout layoutEmpty) {
        // Zero local fields means the binding observes no variables.
        super(null, root, 0);
        this.banner = banner;
        this.btnBack = btnBack;
        this.btnAdd = btnAdd;
        this.layoutBanner = layoutBanner;
        this.rvSign = rvSign;
        this.layoutEmpty = layoutEmpty;
    }
}
