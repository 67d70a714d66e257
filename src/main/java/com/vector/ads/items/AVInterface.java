/*
 * Reward-video callbacks that an AdsItem reports; AdsPkg implements them.
 */
package com.vector.ads.items;

public interface AVInterface {

	public void AVReceived(AdsItem s);
	public void AVFailed(AdsItem s);
	public void AVClick(AdsItem s);
	public void AVDismiss(AdsItem s, boolean didFullWatched);
}
