/*
 * Binds a layout's identified views, among them a thumbnail ImageView and path, share and home
 * TextViews, to typed superclass fields through Android Data Binding. mapBindings fills 11 slots
 * that the constructor casts, and slot 2 holds an optional include that is bound with
 * AdsNativeShimmerNewBinding. With no variables, executeBindings just clears the dirty flag that
 * the constructor and invalidateAll set to 1.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SignSuccessActivityBindingImpl extends SignSuccessActivityBinding {

    /**
     * Slots 3 to 10 come from this map, e.g. R.id.txtGoHome maps to 10 and is cast to TextView;
     * slots 0 to 2 are the root, a FrameLayout and the include.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.ctlToolBar, 3);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgBack, 4);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.txtPath, 5);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgThumb, 6);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.layout_ads, 7);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.layout_native, 8);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.txtShare, 9);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.txtGoHome, 10);
    }

    public SignSuccessActivityBindingImpl(View root) {
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private SignSuccessActivityBindingImpl(View root, Object[] bindings) {
        super(root
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.adContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // the included shimmer layout is bound only when present
        Object shimmer = bindings[2];
        if (shimmer != null) {
            AdsNativeShimmerNewBinding.bind((View) shimmer);
        }
        setRootTag(root);
        // The initial all-ones value is replaced by 1 after super returns, keeping
        // hasPendingBindings true until executeBindings runs.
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
            // Resets to 0 with no view updates, since no binding expressions exist.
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
        // Returning false means no observed field change dirties this binding.
        return false;
    }
}
