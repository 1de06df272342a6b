/*
 * Receives the Mobile Ads SDK callback that fires once initialization finishes, reading a static
 * application index and ignoring the reported status.
 */
package app.ads;

import com.example.documenpro.MyApplication;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int i = MyApplication.DEFAULT_INDEX;
    }
}
