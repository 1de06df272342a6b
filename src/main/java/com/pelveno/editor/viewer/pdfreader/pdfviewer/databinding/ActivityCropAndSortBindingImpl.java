/*
 * Binds the crop-and-sort screen. mapBindings fills a 13-slot array from the view tree, with the
 * id table placing ids in slots 2 to 12. The constructor passes nine of those views, in the
 * parent's argument order, to ActivityCropAndSortBinding. Nothing is bound to variables, so the
 * dirty flag only records that a rebind was requested, and executeBindings resets it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ActivityCropAndSortBindingImpl extends ActivityCropAndSortBinding {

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
        // Slot 1 has no id entry, yet the constructor casts it to FrameLayout. The banner in slot
        // 2 is taken only as a plain View.
        sparseIntArray.put(R.id.banner, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.btnClose, 4);
        sparseIntArray.put(R.id.tvFolder, 5);
        sparseIntArray.put(R.id.btnSort, 6);
        sparseIntArray.put(R.id.rvMedia, 7);
        sparseIntArray.put(R.id.btnAddPhoto, 8);
        sparseIntArray.put(R.id.btnScan, 9);
        sparseIntArray.put(R.id.btnConvert, 10);
        sparseIntArray.put(R.id.layoutLoading, 11);
        sparseIntArray.put(R.id.pbLoading, 12);
    }

    public ActivityCropAndSortBindingImpl(View view) {
        this(view, mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private ActivityCropAndSortBindingImpl(View view, Object[] objArr) {
        // A wrong widget type in any slot fails here with ClassCastException, before any field is
        // set.
        super(view, (View) objArr[2], (ImageView) objArr[8], (ImageView) objArr[4], (TextView) objArr[10], (ImageView) objArr[9], (ImageView) objArr[6], (FrameLayout) objArr[11], (FrameLayout) objArr[1], (RecyclerView) objArr[7]);
        this.dirtyFlags = -1;
        // lnBanner and the root have their tags set to null before setRootTag tags the root with
        // this binding.
        this.lnBanner.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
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
