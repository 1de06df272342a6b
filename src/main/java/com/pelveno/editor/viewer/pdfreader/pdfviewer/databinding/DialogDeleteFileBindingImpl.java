/*
 * Wires the delete-file dialog's close icon, cancel text and delete text from a root view into the
 * base binding. With no bound data, the class keeps only a dirty flag. Construction and
 * invalidateAll set it to 1 and request a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class DialogDeleteFileBindingImpl extends DialogDeleteFileBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btnClose, 1);
        viewIds.put(R.id.txtCancel, 2);
        viewIds.put(R.id.txtDelete, 3);
    }

    public long dirtyFlags = -1;

    public DialogDeleteFileBindingImpl(View root) {
        // mapBindings fills a four-entry array. Entry 0 is read as the ConstraintLayout, and
        // entries 1 to 3 come from the ids in viewIds.
        this(root, mapBindings(null, root, 4, null, viewIds));
    }

    private DialogDeleteFileBindingImpl(View root, Object[] bindings) {
        super(root, (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Example: right after construction the flag is 1, so this returns true until the scheduled
     * rebind runs executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
