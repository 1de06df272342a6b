/*
 * Wires the inflated access-permission layout to its binding. ViewDataBinding.mapBindings walks
 * the tree and places each view in a slot of an array, and the static id table says which slot
 * each id goes to. The private constructor then casts those slots into the parent's fields. A
 * dirty-flag word, guarded by the instance lock, tracks whether a rebind is pending, and with no
 * bound variables the rebind only clears it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class AccessPermissionBindingImpl extends AccessPermissionBinding {

    /**
     * Slots 0, 1 and 2 are read by the constructor but have no id entry here.
     */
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
        sparseIntArray.put(R.id.ctlToolBar, 3);
        sparseIntArray.put(R.id.imgBack, 4);
        sparseIntArray.put(R.id.txtTitle, 5);
        sparseIntArray.put(R.id.tabLayout, 6);
        sparseIntArray.put(R.id.viewPager, 7);
        sparseIntArray.put(R.id.layout_native, 8);
    }

    public AccessPermissionBindingImpl(View view) {
        // 9 is the array length, since the highest slot used is 8, for layout_native.
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private AccessPermissionBindingImpl(View view, Object[] objArr) {
        super(view, (FrameLayout) objArr[1], (ImageView) objArr[4], (RelativeLayout) objArr[8], (TabLayout) objArr[6], (ViewPager2) objArr[7]);
        this.dirtyFlags = -1;
        this.layoutAds.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Slot 2 can be null, so the shimmer child binding is built only when that view is
        // present, and the returned binding is not stored.
        if (objArr[2] != null) {
            AdsNativeShimmerNewBinding.bind((View) objArr[2]);
        }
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
