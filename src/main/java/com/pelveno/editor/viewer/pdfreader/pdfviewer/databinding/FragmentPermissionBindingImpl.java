/*
 * Binds an inflated layout with a ConstraintLayout root to FragmentPermissionBinding. It runs
 * mapBindings over a ten-slot array built from sViewsWithIds and casts seven of those slots to an
 * ImageView, a SwitchCompat, three TextViews and two plain Views. The binding starts dirty and
 * requests a rebind, but executeBindings only clears mDirtyFlags, since the layout has no
 * variables or expressions.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class FragmentPermissionBindingImpl extends FragmentPermissionBinding {

    /**
     * Nine ids fill slots 1 to 9 after the root in slot 0, so mapBindings is sized 10.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgPermission, 1);
        sViewsWithIds.put(R.id.imgPermission, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.txtPermission, 5);
        sViewsWithIds.put(R.id.permissionSwitch, 6);
        sViewsWithIds.put(R.id.viewSwitch, 7);
        sViewsWithIds.put(R.id.txtTitle, 8);
        sViewsWithIds.put(R.id.txtContent, 9);
    }

    public FragmentPermissionBindingImpl(View view) {
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass's parameter order, not slot order. The three TextView slots
     * go in as 9, 5 and 8, so a misplaced index still compiles but binds the wrong view.
     */
    private FragmentPermissionBindingImpl(View root, Object[] bindings) {
        super(root
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * This returns true from construction until the first executeBindings, because the constructor
     * leaves the flag at 1.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
