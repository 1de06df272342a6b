package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class DialogDeleteSignBindingImpl extends DialogDeleteSignBinding {

    public static final SparseIntArray viewIds;

    static {
        // Slot 0 is the root. btnClose, txtCancel and txtDelete take slots 1 to 3.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btnClose, 1);
        viewIds.put(R.id.txtCancel, 2);
        viewIds.put(R.id.txtDelete, 3);
    }

    public long dirtyFlags = -1;

    public DialogDeleteSignBindingImpl(View root) {
        // 4 slots: the root plus the three indexed views.
        this(root, ViewDataBinding.f(root, 4, viewIds));
    }

    private DialogDeleteSignBindingImpl(View root, Object[] bindings) {
        // Slot 2 is cancel and slot 3 is delete. Both are TextViews, so a swap here still
        // compiles.
        super(root, (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        i(root);
        // Written under the lock that a() and c() use, because a long write is not atomic without
        // it.
        synchronized(this) {
            dirtyFlags = 1;
        }
        g();
    }

    @Override
    public final void a() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
