/*
 * Holds the uninstall screen's views for a layout with no variables, so the only state is a
 * pending-bindings flag. Unlike the splash binding, the constructor takes views that were already
 * found, and it neither sets the flag nor rebinds. View lookup and the first rebind are left to
 * the caller, through the public mapBindings and requestRebind.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ActivityUninstallBindingImpl extends ActivityUninstallBinding {


    /**
     * Slots run from 3 to 13 and slots 0 to 2 are not listed. The count passed to mapBindings must
     * therefore be at least 14, so that slot 13 fits in the array.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.img_back, 3);
        viewIds.put(R.id.tv_header, 4);
        viewIds.put(R.id.layout_reason_1, 5);
        viewIds.put(R.id.tv_reason, 6);
        viewIds.put(R.id.btn_start, 7);
        viewIds.put(R.id.layout_reason_2, 8);
        viewIds.put(R.id.tv_reason2, 9);
        viewIds.put(R.id.btn_start2, 10);
        viewIds.put(R.id.tv_still_uninstall, 11);
        viewIds.put(R.id.btn_dont_uninstall, 12);
        viewIds.put(R.id.rl_native, 13);
    }

    /**
     * Defaults to 0, so hasPendingBindings reports false until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    public ActivityUninstallBindingImpl(View root, Button button, TextView firstText, TextView secondText, FrameLayout frameLayout, ImageView image, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, TextView thirdText) {
        super(root, button,
                firstText,
                secondText,
                frameLayout,
                image,
                constraintLayout,
                relativeLayout,
                thirdText
        );
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Example: after invalidateAll the flag is 1 and this returns true. Once executeBindings runs,
     * the flag is 0 and this returns false.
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
        // The lock makes the flag written here visible to executeBindings and hasPendingBindings,
        // even when they run on another thread.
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
