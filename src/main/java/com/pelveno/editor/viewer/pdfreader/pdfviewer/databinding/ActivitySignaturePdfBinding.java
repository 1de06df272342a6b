/*
 * Holds typed references to the signature-on-PDF layout's views, including an NCCViewPager and an
 * ads frame, with each field set once in the constructor from the arguments in the same order.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document.NCCViewPager;

/** Views of activity_signature_pdf, in the order ActivitySignaturePdfBindingImpl passes them. */
public abstract class ActivitySignaturePdfBinding extends ViewDataBinding {

    public final View n;
    public final RelativeLayout o;
    public final FrameLayout frameContainer;
    public final ImageView q;
    public final ImageView r;
    public final ImageView s;
    public final FrameLayout t;
    public final FrameLayout layoutAds;
    public final TextView v;
    public final View viewLine;
    public final NCCViewPager x;

    /**
     * Eleven views follow root, among them three ImageView and three FrameLayout parameters, so
     * the argument order must match the field order; a swap among same-typed views still compiles.
     */
    protected ActivitySignaturePdfBinding(View root, View n, RelativeLayout o, FrameLayout frameContainer, ImageView q, ImageView r, ImageView s, FrameLayout t, FrameLayout layoutAds, TextView v, View viewLine, NCCViewPager x) {
        // A null binding component and zero local fields mean nothing observable is tracked, only
        // view references.
        super(null, root, 0);
        this.n = n;
        this.o = o;
        this.frameContainer = frameContainer;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.layoutAds = layoutAds;
        this.v = v;
        this.viewLine = viewLine;
        this.x = x;
    }
}
