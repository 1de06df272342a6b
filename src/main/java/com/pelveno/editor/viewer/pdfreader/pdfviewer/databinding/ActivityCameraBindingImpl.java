/*
 * Binds the camera screen layout. mapBindings fills a nine-slot array from the view tree using the
 * id table, and the constructor hands six of those views to ActivityCameraBinding. dirtyFlags
 * records a pending rebind, which executeBindings simply clears.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding {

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
        // Every slot from 1 to 8 has an id and the root takes slot 0, so the array of 9 has no
        // gaps.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ctlToolBar, 1);
        sparseIntArray.put(R.id.imgBack, 2);
        sparseIntArray.put(R.id.imgFlash, 3);
        sparseIntArray.put(R.id.layoutContainerCamera, 4);
        sparseIntArray.put(R.id.camera, 5);
        sparseIntArray.put(R.id.ctlBottom, 6);
        sparseIntArray.put(R.id.imgCapture, 7);
        sparseIntArray.put(R.id.imgSwapCamera, 8);
    }

    public ActivityCameraBindingImpl(View view) {
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private ActivityCameraBindingImpl(View view, Object[] objArr) {
        // Argument order is not slot order: the CameraView comes from slot 5, then images from 2,
        // 7, 3 and 8, and the container frame from 4. Changing a table entry means updating the
        // matching index here.
        super(view, (CameraView) objArr[5], (ImageView) objArr[2], (ImageView) objArr[7], (ImageView) objArr[3], (ImageView) objArr[8], (FrameLayout) objArr[4]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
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
