// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (its ads-lite library is not served):
// the request handed to a load; it carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
