/*
 * Binds the splash layout's progress bar and advertising text by looking up three ids in the root,
 * with no variables or expressions to evaluate. The public constructor maps the views into a
 * four-slot array, hands slots 2 and 3 to the superclass, then marks the binding dirty and asks
 * for a rebind. After that, executeBindings only clears that mark.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is not listed here
     * and is read below as the ConstraintLayout.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imgApp, 1);
        viewIds.put(R.id.progressBar, 2);
        viewIds.put(R.id.txtMessAdvertising, 3);
    }

    /**
     * Starts at -1 and is set to 1 in the constructor. Any nonzero value means bindings are
     * pending.
     */
    public long dirtyFlags = -1;

    public ActivitySplashBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, viewIds));
    }

    private ActivitySplashBindingImpl(View root, Object[] bindings) {
        super(root, (android.widget.ProgressBar) bindings[2],
                (android.widget.TextView) bindings[3]
        );
        ImageView appImage = (ImageView) bindings[1];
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
