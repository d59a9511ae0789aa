// Stand-in for the ad service's listener: the ad network is not rebuilt here. It holds only the
// callbacks that MainActivity implements.
package com.admob.android.ads;

public interface AdListener {

	void onFailedToReceiveAd(AdView adView);

	void onFailedToReceiveRefreshedAd(AdView adView);

	void onReceiveAd(AdView adView);

	void onReceiveRefreshedAd(AdView adView);
}
