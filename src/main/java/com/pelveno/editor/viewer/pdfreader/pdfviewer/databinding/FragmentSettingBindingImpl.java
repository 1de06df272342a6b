/*
 * Binds the views of one fragment layout to typed fields, with no data expressions. The
 * constructor maps the inflated tree into a seven-slot array through sViewsWithIds and hands
 * chosen slots to the parent constructor. It then tags the root with this binding and schedules
 * one rebind. executeBindings only clears the dirty flag, which hasPendingBindings reads and
 * invalidateAll sets, each under the instance lock.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the six entries
     * fill slots 1 to 6 and mapBindings is sized 7.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Any nonzero value means a rebind is pending. The constructor overwrites the initial -1 with
     * 1 before asking for the first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.llLanguage, 2);
        sViewsWithIds.put(R.id.txtLanguage, 3);
        sViewsWithIds.put(R.id.llShare, 4);
        sViewsWithIds.put(R.id.llRate, 5);
        sViewsWithIds.put(R.id.llPolicy, 6);
    }

    public FragmentSettingBindingImpl(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private FragmentSettingBindingImpl(View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters: llLanguage comes from slot 2, and
        // txtLanguage, the last argument, from slot 3.
        super(root, (LinearLayout) bindings[2], (LinearLayout) bindings[6],
                (LinearLayout) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[3]);

        // Views with an id but no field in the binding
        TextView txtTitle = (TextView) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);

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
