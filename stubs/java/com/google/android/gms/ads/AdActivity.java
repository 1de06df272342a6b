// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdActivity (its ads-lite library is not served):
// the screen a full-screen ad shows in; the app only names its class.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
