/*
 * Interstitial FullScreenContentCallback that coordinates AppOpenManager resume, the outer loading
 * dialog and the caller's callback. Showing disables app-open resume and sets adShowing. Dismissal
 * re-enables resume, reports either onAdClosed with onNextAction or, when the outer closedByUser
 * is set, onAdClosedByUser alone, dismisses any loadingDialog and releases the ad. A failure to
 * show reports onAdFailedToShow and, only for error code 1, also releases the ad.
 */
package com.nlbn.ads.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.callback.AdCallback;

import java.util.Objects;

class AdmobImpl$34 extends FullScreenContentCallback {
    public final AdmobImpl this$0;
    public final Activity val$activity;
    public final AdCallback val$callback;

    public AdmobImpl$34(final AdmobImpl this$0, final AppCompatActivity val$activity, final AdCallback val$callback) {
        this.this$0 = this$0;
        this.val$activity = val$activity;
        this.val$callback = val$callback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (this.this$0.disableAdResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        // The unit id comes from the outer interstitialAd field, which is cleared only later, on
        // dismissal or on error code 1.
        FirebaseUtil.logClickAdsEvent(this.this$0.context, this.this$0.interstitialAd.getAdUnitId());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResume();
        }
        if (this.val$callback != null) {
            // closedByUser picks between two outcomes: a normal close gets onAdClosed and
            // onNextAction, while a user close gets only onAdClosedByUser, with no onNextAction.
            if (!this.this$0.closedByUser) {
                this.val$callback.onAdClosed();
                this.val$callback.onNextAction();
            }
            else {
                this.val$callback.onAdClosedByUser();
            }
            // The loading dialog is dismissed only when a callback was supplied; with a null
            // callback it stays open.
            if (this.this$0.loadingDialog != null) {
                this.this$0.loadingDialog.dismiss();
            }
        }
        // Cleared whether or not a callback exists, so the outer instance holds no ad after
        // dismissal.
        this.this$0.interstitialAd = null;
        this.this$0.adShowing = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        Objects.toString(adError);
        // Error code 1 also releases the ad and reports a close. The close is reported only
        // when a callback was supplied.
        if (adError.getCode() == 1) {
            this.this$0.interstitialAd = null;
            if (this.val$callback != null) {
                this.val$callback.onAdClosed();
            }
        }
        // For any code other than 1, the ad stays in interstitialAd; adShowing is reset for every
        // code.
        this.this$0.adShowing = false;
        if (this.val$callback != null) {
            // Unlike AdmobImpl$33, a failure to show does not call onNextAction here.
            this.val$callback.onAdFailedToShow(adError);
            if (this.this$0.loadingDialog != null) {
                this.this$0.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().disableAppResume();
        }
        this.this$0.adShowing = true;
        if (this.this$0.trackShowTime) {
            final long currentTimeMillis = System.currentTimeMillis();
            // Same whole-second rounding as in AdmobImpl$33: 2,900 ms is logged as 2.
            FirebaseUtil.logShowAdsTime(this.val$activity, Math.round((currentTimeMillis - this.this$0.showStartTime) / 1000L));
        }
    }
}
