/*
 * Validates that a full-bottom native-ad shimmer layout contains every view it needs, and names
 * the first one that is absent. The checks run in a fixed order inside a labeled block. Each
 * lookup stores its id first, so a break leaves that id behind for the error message, and reaching
 * the end of the block returns normally.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

/**
 * Shimmer placeholder for a native ad at the bottom of the screen.
 */
public abstract class AdsNativeShimmerFullBottomBinding implements ViewBinding {

    /**
     * Checks that every required child view is present; throws if one is missing.
     */
    public static void bind(View rootView) {
        int id;
        missingId: {
            // Example: if ad_app_icon is found but ad_body is not, id still holds R.id.ad_body
            // when the block breaks, so the message names ad_body.
            id = R.id.ad_app_icon;
            ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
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
            // A view found with this id but of another type fails the cast with ClassCastException
            // instead of breaking out.
            MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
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

            // The root itself must be a ShimmerFrameLayout. It is cast rather than looked up by
            // id, so a different root type throws ClassCastException instead of the missing-view
            // error.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

            id = R.id.title;
            LinearLayout title = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return;
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
