/*
 * Holds direct references to the views of one layout as public final fields that the protected
 * constructor sets once.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of search_activity, in the order SearchActivityBindingImpl passes them. */
public abstract class SearchActivityBinding extends ViewDataBinding {

    public final View n;
    public final EditText o;
    public final ImageView p;
    public final FrameLayout layoutNav;
    public final ProgressBar r;
    public final RecyclerView s;
    public final TextView t;

    /**
     * layoutNav takes the fourth view argument and sits between p and r in the order. The other
     * fields take their arguments in the order listed. Nothing is checked, so a null argument is
     * stored as null.
     */
    protected SearchActivityBinding(View root, View n, EditText o, ImageView p, FrameLayout layoutNav, ProgressBar r, RecyclerView s, TextView t) {
        // The binding component is null and the count of observed fields is zero, so the binding
        // tracks no variables.
        super(null, root, 0);
        this.n = n;
        this.o = o;
        this.p = p;
        this.layoutNav = layoutNav;
        this.r = r;
        this.s = s;
        this.t = t;
    }
}
