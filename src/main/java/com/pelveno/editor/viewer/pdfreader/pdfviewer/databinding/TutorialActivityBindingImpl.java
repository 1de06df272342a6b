/*
 * Binds a layout's identified views, namely a ViewPager2, four dot ImageViews, action and
 * indicator LinearLayouts and a TextView, to typed superclass fields through Android Data Binding.
 * mapBindings fills 12 slots, and the constructor casts them in the superclass's parameter order,
 * binds the optional shimmer include in slot 2 and flags a first rebind. Without variables,
 * executeBindings only clears the dirty flag guarded by the instance lock.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TutorialActivityBindingImpl extends TutorialActivityBinding {

    /**
     * Maps R.id values to slots 3 to 11, e.g. R.id.imgDot1 to 6 through R.id.imgDot4 to 9, so the
     * dots reach the superclass in order as bindings[6] to bindings[9].
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.viewpager, 3);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.llAction, 4);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.llDotIndicator, 5);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgDot1, 6);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgDot2, 7);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgDot3, 8);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgDot4, 9);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.txtNext, 10);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.layout_native, 11);
    }

    public TutorialActivityBindingImpl(View root) {
        // There are 12 slots, indices 0 to 11, because the highest mapped slot is 11.
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }
    private TutorialActivityBindingImpl(View root, Object[] bindings) {
        super(root
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.n.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // the included shimmer layout is bound only when present
        Object shimmer = bindings[2];
        if (shimmer != null) {
            AdsNativeShimmerFullBottomBinding.bind((View) shimmer);
        }
        setRootTag(root);
        // Set to 1 over the all-ones initializer so hasPendingBindings stays true until the
        // requested rebind reaches executeBindings.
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
        // False tells the library no observed field changed, so no rebind follows.
        return false;
    }
}
