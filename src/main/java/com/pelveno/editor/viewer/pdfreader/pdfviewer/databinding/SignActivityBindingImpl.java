/*
 * Binds a layout's identified views to typed superclass fields through Android Data Binding, using
 * an 8-slot array filled by mapBindings. The constructor clears view tags, sets the root tag and
 * requests a first rebind. Because no variables exist, executeBindings merely resets the
 * synchronized dirty flag.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SignActivityBindingImpl extends SignActivityBinding {

    /**
     * Maps R.id values to slots 2 to 7, e.g. R.id.pbLoading to 7, which is cast to ProgressBar;
     * slot 0 is the root and slot 1 a FrameLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.banner, 2);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.ctlToolBar, 3);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgBack, 4);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgSort, 5);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.rvData, 6);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.pbLoading, 7);
    }

    public SignActivityBindingImpl(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private SignActivityBindingImpl(View root, Object[] bindings) {
        super(root
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.lnBanner.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 1 so the new binding reports pending work until
        // its first executeBindings.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // No layout declares variables, so there is nothing to set or observe.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change reported here leads to a rebind.
        return false;
    }
}
