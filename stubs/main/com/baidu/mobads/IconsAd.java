package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu icon ads, an ad service not rebuilt here: loading only logs.
 */
public class IconsAd {
	public final String adPlaceId;

	public IconsAd(Context context, String adPlaceId) {
		this.adPlaceId = adPlaceId;
	}

	public void loadAd(Context context) {
		Log.i("IconsAd", "loadAd " + adPlaceId);
	}
}
