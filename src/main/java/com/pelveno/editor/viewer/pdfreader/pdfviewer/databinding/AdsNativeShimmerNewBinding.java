/*
 * Checks that a native-ad shimmer layout holds each required view and throws with the name of the
 * first one missing. It runs the same ordered, labeled-block checks as the full-bottom variant.
 * The differences are that the title here is a RelativeLayout and two views are checked only for
 * presence.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public abstract class AdsNativeShimmerNewBinding implements ViewBinding {

    /**
     * Checks that every required child view is present; throws if one is missing.
     */
    public static void bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ad_app_icon;
            // Only presence is checked for the icon, with no cast, so a view of any type with this
            // id passes.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = (Button) ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            // ad_media is likewise checked only for presence, so it need not be a MediaView here.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ad_unit_content;
            RelativeLayout adUnitContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (adUnitContent == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Because the root is cast rather than found by id, a root that is not a
            // ShimmerFrameLayout throws ClassCastException, not the missing-view error.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

            id = R.id.title;
            RelativeLayout title = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return;
        }
        // id still holds the last id tried, which is the missing one, because each break follows
        // its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
