/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.mediation;

/** A loaded banner; its view is already in the banner container. */
public class ZjBannerAd {
}
