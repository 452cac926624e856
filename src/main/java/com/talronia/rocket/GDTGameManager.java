/*
 * Keeps one shared interstitial ad from the com.qq.e SDK. loadAd builds and requests an ad,
 * onADReceive raises isReady, and showAD clears isReady before showing. loadAd must therefore be
 * called again after each show before another ad can appear.
 */
package com.talronia.rocket;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

public class GDTGameManager {
	public static final String APPID = "GDT_APP_ID";
	public static final String InterstitialPosID = "GDT_INTERSTITIAL_POS_ID";
	private static GDTGameManager instance = new GDTGameManager();

	public InterstitialAD interAd;
	private boolean isReady = false;

	private GDTGameManager() {
	}

	public static GDTGameManager getInstance() {
		return instance;
	}

	public void loadAd(Activity game) {
		try {
			// The guard skips only when an ad is already ready, so a call during a pending load
			// replaces interAd with a fresh request.
			if (!isReady) {
				interAd = new InterstitialAD(game, APPID, InterstitialPosID);
				Log.i("InterstitialAd", "onInitAdLoad....");
				interAd.setADListener(new AbstractInterstitialADListener() {

					@Override
					public void onNoAD(int arg0) {
						Log.i("InterstitialAd", "LoadInterstitialAd Fail:"
								+ arg0);
					}

					@Override
					public void onADReceive() {
						Log.i("InterstitialAd", "onADReceive");
						isReady = true;
					}
				});

				Log.i("InterstitialAd", "onNextAdLoad....");
				interAd.loadAD();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showAD() {
		if (interAd != null && isReady) {
			// Cleared before show so that a second showAD call cannot show the same ad twice.
			isReady = false;
			interAd.show();
		}
	}

	public boolean isReady() {
		return isReady;
	}
}
