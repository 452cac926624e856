package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the GDT interstitial, an ad service not rebuilt here: loading reports an ad
 * received, showing logs it.
 */
public class InterstitialAD {
	public final String appId;
	public final String posId;
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
		this.appId = appId;
		this.posId = posId;
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (listener != null) {
			listener.onADReceive();
		}
	}

	public void show() {
		Log.i("InterstitialAD", "interstitial shown " + posId);
	}
}
