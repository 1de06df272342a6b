/*
 * Configures the Mobile Ads SDK when the app process starts: it registers a single test device id
 * in a request configuration, sets that configuration, then initializes the SDK with an
 * AdsInitListener as its completion callback.
 */
package com.example.documenpro;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;
import java.util.List;

import app.ads.AdsInitListener;

public abstract class MyApplication extends Application {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate() {
        super.onCreate();


        List<String> testDeviceIds = Collections.singletonList("FB087C501433D6E0935A31BF8A958FE2");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds). build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(this, new AdsInitListener());
    }
}
