/*
 * Binds a layout's identified views, including a search EditText, a progress bar and a
 * RecyclerView, to typed superclass fields through Android Data Binding. The constructor casts the
 * slots filled by mapBindings, clears view tags and flags a first rebind. Since the layout has no
 * variables, executeBindings just resets the dirty flag under the instance lock that
 * hasPendingBindings and invalidateAll also take.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SearchActivityBindingImpl extends SearchActivityBinding {

    /**
     * R.id.banner maps to slot 2 and is passed on as a plain View; only slots 0 and 1, the root
     * and a FrameLayout, lie outside this map.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.banner, 2);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.ctlToolBar, 3);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgBack, 4);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.ctlSearchView, 5);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.imgSearchIcon, 6);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.edtSearch, 7);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.rvData, 8);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.txtNoData, 9);
        sViewsWithIds.put(com.pelveno.editor.viewer.pdfreader.pdfviewer.R.id.pbLoading, 10);
    }

    public SearchActivityBindingImpl(View root) {
        // The 11 slots cover indices 0 to 10, the mapped ids plus the two unmapped roots.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private SearchActivityBindingImpl(View root, Object[] bindings) {
        super(root
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.layoutNav.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Overrides the all-ones field initializer with 1, which still makes
            // hasPendingBindings true until executeBindings zeroes it.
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
            // There is nothing to evaluate, so a rebind only marks the binding clean.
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
        return false;
    }
}
