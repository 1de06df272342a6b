// Stand-in for the com.nlbn ads library's BannerPlugin (ads are not rebuilt): the banner settings the app
// hands to Admob.loadBannerPlugin.
package com.nlbn.ads.banner;

public class BannerPlugin {
    public enum BannerType {
        Adaptive
    }

    public static class Config {
        public String defaultAdUnitId;
        public BannerType defaultBannerType;
        public int defaultRefreshRateSec;

        public void setDefaultAdUnitId(String adUnitId) {
            defaultAdUnitId = adUnitId;
        }

        public void setDefaultBannerType(BannerType bannerType) {
            defaultBannerType = bannerType;
        }

        public void setDefaultRefreshRateSec(int seconds) {
            defaultRefreshRateSec = seconds;
        }
    }
}
