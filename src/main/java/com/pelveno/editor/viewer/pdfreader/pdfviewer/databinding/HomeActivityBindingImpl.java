/*
 * Builds the binding for a FrameLayout-rooted screen with a bottom navigation bar and further
 * views held only as locals. The constructor maps thirteen slots, passes five of them to the
 * parent fields and keeps the root as mboundView0. It then clears marker tags, tags the root with
 * this binding and schedules a first pass. There are no expressions, so executeBindings only
 * clears the dirty flag that hasPendingBindings checks and invalidateAll sets.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class HomeActivityBindingImpl extends HomeActivityBinding {

    /**
     * Slots 2 to 12 come from these ids. Slot 0 is the root and slot 1 is not listed, so
     * mapBindings fills slot 1 another way. A size of 13 covers slots 0 to 12.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds the root FrameLayout from slot 0. It is kept apart from the parent's frameLayout
     * field, which comes from slot 1.
     */
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.containerFragment, 3);
        sViewsWithIds.put(R.id.bottomNavView, 4);
        sViewsWithIds.put(R.id.btnCreatePdf, 5);
        sViewsWithIds.put(R.id.blurBackground, 6);
        sViewsWithIds.put(R.id.dialogLayout, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
        sViewsWithIds.put(R.id.image_icon, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.message_text, 11);
        sViewsWithIds.put(R.id.btn_setting, 12);
    }

    public HomeActivityBindingImpl(View root) {
        this(root, mapBindings(null, root, 13, null, sViewsWithIds));
    }

    private HomeActivityBindingImpl(View root, Object[] bindings) {
        // Slots map to parameters out of order. blurBackground is the second parent parameter but
        // comes from slot 6, while frameLayout, the last parameter, comes from slot 1.
        super(root, (View) bindings[2], (View) bindings[6],
                (BottomNavigationView) bindings[4], (FrameLayout) bindings[5], (FrameLayout) bindings[1]);

        // Views with an id but no field in the binding
        TextView btnSetting = (TextView) bindings[12];
        FragmentContainerView containerFragment = (FragmentContainerView) bindings[3];
        LinearLayout dialogLayout = (LinearLayout) bindings[7];
        ImageView imageIcon = (ImageView) bindings[9];
        ImageView ivClose = (ImageView) bindings[8];
        TextView messageText = (TextView) bindings[11];
        TextView titleText = (TextView) bindings[10];

        // Slot 1 is not in sViewsWithIds, so mapBindings placed this view by its tag rather than
        // its id. Its tag is cleared here, as the root's is below.
        frameLayout.setTag(null);

        // Initialize mboundView0 FrameLayout
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);

        // Set the root of the layout for binding
        setRootTag(root);

        // The flag is set under the lock so that hasPendingBindings reports true until the
        // scheduled pass reaches executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
            if (mDirtyFlags == 0) {
                return false;
            }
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
}
