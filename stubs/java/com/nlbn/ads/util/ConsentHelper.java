// Stand-in for the com.nlbn ads library's ConsentHelper (ads consent, not rebuilt): no consent form exists
// here, so nothing stops a request; the ad stand-in then loads none.
package com.nlbn.ads.util;

import android.content.Context;

public class ConsentHelper {
    private static ConsentHelper instance;

    public static ConsentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentHelper();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return true;
    }
}
