/*
 * Binds a layout's identified views to typed fields through Android Data Binding. A static id map
 * tells mapBindings which array slot each view fills, and the private constructor casts the slots
 * into the superclass, binds the optional shimmer include and marks itself dirty. With no layout
 * variables, executeBindings only clears the dirty flag, which hasPendingBindings reads and
 * invalidateAll sets again, each under the instance lock.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LanguageActivityBindingImpl extends LanguageActivityBinding {

    /**
     * Maps each R.id to a slot of the bindings array, e.g. R.id.rvLanguage to 8, so bindings[8]
     * becomes the RecyclerView; slots 0, 1 and 2 have no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.ctlToolBar, 3);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.img_back, 4);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.txtTitle, 5);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.txtContent, 6);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgDone, 7);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.rvLanguage, 8);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.layout_ads, 9);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.layout_native, 10);
    }

    public LanguageActivityBindingImpl(View root) {
        // mapBindings returns an 11-slot array, indices 0 to 10, that the private constructor
        // casts view by view.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private LanguageActivityBindingImpl(View root, Object[] bindings) {
        super(root
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.n.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // the included shimmer layout is bound only when present
        Object shimmer = bindings[2];
        if (shimmer != null) {
            AdsNativeShimmerFullBottomBinding.bind((View) shimmer);
        }
        setRootTag(root);
        // The field initializer left dirtyFlags at all ones once super returned; setting 1 here
        // still counts as pending, so hasPendingBindings is true until the requested rebind calls
        // executeBindings.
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
        // False reports that no observed field changed, so nothing is marked for rebinding.
        return false;
    }
}
