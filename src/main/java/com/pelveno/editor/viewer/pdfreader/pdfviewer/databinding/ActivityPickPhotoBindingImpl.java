/*
 * Binds the photo-picker screen and verifies an included native-ad layout. mapBindings fills a
 * 13-slot array and the constructor casts nine views into ActivityPickPhotoBinding. Then, if slot
 * 2 holds the ad layout, it searches that layout for seven child ids in a fixed order and throws
 * on the first one absent. Afterwards it tags the root and requests a rebind, which only clears
 * dirtyFlags since nothing is bound.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ActivityPickPhotoBindingImpl extends ActivityPickPhotoBinding {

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
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.btnClose, 4);
        sparseIntArray.put(R.id.llFolder, 5);
        sparseIntArray.put(R.id.tvFolder, 6);
        sparseIntArray.put(R.id.ivArrowFolder, 7);
        sparseIntArray.put(R.id.btnTick, 8);
        sparseIntArray.put(R.id.rvFolder, 9);
        sparseIntArray.put(R.id.rvMedia, 10);
        sparseIntArray.put(R.id.layout_ads, 11);
        sparseIntArray.put(R.id.layout_native, 12);
    }

    public ActivityPickPhotoBindingImpl(View view) {
        // 13 slots: the root at 0, slots 1 and 2 without id entries, and ids at 3 to 12.
        this(view, mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private ActivityPickPhotoBindingImpl(View view, Object[] objArr) {
        // R.id.layout_ads fills slot 11 and is cast to ConstraintLayout. adContainer comes from slot
        // 1, which has no id entry.
        super(view, (ImageView) objArr[4], (ImageView) objArr[8], (FrameLayout) objArr[1], (ImageView) objArr[7], (ConstraintLayout) objArr[11], (RelativeLayout) objArr[12], (LinearLayout) objArr[5], (RecyclerView) objArr[9], (RecyclerView) objArr[10]);
        this.dirtyFlags = -1;
        this.adContainer.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        // The included native ad layout must contain all of its required child views.
        checkAdViews:
        if (objArr[2] != null) {
            // Reached only when slot 2 is non-null; with no included layout, the whole check is
            // skipped.
            View adView = (View) objArr[2];
            // missingId is moved ahead before each lookup, so at any failure it names the id just
            // searched. For example, if ad_app_icon and ad_body exist but ad_call_to_action does
            // not, the chain stops with missingId = ad_call_to_action.
            int missingId = R.id.ad_app_icon;
            if ((ImageView) ViewBindings.findChildViewById(adView, R.id.ad_app_icon) != null) {
                missingId = R.id.ad_body;
                if ((TextView) ViewBindings.findChildViewById(adView, R.id.ad_body) != null) {
                    missingId = R.id.ad_call_to_action;
                    if ((Button) ViewBindings.findChildViewById(adView, R.id.ad_call_to_action) != null) {
                        missingId = R.id.ad_headline;
                        if ((TextView) ViewBindings.findChildViewById(adView, R.id.ad_headline) != null) {
                            missingId = R.id.ad_unit_content;
                            if ((RelativeLayout) ViewBindings.findChildViewById(adView, R.id.ad_unit_content) != null) {
                                missingId = R.id.label;
                                if ((TextView) ViewBindings.findChildViewById(adView, R.id.label) != null) {
                                    // The cast checks that the included root is a
                                    // ShimmerFrameLayout. Any other type throws ClassCastException
                                    // rather than the missing-view error, and title is checked
                                    // only after this cast.
                                    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) adView;
                                    missingId = R.id.title;
                                    if ((LinearLayout) ViewBindings.findChildViewById(adView, R.id.title) != null) {
                                        // Leaving the labelled block here is the one path that
                                        // skips the throw, so all seven lookups must succeed.
                                        break checkAdViews;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full package:type/entry name, so the message reads like
            // "Missing required view with ID: <package>:id/ad_body".
            String resourceName = adView.getResources().getResourceName(missingId);
            // Thrown from the constructor, so inflating this screen fails if the ad layout lacks
            // any required child.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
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
