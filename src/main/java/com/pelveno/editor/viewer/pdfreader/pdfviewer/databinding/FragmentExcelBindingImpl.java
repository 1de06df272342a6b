/*
 * Binds an already inflated layout with a ConstraintLayout root to FragmentExcelBinding.
 * mapBindings fills a nine-slot array from sViewsWithIds, and seven of those slots are cast and
 * handed to the superclass constructor. The binding starts dirty and requests a rebind, and
 * executeBindings then just resets mDirtyFlags, because the layout binds no variables.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class FragmentExcelBindingImpl extends FragmentExcelBinding {

    /**
     * Slot 0 is the root and the ids here take slots 1 to 8, so the array needs 9 entries.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewMain, 1);
        sViewsWithIds.put(R.id.rvData, 2);
        sViewsWithIds.put(R.id.pbLoading, 3);
        sViewsWithIds.put(R.id.txtNoData, 4);
        sViewsWithIds.put(R.id.viewNoPer, 5);
        sViewsWithIds.put(R.id.ivNoPermission, 6);
        sViewsWithIds.put(R.id.tv_need, 7);
        sViewsWithIds.put(R.id.btActivePermission, 8);
    }

    public FragmentExcelBindingImpl(View view) {
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass's parameter order, not slot order: the AppCompatButton from
     * slot 8 comes first and the FrameLayout from slot 3 comes second. Changing an id's slot in
     * the table means changing its index here as well.
     */
    private FragmentExcelBindingImpl(View root, Object[] bindings) {
        super(root
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Marks the root as owned by this binding once the root's plain tag has been cleared.
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This runs on the frame after requestRebind, and setting the flag back to zero is all it has
     * to do.
     */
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
