/*
 * Holds direct references to the ten views of one layout as public final fields that the protected
 * constructor sets once.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Views of tutorial_activity, in the order TutorialActivityBindingImpl passes them. */
public abstract class TutorialActivityBinding extends ViewDataBinding {

    public final FrameLayout n;
    public final ImageView o;
    public final ImageView p;
    public final ImageView q;
    public final ImageView r;
    public final RelativeLayout s;
    public final LinearLayout t;
    public final LinearLayout llDotIndicator;
    public final TextView u;
    public final ViewPager2 v;

    /**
     * The arguments map in order, with llDotIndicator between t and u. The four ImageViews o, p, q
     * and r share one type, as do the LinearLayouts t and llDotIndicator, so a swap within either
     * group compiles without complaint.
     */
    protected TutorialActivityBinding(View root, FrameLayout n, ImageView o, ImageView p, ImageView q, ImageView r, RelativeLayout s, LinearLayout t, LinearLayout llDotIndicator, TextView u, ViewPager2 v) {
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
        this.llDotIndicator = llDotIndicator;
        this.u = u;
        this.v = v;
    }
}
