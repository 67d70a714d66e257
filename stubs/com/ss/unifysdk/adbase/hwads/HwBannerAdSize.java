/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.hwads;

public class HwBannerAdSize {
    public static final HwBannerAdSize BANNER_SIZE_360_144 = new HwBannerAdSize();

    private HwBannerAdSize() {
    }
}
