/*
 * Implements the binding for language rows from views that are already found, unlike the mapping
 * constructors of the other bindings. The static mapBindings and the public requestRebind expose
 * the two base-class steps that such a constructor would otherwise do itself. requestRebind never
 * touches the dirty flag, so hasPendingBindings stays false until invalidateAll sets it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ItemLanguageBindingImpl extends ItemLanguageBinding {

    /**
     * Uses indexes 1 to 3, with slot 0 kept for the root, so an array mapped from this table needs
     * 4 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Left at the default 0 rather than set to -1 or 1, because this constructor neither sets it
     * nor requests a rebind.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgCountry, 1);
        sViewsWithIds.put(R.id.txtLanguage, 2);
        sViewsWithIds.put(R.id.lav_hand, 3);
    }

    public ItemLanguageBindingImpl(View root,
                                   ImageView imgCountry,
                                   LottieAnimationView lavHand,
                                   RelativeLayout rootLayout,
                                   TextView txtLanguage) {
        // Passes the views straight through. No tags are cleared and setRootTag is not called
        // here.
        super(root, imgCountry, lavHand, rootLayout, txtLanguage);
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

    /** Maps the views for DataBinderMapperImpl, which builds this binding from them. */
    public static Object[] mapBindings(View root, int count, android.util.SparseIntArray ids) {
        // Fills in null for the binding component and the includes, leaving only the root, slot
        // count and id table to the caller.
        return mapBindings(null, root, count, null, ids);
    }

    /** Public so that DataBinderMapperImpl can schedule the first rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
