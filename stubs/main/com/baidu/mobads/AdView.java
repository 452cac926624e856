package com.baidu.mobads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Baidu banner ad, an ad service not rebuilt here: an empty view that keeps the
 * ids it is given.
 */
public class AdView extends View {
	static String appSid;
	static String appSec;
	public final String adPlaceId;

	public AdView(Context context, String adPlaceId) {
		super(context);
		this.adPlaceId = adPlaceId;
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}
}
