/*
 * Binding for the jump-page dialog that keeps only the page number input it is given and tracks a
 * pending-rebind flag, since the layout has no variables. The constructor neither looks up views
 * nor rebinds, so callers use the public mapBindings and requestRebind.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class DialogJumpPageBindingImpl extends DialogJumpPageBinding {


    /**
     * Four ids fill slots 1 to 4, so mapBindings needs a count of at least 5 for slot 4 to fit.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.dialogTitle, 1);
        viewIds.put(R.id.userInputDialog, 2);
        viewIds.put(R.id.tvCancel, 3);
        viewIds.put(R.id.tvOK, 4);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll sets it to 1.
     */
    public long dirtyFlags ;

    public DialogJumpPageBindingImpl(View root, EditText user) {
        super(root,  user);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * This lock pairs with the ones in executeBindings and invalidateAll, so the flag is read and
     * written under one monitor.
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

    /** Maps the views for DataBinderMapperImpl, which builds this binding from them. */
    public static Object[] mapBindings(View root, int count, SparseIntArray ids) {
        return mapBindings(null, root, count, null, ids);
    }

    /** Public so that DataBinderMapperImpl can schedule the first rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
