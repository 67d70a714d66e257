/*
 * Interstitial callbacks from an AdsItem, implemented by AdsPkg.
 */
package com.vector.ads.items;

public interface NGSInterface {

	public void NgsReceived(AdsItem s);
	public void NgsFailed(AdsItem s);
	public void NgsClick(AdsItem s);
	public void NgsDismiss(AdsItem s);
}
