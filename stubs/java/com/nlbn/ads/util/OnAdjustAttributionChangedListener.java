// Stand-in for the com.nlbn ads library's OnAdjustAttributionChangedListener (attribution tracking, not
// rebuilt): the type AdsApplication may hand to Adjust; no attribution ever changes here.
package com.nlbn.ads.util;

public interface OnAdjustAttributionChangedListener {
}
