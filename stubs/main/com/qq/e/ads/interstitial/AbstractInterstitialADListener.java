package com.qq.e.ads.interstitial;

/**
 * Stand-in for the GDT interstitial listener (ad service not rebuilt here); callbacks do nothing
 * unless overridden.
 */
public abstract class AbstractInterstitialADListener {
	public void onADReceive() {
	}

	public void onNoAD(int errorCode) {
	}
}
