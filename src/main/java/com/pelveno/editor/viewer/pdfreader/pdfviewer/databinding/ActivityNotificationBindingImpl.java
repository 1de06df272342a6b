/*
 * Binds the notification layout, whose only mapped view is its RelativeLayout root. mapBindings
 * gets no id table and a length of 1, so slot 0 is the whole array.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding {
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    public ActivityNotificationBindingImpl(View view) {
        this(view, mapBindings(null, view, 1, null, null));
    }

    private ActivityNotificationBindingImpl(View view, Object[] objArr) {
        // The root is both the bound view and layoutNotification, so clearing that field's tag
        // clears the root's tag.
        super(view, (RelativeLayout) objArr[0]);
        this.dirtyFlags = -1;
        this.layoutNotification.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Narrowed from all bits (-1) to bit 1, the only flag these methods test, before the
            // rebind is requested.
            this.dirtyFlags = 1;
        }
        requestRebind();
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
