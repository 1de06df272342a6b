/*
 * Binds the permission screen. mapBindings fills a 14-slot array, with the id table covering slots
 * 3 to 13. The constructor passes seven views to ActivityPermissionBinding, clears the tags on the
 * native-ad frame and the root, and binds an included shimmer layout if one is present. The dirty
 * flag only marks a requested rebind, which executeBindings clears.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ActivityPermissionBindingImpl extends ActivityPermissionBinding {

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
        // Slots 0 to 2 are absent from this table but are still read by the constructor: slot 1 as
        // the frame and slot 2 as the shimmer view.
        sparseIntArray.put(R.id.ctlToolBar, 3);
        sparseIntArray.put(R.id.txtGo, 4);
        sparseIntArray.put(R.id.logo_app, 5);
        sparseIntArray.put(R.id.txtTitlePermission, 6);
        sparseIntArray.put(R.id.cvCamera, 7);
        sparseIntArray.put(R.id.switchPermissionCamera, 8);
        sparseIntArray.put(R.id.viewPermissionCamera, 9);
        sparseIntArray.put(R.id.cvAllFile, 10);
        sparseIntArray.put(R.id.switchPermissionAllFile, 11);
        sparseIntArray.put(R.id.viewPermissionAllFile, 12);
        sparseIntArray.put(R.id.btSkip, 13);
    }

    public ActivityPermissionBindingImpl(View view) {
        this(view, mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private ActivityPermissionBindingImpl(View view, Object[] objArr) {
        // The skip button comes from slot 13, the frame from 1, the two switches from 11 and 8,
        // txtGo from 4, and two plain Views from 12 and 9. A slot holding another widget type
        // throws ClassCastException here.
        super(view, (AppCompatButton) objArr[13], (FrameLayout) objArr[1], (SwitchCompat) objArr[11], (SwitchCompat) objArr[8], (TextView) objArr[4], (View) objArr[12], (View) objArr[9]);
        this.dirtyFlags = -1;
        this.frNativeAds.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        // No shimmer view means no child binding, and when one is present the returned binding is
        // not stored.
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
