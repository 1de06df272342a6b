// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (its ads-lite
// library is not served): the type of a loaded interstitial; the ad stand-in never loads one.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
