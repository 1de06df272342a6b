/*
 * Implements the binding for ItemFolderBinding rows. The constructor sizes the mapping from
 * sViewsWithIds, hands three slots to the parent, tags the root with itself and schedules a first
 * pass. The dirty flag is the only state: executeBindings clears it and invalidateAll sets it,
 * each under this instance's lock.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ItemFolderBindingImpl extends  ItemFolderBinding {

    /**
     * cardView takes slot 1 although it has no field. The three fielded views take slots 2 to 4,
     * so the size is 5 with the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imgThumbnail, 2);
        sViewsWithIds.put(R.id.tvFolderName, 3);
        sViewsWithIds.put(R.id.tvTotal, 4);
    }

    public ItemFolderBindingImpl(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ItemFolderBindingImpl(View root, Object[] bindings) {
        // Slots 2, 3 and 4 go to imgThumbnail, tvFolderName and tvTotal, in that order.
        super(root,
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        // View with an id but no field in the binding
        CardView cardView = (CardView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);

        synchronized (this) {
            // The flag is set before requestRebind so that hasPendingBindings is already true when
            // the pass is queued.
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
            // Any nonzero value counts as pending, including the initial -1.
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
