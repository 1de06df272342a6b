/*
 * Holds direct references to the views of one layout as public final fields that the protected
 * constructor sets once. FragmentPptBinding has the same shape, but the two are separate types, so
 * code written for one binding won't take the other.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_word, in the order FragmentWordBindingImpl passes them. */
public abstract class FragmentWordBinding extends ViewDataBinding {

    public final AppCompatButton n;
    public final FrameLayout o;
    public final RecyclerView p;
    public final TextView q;
    public final TextView r;
    public final ConstraintLayout s;
    public final ScrollView t;

    /**
     * The fields take the arguments in order, n through t. The two TextViews q and r share a type,
     * so a swapped argument is not caught by the compiler.
     */
    protected FragmentWordBinding(View root, AppCompatButton n, FrameLayout o, RecyclerView p, TextView q, TextView r, ConstraintLayout s, ScrollView t) {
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
