// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (its ads-lite library is not
// served): why no ad loaded.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
