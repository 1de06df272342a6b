/*
 * Full-screen callback for the interstitial shown by AdmobImpl$16$2. Both dismissal and show
 * failure close the parent's dialog, send onAdClosed then onNextAction, and restore resume ads.
 * Only a dismissal stamps the last-interstitial time. Clicks are logged, and resume ads can be
 * suppressed. State is reached through this$2.this$1.
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;

class AdmobImpl$16$2$1 extends FullScreenContentCallback {
    public final AdmobImpl$16$2 this$2;
    public final InterstitialAd val$interstitialAd;

    public AdmobImpl$16$2$1(AdmobImpl$16$2 parent, InterstitialAd interstitialAd) {
        this.this$2 = parent;
        this.val$interstitialAd = interstitialAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The dismissal time, in milliseconds, is stored on the shared AdmobImpl before any other
        // teardown.
        this.this$2.this$1.admob.lastInterstitialTime = Calendar.getInstance().getTimeInMillis();
        this.this$2.this$1.dialog.dismiss();
        this.this$2.this$1.callback.onAdClosed();
        this.this$2.this$1.callback.onNextAction();
        // Resume state changes only once AppOpenManager is initialized: the showing flag is
        // cleared, then resume ads are enabled for the activity's class.
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().setInterstitialShowing(false);
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.this$2.this$1.activity.getClass());
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure closes the dialog and re-enables resume ads. The callback still gets
        // onAdClosed followed by onNextAction.
        this.this$2.this$1.dialog.dismiss();
        this.this$2.this$1.callback.onAdClosed();
        this.this$2.this$1.callback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().setInterstitialShowing(false);
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.this$2.this$1.activity.getClass());
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // When disableResumeOnClick is set, a resume ad will not appear when the user returns from
        // the click.
        if (this.this$2.this$1.admob.disableResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        AdmobImpl admobImpl = this.this$2.this$1.admob;
        // The click event carries this ad's unit ID.
        FirebaseUtil.logClickAdsEvent(admobImpl.context, this.val$interstitialAd.getAdUnitId());
    }
}
