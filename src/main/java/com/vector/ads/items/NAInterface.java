/*
 * Native ad callbacks from an AdsItem, implemented by AdsPkg.
 */
package com.vector.ads.items;

public interface NAInterface {
	public void NAReceived(AdsItem s);
	public void NAFailed(AdsItem s);
	public void NAClick(AdsItem s);
	public void NADismiss(AdsItem s);
}
