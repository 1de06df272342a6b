/*
 * Implements the binding for ItemPhotoBinding rows. The constructor maps three slots, passes two
 * to the parent, tags the root with itself and queues one rebind that only clears the dirty flag.
 * invalidateAll and hasPendingBindings set and read that flag under the instance lock.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ItemPhotoBindingImpl extends ItemPhotoBinding {

    /**
     * imgThumbnail is at slot 1 and layoutSelected at slot 2. Slot 0 is the root, so mapBindings
     * is sized 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgThumbnail, 1);
        sViewsWithIds.put(R.id.layoutSelected, 2);
    }

    public ItemPhotoBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ItemPhotoBindingImpl(View root, Object[] bindings) {
        super(root,
                (ImageView) bindings[1],
                (FrameLayout) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's keyed tag, after the plain tag was cleared, so the
        // binding can be found again from the view.
        setRootTag(root);

        synchronized (this) {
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
            // The flag reads zero only once executeBindings has run since the last set.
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
