package com.baidu.mobads;

/**
 * Stand-in for the Baidu interstitial callbacks (ad service not rebuilt here).
 */
public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdFailed(String reason);

	void onAdDismissed();

	void onAdClick(InterstitialAd ad);
}
