/*
 * Binds the PDF signing screen. mapBindings fills a 15-slot array, with ids taking slots 2 to 14.
 * The constructor casts eleven views, including an NCCViewPager from slot 11, into
 * ActivitySignaturePdfBinding, then clears tags on layoutAds and the root and tags the root with
 * this binding. No variables exist, so a rebind only clears dirtyFlags.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document.NCCViewPager;

public class ActivitySignaturePdfBindingImpl extends ActivitySignaturePdfBinding {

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
        // Slot 1 is read by the constructor as a FrameLayout but has no entry in this table.
        sparseIntArray.put(R.id.banner, 2);
        sparseIntArray.put(R.id.ctlHeader, 3);
        sparseIntArray.put(R.id.ctlToolBar, 4);
        sparseIntArray.put(R.id.imgBack, 5);
        sparseIntArray.put(R.id.imgSign, 6);
        sparseIntArray.put(R.id.imgSave, 7);
        sparseIntArray.put(R.id.viewLine, 8);
        sparseIntArray.put(R.id.docviewer, 9);
        sparseIntArray.put(R.id.frame_container, 10);
        sparseIntArray.put(R.id.viewpager, 11);
        sparseIntArray.put(R.id.txtPageNumber, 12);
        sparseIntArray.put(R.id.layoutLoading, 13);
        sparseIntArray.put(R.id.pbLoading, 14);
    }

    public ActivitySignaturePdfBindingImpl(View view) {
        this(view, mapBindings(null, view, 15, null, sViewsWithIds));
    }

    private ActivitySignaturePdfBindingImpl(View view, Object[] objArr) {
        // docviewer at 9 must be a RelativeLayout, frame_container at 10 and layoutLoading at 13
        // must be FrameLayouts, and banner at 2 and viewLine at 8 may be any View. A mismatch
        // throws ClassCastException.
        super(view, (View) objArr[2], (RelativeLayout) objArr[9], (FrameLayout) objArr[10], (ImageView) objArr[5], (ImageView) objArr[7], (ImageView) objArr[6], (FrameLayout) objArr[13], (FrameLayout) objArr[1], (TextView) objArr[12], (View) objArr[8], (NCCViewPager) objArr[11]);
        // All 64 bits are set while the views are wired, then narrowed to 1 below before
        // requestRebind.
        this.dirtyFlags = -1;
        this.layoutAds.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Locked because hasPendingBindings and executeBindings read and write the same field
        // under this monitor.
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
