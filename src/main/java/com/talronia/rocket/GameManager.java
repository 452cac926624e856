/*
 * Singleton that builds the com.baidu.mobads banner, interstitial and icon ads for an Activity.
 * baiduAd creates the banner once and returns that cached view until clearAdView drops it, while
 * loadAd and iconAd create a new ad object on every call. The interstitial listener reports shows
 * and clicks to MobclickAgent through MainGame.main, so MainGame.onCreate must have set that field
 * first. Every method prints and swallows exceptions, so baiduAd can return null if construction
 * fails.
 */
package com.talronia.rocket;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.IconsAd;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.umeng.analytics.MobclickAgent;

public class GameManager {
	private static GameManager instance = new GameManager();
	
	public InterstitialAd interAd;
    public IconsAd iconsAd;
    
    private AdView ad;
	
	private GameManager(){
		
	}
	
	public static GameManager getInstance(){
		return instance;
	}
	
	public AdView baiduAd(Activity game){
		try {
			// A cached banner is returned as is, even to a different Activity, until clearAdView
			// resets it.
			if (ad != null) {
				return ad;
			}
			final String appSid = "BAIDU_APP_ID_PLACEHOLDER";
			final String appSecret = "BAIDU_APP_ID_PLACEHOLDER";

			// 设置百度联盟appsid
			AdView.setAppSid(game, appSid);
			// 设置百度联盟appsecret
			AdView.setAppSec(game, appSecret);

			ad = new AdView(game, "BANNER_AD_PLACE_ID");
			DisplayMetrics metric = new DisplayMetrics();
			game.getWindowManager().getDefaultDisplay().getMetrics(metric);
			int width = metric.widthPixels;
			float density = metric.density;

			// Builds a fixed 300x45 dp banner in pixels. On a 1080 px wide screen at density 3 it
			// is 900x135 px, and leftMargin = (1080 - 900) / 2 = 90 centres it along the bottom
			// edge.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					Math.round(300 * density), Math.round(45 * density));
			layoutParams.gravity = Gravity.BOTTOM;
			layoutParams.leftMargin = (width - layoutParams.width) / 2;
			layoutParams.bottomMargin = 0;
			ad.setLayoutParams(layoutParams);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ad;
	}

	public void clearAdView() {
		ad = null;
	}
	
	public void loadAd(Activity game){
		try {

			String adPlaceId = "INTERSTITIAL_AD_PLACE_ID";
			// Each call replaces interAd. The listener below reads the field, so the reload after
			// dismissal targets the latest instance.
			interAd = new InterstitialAd(game, adPlaceId);
			Log.i("InterstitialAd", "onAdLoad....");

			final String appSid = "BAIDU_APP_ID_PLACEHOLDER";
			final String appSecret = "BAIDU_APP_ID_PLACEHOLDER";
			// 设置百度联盟appsid
			InterstitialAd.setAppSid(game, appSid);
			// 设置百度联盟appsecret
			InterstitialAd.setAppSec(game, appSecret);

			// Set listener
			interAd.setListener(new InterstitialAdListener() {

				@Override
				public void onAdReady() {
					Log.i("InterstitialAd", "onAdReady");
				}

				@Override
				public void onAdPresent() {
					// 广告显示时回调函数
					Log.i("InterstitialAd", "onAdPresent");
					MobclickAgent.onEvent(MainGame.main, "onAdShowed");
				}

				@Override
				public void onAdFailed(String arg0) {
					Log.i("InterstitialAd", "onAdFailed");
				}

				@Override
				public void onAdDismissed() {
					// Requests the next interstitial as soon as one closes, so a new one can be
					// loading before the next show.
					Log.i("InterstitialAd", "onAdDismissed");
					// 插屏广告退出
					interAd.loadAd();
				}

				@Override
				public void onAdClick(InterstitialAd arg0) {
					Log.i("InterstitialAd", "onAdClick");
					// 用户点击电广告时回调函数
					MobclickAgent.onEvent(MainGame.main, "onAdClicked");
				}
			});

			// load the ad
			interAd.loadAd();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void iconAd(Activity game){
		try {

			String adPlaceId = "ICONS_AD_PLACE_ID";
			// Replaces any earlier IconsAd on every call; nothing here checks whether the load
			// succeeded.
			iconsAd = new IconsAd(game,adPlaceId);
			Log.i("iconAd", "onAdLoad....");
			// load the ad
			iconsAd.loadAd(game);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
