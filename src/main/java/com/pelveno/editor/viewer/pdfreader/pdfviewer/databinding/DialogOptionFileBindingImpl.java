/*
 * Finds the file-options dialog's eight views by id and passes them to the base binding. Since no
 * data is bound, a dirty flag is the only state. Construction tags the root, sets the flag to 1
 * and requests a rebind, and executeBindings clears it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class DialogOptionFileBindingImpl extends DialogOptionFileBinding {

    /**
     * Slots run from 1 to 8 in the order of this map. Slot 0 is the ConstraintLayout, so
     * mapBindings needs a count of 9.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imgFile, 1);
        viewIds.put(R.id.txtFileName, 2);
        viewIds.put(R.id.llOpenFile, 3);
        viewIds.put(R.id.llRename, 4);
        viewIds.put(R.id.llEmail, 5);
        viewIds.put(R.id.llShareCopy, 6);
        viewIds.put(R.id.llDelete, 7);
        viewIds.put(R.id.llRemoveRecent, 8);
    }

    public long dirtyFlags = -1;

    public DialogOptionFileBindingImpl(View root) {
        this(root, mapBindings(null, root, 9, null, viewIds));
    }

    private DialogOptionFileBindingImpl(View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: 1, 7, 5, 3,
        // 8, 4, 6, 2. For example, llDelete takes slot 7, which viewIds assigns to R.id.llDelete,
        // and the file name text takes slot 2 from R.id.txtFileName.
        super(root, (ImageView) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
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
