/*
 * Creates a FragmentRecentBinding over an already inflated root. mapBindings pulls the views named
 * in sViewsWithIds into a twenty-slot array, and the private constructor casts each needed slot to
 * its field type. The binding is marked dirty and a rebind is requested. Since the layout declares
 * no variables or expressions, executeBindings only clears mDirtyFlags, and every access to that
 * flag happens under the instance lock.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class FragmentRecentBindingImpl extends FragmentRecentBinding {

    /**
     * Slot 0 of the array is the root and the table assigns slots 1 to 19, which is why
     * mapBindings receives 20.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Zero means nothing is pending; the constructor changes this starting value to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctlToolBar, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.imgSign, 3);
        sViewsWithIds.put(R.id.imgSearch, 4);
        sViewsWithIds.put(R.id.imgSort, 5);
        sViewsWithIds.put(R.id.tabFile, 6);
        sViewsWithIds.put(R.id.llPdf, 7);
        sViewsWithIds.put(R.id.txtPdf, 8);
        sViewsWithIds.put(R.id.linePDF, 9);
        sViewsWithIds.put(R.id.llWord, 10);
        sViewsWithIds.put(R.id.txtWord, 11);
        sViewsWithIds.put(R.id.lineWord, 12);
        sViewsWithIds.put(R.id.llExcel, 13);
        sViewsWithIds.put(R.id.txtExcel, 14);
        sViewsWithIds.put(R.id.lineExcel, 15);
        sViewsWithIds.put(R.id.llPPT, 16);
        sViewsWithIds.put(R.id.txtPPT, 17);
        sViewsWithIds.put(R.id.linePPT, 18);
        sViewsWithIds.put(R.id.viewPager, 19);
    }

    public FragmentRecentBindingImpl(View view) {
        this(view, mapBindings(null, view, 20, null, sViewsWithIds));
    }

    /**
     * Slot numbers here must track the table: R.id.txtWord is registered at 11, so txtWord is cast
     * from bindings[11]. A mismatched view type in the layout makes the cast throw
     * ClassCastException.
     */
    private FragmentRecentBindingImpl(View root, Object[] bindings) {
        super(root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[19]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root after clearing the root's plain tag.
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Queues executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Setting the flag before requestRebind lets hasPendingBindings report true while the
        // rebind waits.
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
}
