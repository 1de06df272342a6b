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
        // One slot and no id map: the layout has only its root view.
        this(view, ViewDataBinding.f(view, 1, null));
    }

    private ActivityNotificationBindingImpl(View view, Object[] objArr) {
        super(view, (RelativeLayout) objArr[0]);
        this.dirtyFlags = -1;
        // layoutNotification is the root itself, so this clears the root view's tag.
        this.layoutNotification.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
