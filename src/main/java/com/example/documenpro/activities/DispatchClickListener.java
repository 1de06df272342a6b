/*
 * Carries a kind, a target and a payload so that one click listener class can serve two actions.
 * With kind 0 it takes a ViewOfficeActivity and a file path: it may start preloading an
 * interstitial into the shared AdsUtils state, hides the activity's prompt, briefly enables
 * FakeActivity, and sends an ACTION_VIEW intent with a FileProvider content URI. Any other kind
 * treats the target as a Snackbar and the payload as a listener, runs that listener and then
 * dismisses the bar.
 */
package com.example.documenpro.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.documenpro.utils.AdsUtils;
import com.example.documenpro.utils.FileUtility;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.util.Admob;

import java.io.File;
import java.util.Objects;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens a file from ViewOfficeActivity, and any other value
     * forwards the click to a Snackbar action.
     */
    public final int kind;

    /**
     * A ViewOfficeActivity when kind is 0, otherwise a Snackbar; any other type makes the cast in
     * onClick throw ClassCastException.
     */
    public final Object target;

    /**
     * A String file path when kind is 0, otherwise the View.OnClickListener that receives the
     * forwarded click.
     */
    public final Object payload;

    public DispatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.kind;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (kind) {
            case 0:
                final ViewOfficeActivity viewOfficeActivity = (ViewOfficeActivity) target;
                final String filePath = (String) payload;

                // Set on every open click, whether or not a load is started below.
                AdsUtils.isAdLoading = true;
                // An interstitial is requested only when the shared flag allows it, an ad unit id
                // is configured and no loaded ad is currently cached.
                if (AdsUtils.isAdShowing && !AdsUtils.adUnitId.isEmpty() && AdsUtils.interstitialAd == null) {

                    Admob.getInstance().loadInterAds(viewOfficeActivity.getApplicationContext(), AdsUtils.adUnitId, new AdCallback() {
                        public final void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clearing the cache on failure keeps the null check above true, so
                            // the next click tries loading again.
                            AdsUtils.interstitialAd = null;
                            loadAdError.getMessage();
                        }

                        public final void onInterstitialLoad(InterstitialAd interstitialAd) {
                            super.onInterstitialLoad(interstitialAd);
                            // The loaded ad is kept in shared static state, where other code can
                            // show it.
                            AdsUtils.interstitialAd = interstitialAd;
                            Objects.toString(interstitialAd);
                        }

                        @Override
                        public void onInterstitialLoadFaild() {
                            super.onInterstitialLoadFaild();
                        }
                    });
                }
                // This hides the prompt before the file is launched.
                viewOfficeActivity.dialogLayout.setVisibility(View.GONE);
                // Enable FakeActivity while the file is opened, then disable it again
                final PackageManager packageManager = viewOfficeActivity.getPackageManager();
                final ComponentName componentName = new ComponentName(viewOfficeActivity, FakeActivity.class);
                // DONT_KILL_APP keeps the process running. FakeActivity is disabled again below,
                // whether or not the launch succeeded.
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                // The File is used only to build the content URI, the MIME type and the absolute
                // path extra; its existence is not checked here.
                final File file = new File(filePath);
                try {
                    // The authority is the package name plus ".provider"; getUriForFile throws
                    // IllegalArgumentException for a file outside the provider's configured paths,
                    // which lands in the catch and shows the same toast.
                    final Uri uriForFile = FileProvider.getUriForFile(viewOfficeActivity, viewOfficeActivity.getApplicationContext().getPackageName() + ".provider", file);
                    // This uses FileUtility's mapping, not the static getMimeType in
                    // ViewOfficeActivity.
                    final String mimeType = FileUtility.getMimeType(file.getPath());
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uriForFile, mimeType);
                    // The read grant gives the viewer access to the content URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("fromActionView", true);
                    intent.putExtra("filePath", file.getAbsolutePath());
                    // resolveActivity returns null when no installed activity handles this URI and
                    // type, so that case shows a toast instead of throwing
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(viewOfficeActivity.getPackageManager()) != null) {
                        viewOfficeActivity.startActivity(intent);
                    } else {
                        Toast.makeText(viewOfficeActivity, "Error: No application found to open PDF", Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                    Toast.makeText(viewOfficeActivity, "Error: No application found to open PDF", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // startActivity only queues the launch, so this runs right after the request
                // rather than after the viewer closes.
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                return;

            // Any kind other than 0 comes here: the wrapped action runs first with the same view,
            // then the Snackbar is dismissed.
            default:
                final BaseTransientBottomBar snackbar = (Snackbar) target;
                View.OnClickListener onClickListener = (View.OnClickListener) payload;
                // If the forwarded listener throws, the dismiss call is skipped.
                onClickListener.onClick(view);
                snackbar.dismiss();
                return;
        }
    }
}
