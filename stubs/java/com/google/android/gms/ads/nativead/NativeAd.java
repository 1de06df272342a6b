// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (its ads-lite library is not
// served): the type of a loaded native ad; the ad stand-in never loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
