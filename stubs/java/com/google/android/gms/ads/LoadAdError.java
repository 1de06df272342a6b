// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (its ads-lite library is not
// served): why no ad loaded.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
