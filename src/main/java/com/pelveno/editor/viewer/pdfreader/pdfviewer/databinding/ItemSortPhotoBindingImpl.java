/*
 * Implements ItemSortPhotoBinding. The constructor maps six slots through sViewsWithIds, gives
 * three FrameLayouts to the parent, tags the root with itself and schedules one rebind. With no
 * expressions, that pass only zeroes the dirty flag, which invalidateAll sets again and
 * hasPendingBindings reads, each under the instance lock.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ItemSortPhotoBindingImpl extends ItemSortPhotoBinding {

    /**
     * Five ids fill slots 1 to 5 and the root takes slot 0, so the array size is 6.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imgThumbnail, 2);
        sViewsWithIds.put(R.id.btnRemove, 3);
        sViewsWithIds.put(R.id.btnCrop, 4);
        sViewsWithIds.put(R.id.btnSort, 5);
    }

    public ItemSortPhotoBindingImpl(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ItemSortPhotoBindingImpl(View root, Object[] bindings) {
        // The parent's parameter order differs from slot order. For example, btnCrop, the first
        // parameter, is slot 4, btnRemove is slot 3 and btnSort is slot 5.
        super(root,
                (FrameLayout) bindings[4],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[5]);
        // Views with an id but no field in the binding
        CardView cardView = (CardView) bindings[1];
        ImageView imgThumbnail = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);

        synchronized (this) {
            // The flag is set before requestRebind, so the binding reports pending work until that
            // pass runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Zero means no rebind is outstanding. Any other value, including the initial -1,
            // means one is.
            if (mDirtyFlags == 0)
                    return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
