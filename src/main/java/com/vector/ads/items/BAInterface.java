/*
 * Banner load, failure and click callbacks from an AdsItem to AdsPkg.
 */
package com.vector.ads.items;

public interface BAInterface {

	public void BAReceived(AdsItem s);
	public void BAFailed(AdsItem s);
	public void BAClicked(AdsItem s);
}
