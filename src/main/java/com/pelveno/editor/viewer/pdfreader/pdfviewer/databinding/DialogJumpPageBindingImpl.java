package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class DialogJumpPageBindingImpl extends DialogJumpPageBinding {


    public static final SparseIntArray viewIds;

    static {
        // Holds slots 1 to 4. The constructor takes its view directly and never reads this map.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.dialogTitle, 1);
        viewIds.put(R.id.userInputDialog, 2);
        viewIds.put(R.id.tvCancel, 3);
        viewIds.put(R.id.tvOK, 4);
    }

    /**
     * There is no initializer, so this starts at 0 and c() is false until a bit is set.
     */
    public long dirtyFlags ;

    public DialogJumpPageBindingImpl(View root, LinearLayout user) {
        super(root,  user);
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
