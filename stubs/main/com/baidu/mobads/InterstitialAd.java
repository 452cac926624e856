package com.baidu.mobads;

import android.content.Context;

/**
 * Stand-in for the Baidu interstitial, an ad service not rebuilt here: loading reports the ad as
 * ready at once.
 */
public class InterstitialAd {
	public final String adPlaceId;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String adPlaceId) {
		this.adPlaceId = adPlaceId;
	}

	public static void setAppSid(Context context, String sid) {
		AdView.setAppSid(context, sid);
	}

	public static void setAppSec(Context context, String sec) {
		AdView.setAppSec(context, sec);
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdReady();
		}
	}
}
