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
import androidx.recyclerview.widget.RecyclerView;

/** Views of language_activity, in the order LanguageActivityBindingImpl passes them. */
public abstract class LanguageActivityBinding extends ViewDataBinding {

    public final FrameLayout n;
    public final ImageView o;
    public final ImageView p;
    public final RelativeLayout q;
    public final RecyclerView r;
    public final TextView s;
    public final TextView t;

    /**
     * The fields take the arguments in order, n through t. o and p are both ImageViews, and s and
     * t are both TextViews, so swapping either pair still compiles.
     */
    protected LanguageActivityBinding(View root, FrameLayout n, ImageView o, ImageView p, RelativeLayout q, RecyclerView r, TextView s, TextView t) {
        // The binding component is null and the count of observed fields is zero, so the binding
        // only holds views.
        super(null, root, 0);
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
    }
}
