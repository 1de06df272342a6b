// Stand-in for the com.nlbn ads library's ConsentHelper (ads consent, not rebuilt): no consent form exists
// here, so nothing stops a request (the ad stand-in then loads none) and the caller goes on at once.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

public class ConsentHelper {
    private static ConsentHelper instance;

    public interface ConsentCallback {
        void onConsentFinished();
    }

    public static ConsentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentHelper();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return true;
    }

    public boolean canLoadAndShowAds() {
        return true;
    }

    /** No consent is stored, so there is nothing to clear. */
    public void reset() {
    }

    public void obtainConsentAndShow(Activity activity, ConsentCallback callback) {
        callback.onConsentFinished();
    }
}
