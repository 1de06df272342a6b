/*
 * Reacts to the full-screen lifecycle of an interstitial that AdmobImpl$14 shows after a delay.
 * Dismissal and show failure run the same teardown: close the loading dialog, tell the caller the
 * ad closed and to move on, then restore app-resume behaviour. Clicks are logged to Firebase, and
 * resume ads can be suppressed.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;

/**
 * Holds the dialog, callback, activity and ad captured when the load succeeded, plus the parent
 * for reaching the shared AdmobImpl.
 */
class AdmobImpl$14$1 extends FullScreenContentCallback {
    public final AdCallback val$callback;
    public final Activity val$context;
    public final Dialog val$dialog;
    public final AdmobImpl$14 this$1;
    public final InterstitialAd val$interstitialAd;

    public AdmobImpl$14$1(AdmobImpl$14 parent, Dialog dialog, AdCallback adCallback, Activity activity, InterstitialAd interstitialAd) {
        this.this$1 = parent;
        this.val$interstitialAd = interstitialAd;
        this.val$dialog = dialog;
        this.val$callback = adCallback;
        this.val$context = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The loading dialog stays visible for the whole time the ad shows and is closed only here
        // or on show failure.
        this.val$dialog.dismiss();
        this.val$callback.onAdClosed();
        this.val$callback.onNextAction();
        // Resume handling is touched only after AppOpenManager is initialized. Resume ads are
        // re-enabled for this activity's class, and the interstitial-showing flag set before show
        // is cleared.
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.val$context.getClass());
            AppOpenManagerImpl.getInstance().setInterstitialShowing(false);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show takes the same path as a dismissal, so the caller sees onAdClosed then
        // onNextAction either way.
        this.val$dialog.dismiss();
        this.val$callback.onAdClosed();
        this.val$callback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.val$context.getClass());
            AppOpenManagerImpl.getInstance().setInterstitialShowing(false);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // When the shared disableResumeOnClick flag is set, leaving the app through the ad click
        // must not trigger a resume ad on return.
        if (this.this$1.admob.disableResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        AdmobImpl admobImpl = this.this$1.admob;
        // Clicks are logged under the ad's own unit ID, using the AdmobImpl context rather than
        // the activity.
        FirebaseUtil.logClickAdsEvent(admobImpl.context, this.val$interstitialAd.getAdUnitId());
    }
}
