/*
 * Concrete binding for the uninstall-reason layout that keeps the four views it is given and
 * tracks only whether a rebind is pending. The constructor neither looks up views nor rebinds.
 * View lookup goes through the public static mapBindings with the five-slot id map, and the first
 * rebind is started from outside through requestRebind.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ActivityUninstallReasonBindingImpl extends ActivityUninstallReasonBinding {


    /**
     * Ids map to slots 1 to 5 and slot 0 is not listed, so the count given to mapBindings must be
     * at least 6.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layout_header, 1);
        viewIds.put(R.id.img_back, 2);
        viewIds.put(R.id.rg_uninstall_reason, 3);
        viewIds.put(R.id.btn_uninstall, 4);
        viewIds.put(R.id.btn_cancel, 5);
    }

    /**
     * Left at 0 by the constructor. executeBindings resets it to 0 and invalidateAll sets it to 1.
     */
    public long dirtyFlags ;

    public ActivityUninstallReasonBindingImpl(View root, TextView title, Button uninstallButton, ImageView backImage, ConstraintLayout layoutHeader) {
        super(root,  title,
                uninstallButton,
                backImage,
                layoutHeader);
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

    /**
     * Sets the flag before scheduling, so hasPendingBindings already reports true while the rebind
     * waits.
     */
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
