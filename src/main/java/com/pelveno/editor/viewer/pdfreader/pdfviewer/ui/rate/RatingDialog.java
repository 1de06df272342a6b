/*
 * Shows a non-cancelable app rating dialog whose look follows the star rating and which may host a
 * native ad. The constructor finds the views, wires the buttons and rating bar, and starts at five
 * stars. When Admob allows full ads and the is_load_native_popup_rate preference is on, it loads a
 * native ad into adContainer. Each button calls the OnPress listener and then dismisses; rating
 * changes redraw the UI through updateRatingUi before notifying the listener.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.rate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.util.Admob;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper;

public class RatingDialog extends Dialog {

    public final TextView title, content;
    public final RatingBar ratingBar;
    public final Button rateButton;
    public final EditText feedbackInput;
    public final Context context;
    public final ImageView icon, image;
    public final FrameLayout adContainer;

    /**
     * Must be set through setListener before either button is tapped or the dialog is dismissed,
     * since those paths call it without a null check.
     */
    public OnPress listener;

    public interface OnPress {
        void onLater();
        void onRate();
        void onRatingChanged();
    }

    public RatingDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        // Back presses and outside touches do not close it, which leaves the buttons as the user's
        // way out.
        setCancelable(false);
        AppUtils.applySavedLanguage(context);
        setContentView(R.layout.dialog_rating_app);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        // Full-width, content-high window that resizes when the keyboard opens for the feedback
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        title = findViewById(R.id.tvTitle);
        content = findViewById(R.id.tvContent);
        ratingBar = findViewById(R.id.rtb);
        icon = findViewById(R.id.imgIcon);
        image = findViewById(R.id.imageView);
        feedbackInput = findViewById(R.id.editFeedback);
        rateButton = findViewById(R.id.btnRate);
        Button btnLater = findViewById(R.id.btnLater);
        adContainer = findViewById(R.id.fr_ads);
        // The listener runs before dismiss, so it sees the dialog still showing.
        rateButton.setOnClickListener(v -> {
            listener.onRate();
            dismiss();
        });
        btnLater.setOnClickListener(v -> {
            listener.onLater();
            dismiss();
        });
        // Fires for programmatic changes as well as touches; the UI reads the bar's current rating
        // rather than the callback argument.
        ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            updateRatingUi(ratingBar.getRating());
            // The constructor's own setRating(5f) below runs before any listener is set
            if (listener != null) listener.onRatingChanged();
        });
        // Set after the change listener is attached, so that listener can lay out the five-star
        // state.
        ratingBar.setRating(5f);
        // Without full ads, or with the preference off (it defaults to on), the ad area is hidden.
        if (Admob.getInstance().isLoadFullAds()&& PreferencesHelper.preferences.getBoolean("is_load_native_popup_rate", true)) {
            Admob.getInstance().loadNativeAd(context, context.getString(R.string.native_popup_rate), new NativeCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    super.onNativeAdLoaded(nativeAd);
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ads_native_setup_is_full_ads, null);
                    // Clearing first keeps a single ad view in the container before the ad is
                    // bound to it.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView);
                }
                @Override
                public void onAdFailedToLoad() {
                    super.onAdFailedToLoad();
                    // A failed load hides and empties the ad area so no blank space remains.
                    adContainer.setVisibility(View.GONE);
                    adContainer.removeAllViews();
                }
            });
        }else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public void setListener(OnPress listener) {
        this.listener = listener;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // a listener must have been set before the dialog is dismissed
        listener.getClass();
    }

    /**
     * Picks one of three looks by threshold. A rating of 5 shows the love title with the light
     * primary button. A rating of at least 4 but below 5 (for example 4.5) shows the enjoying
     * title with the red button. Anything below 4 (for example 3.5 or 0) swaps to the bad icon,
     * hides the text and image, and shows the feedback input.
     */
    private void updateRatingUi(float rating) {
        if (rating >=  5) {
            icon.setImageResource(R.drawable.ic_splash_screen_a2);
            rateButton.setBackgroundResource(R.drawable.bg_button_selector_light_primary);
            title.setText(context.getString(R.string.love_this_app));
            content.setVisibility(View.VISIBLE);
            feedbackInput.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        } else if (rating >= 4) {
            icon.setImageResource(R.drawable.ic_splash_screen_a2);
            rateButton.setBackgroundResource(R.drawable.bg_button_selector_red);
            title.setText(context.getString(R.string.enjoying_this_app));
            content.setVisibility(View.VISIBLE);
            feedbackInput.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        } else {
            icon.setImageResource(R.drawable.ic_dialog_rating_bad);
            rateButton.setBackgroundResource(R.drawable.bg_button_selector_red);
            title.setText(context.getString(R.string.enjoying_this_app));
            content.setVisibility(View.GONE);
            feedbackInput.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
    }
}
