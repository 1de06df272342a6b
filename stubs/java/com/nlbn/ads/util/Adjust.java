// Stand-in for the com.nlbn ads library's Adjust wrapper (attribution and revenue tracking, not rebuilt):
// nothing is sent anywhere.
package com.nlbn.ads.util;

import android.content.Context;

public class Adjust {
    private static Adjust instance;

    public static Adjust getInstance() {
        if (instance == null) {
            instance = new Adjust();
        }
        return instance;
    }

    public void init(Context context, String appToken, Boolean debug) {
    }

    public void logRevenueWithCustomEvent(String eventToken, double revenue, String currency) {
    }
}
