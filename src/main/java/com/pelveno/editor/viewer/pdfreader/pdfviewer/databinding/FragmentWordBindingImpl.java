/*
 * Binds one fragment layout's views to typed fields: a RecyclerView, a FrameLayout, two TextViews,
 * a ConstraintLayout, a ScrollView and a button. No data expressions are involved. The constructor
 * maps nine slots through sViewsWithIds, passes seven of them to the parent, marks the root with
 * this binding and schedules a first pass. After that pass, executeBindings only clears the dirty
 * flag that hasPendingBindings tests.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class FragmentWordBindingImpl extends FragmentWordBinding {

    /**
     * Slots 1 to 8 follow the order of the ids listed here. With the root at slot 0, mapBindings
     * is sized 9.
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

    public FragmentWordBindingImpl(View root) {
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private FragmentWordBindingImpl(View root, Object[] bindings) {
        // The parent takes views in its own parameter order, not slot order. For example, the
        // button from slot 8 comes first and the ConstraintLayout from slot 1 comes sixth.
        super(root, (AppCompatButton) bindings[8], (FrameLayout) bindings[3],
                (RecyclerView) bindings[2], (TextView) bindings[7], (TextView) bindings[4],
                (ConstraintLayout) bindings[1], (ScrollView) bindings[5]);

        // Views with an id but no field in the binding
        ImageView ivNoPermission = (ImageView) bindings[6];

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);

        // The flag is set while holding this instance's monitor, so a set here and a reset in
        // executeBindings cannot interleave halfway through a 64-bit write.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag reads zero only after executeBindings has run since construction or the
            // last invalidateAll.
            if (this.mDirtyFlags == 0) {
                return false;
            }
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
