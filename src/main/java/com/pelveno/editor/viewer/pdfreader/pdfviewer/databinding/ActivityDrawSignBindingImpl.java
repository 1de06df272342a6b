/*
 * Binds the draw-signature screen. mapBindings fills a 15-slot array, with ids taking slots 1 to
 * 14 and the root slot 0. The constructor passes twelve views, among them the root itself, to
 * ActivityDrawSignBinding. The rebind request only clears dirtyFlags, since there are no variables
 * or observed fields.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.SignatureView;

public class ActivityDrawSignBindingImpl extends ActivityDrawSignBinding {

    public static final SparseIntArray sViewsWithIds;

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


    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Indexes here must match the casts in the constructor. Swapping the radioRed and
        // radioBlue entries, for instance, would hand each button to the other's parameter.
        sparseIntArray.put(R.id.ctlToolBar, 1);
        sparseIntArray.put(R.id.imgBack, 2);
        sparseIntArray.put(R.id.imgSave, 3);
        sparseIntArray.put(R.id.signature_panel_layout, 4);
        sparseIntArray.put(R.id.drawingView, 5);
        sparseIntArray.put(R.id.signatureView, 6);
        sparseIntArray.put(R.id.viewSeekBar, 7);
        sparseIntArray.put(R.id.seekBar, 8);
        sparseIntArray.put(R.id.bottomtoolbar, 9);
        sparseIntArray.put(R.id.radioBlack, 10);
        sparseIntArray.put(R.id.radioRed, 11);
        sparseIntArray.put(R.id.radioBlue, 12);
        sparseIntArray.put(R.id.radiogreen, 13);
        sparseIntArray.put(R.id.action_clear, 14);
    }

    public ActivityDrawSignBindingImpl(View view) {
        // 15 is one more than the top index, 14 for action_clear.
        this(view, mapBindings(null, view, 15, null, sViewsWithIds));
    }

    private ActivityDrawSignBindingImpl(View view, Object[] objArr) {
        // The root ConstraintLayout in slot 0 is also a constructor argument. The radio buttons go
        // in slot order 10, 12, 11, 13, so black, blue, red, green. Slot 8 must be a
        // VerticalRangeSeekBar and slot 6 a SignatureView, or the cast fails.
        super(view, (LinearLayout) objArr[14], (FrameLayout) objArr[5], (ImageView) objArr[2], (ImageView) objArr[3], (ConstraintLayout) objArr[0], (RadioButton) objArr[10], (RadioButton) objArr[12], (RadioButton) objArr[11], (RadioButton) objArr[13], (VerticalRangeSeekBar) objArr[8], (SignatureView) objArr[6], (View) objArr[7]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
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
