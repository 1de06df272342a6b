/*
 * Binds the signature list screen. mapBindings fills a 10-slot array, with the id table placing
 * ids in slots 2 to 9. The constructor hands six views to ActivitySignatureBinding, clears the
 * tags on layoutBanner and the root, then tags the root with this binding. dirtyFlags marks a
 * pending rebind, which executeBindings clears, since no variables are bound.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ActivitySignatureBindingImpl extends ActivitySignatureBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.banner, 2);
        sparseIntArray.put(R.id.ctlHeader, 3);
        sparseIntArray.put(R.id.ctlToolBar, 4);
        sparseIntArray.put(R.id.imgBack, 5);
        sparseIntArray.put(R.id.txtTitle, 6);
        sparseIntArray.put(R.id.toDoEmptyView, 7);
        sparseIntArray.put(R.id.mainRecycleView, 8);
        sparseIntArray.put(R.id.layoutAddSign, 9);
    }

    public ActivitySignatureBindingImpl(View view) {
        // Length 10 is the top index, 9 for layoutAddSign, plus one.
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private ActivitySignatureBindingImpl(View view, Object[] objArr) {
        super(view, (View) objArr[2], (ImageView) objArr[5], (FrameLayout) objArr[9], (FrameLayout) objArr[1], (RecyclerView) objArr[8], (LinearLayout) objArr[7]);
        this.dirtyFlags = -1;
        this.layoutBanner.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Ends at 1 rather than 0 so hasPendingBindings reports true until the first
        // executeBindings runs.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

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
