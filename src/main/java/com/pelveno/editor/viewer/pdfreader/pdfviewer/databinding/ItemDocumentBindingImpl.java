/*
 * Implements the binding for R.layout.item_document rows. The constructor maps six slots through
 * sViewsWithIds, passes five of them to the parent fields, tags the root and schedules one rebind.
 * With no expressions, executeBindings only zeroes the dirty flag, which invalidateAll sets to 1
 * and hasPendingBindings tests, all under the instance lock.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ItemDocumentBindingImpl extends com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemDocumentBinding {

    /**
     * Slots follow this order: imgFile 1, txtFileName 2, txtFileDesc 3, imgLike 4, imgMore 5. The
     * root takes slot 0, hence size 6.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgFile, 1);
        sViewsWithIds.put(R.id.txtFileName, 2);
        sViewsWithIds.put(R.id.txtFileDesc, 3);
        sViewsWithIds.put(R.id.imgLike, 4);
        sViewsWithIds.put(R.id.imgMore, 5);
    }

    public ItemDocumentBindingImpl(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ItemDocumentBindingImpl(View root, Object[] bindings) {
        // The parent takes views in field order, so slots are reshuffled. txtFileDesc takes slot
        // 3, and txtFileName, the last parameter, takes slot 2.
        super(root,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's tag so it can be found again from the view.
        setRootTag(root);

        // The flag is set under the lock so hasPendingBindings reports true until the scheduled
        // pass runs executeBindings.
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
