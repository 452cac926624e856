/*
 * Starts the game activity under Robolectric and checks the two ad managers through what they log
 * and what they create. The interstitial must show once per load. The banner must have a fixed
 * size in dp, sit centred at the bottom and be reused until it is cleared. The other manager's
 * interstitial and icon ads must be created and must report ready.
 */
package com.talronia.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends HostTest {

	@Test
	public void interstitialShowsOncePerLoad() {
		MainGame game = launch();
		GDTGameManager gdt = GDTGameManager.getInstance();

		gdt.loadAd(game);
		assertTrue(gdt.isReady());
		gdt.showAD();
		// Showing the ad uses up the load, so a second showAD logs nothing and the count stays at
		// 1.
		assertFalse(gdt.isReady());
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAD").size());
		gdt.showAD();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAD").size());
	}

	@Test
	public void bannerIsCentredAtTheBottomUntilCleared() {
		MainGame game = launch();
		GameManager manager = GameManager.getInstance();
		DisplayMetrics metric = game.getResources().getDisplayMetrics();

		AdView banner = manager.baiduAd(game);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		// The sizes are in dp: at density 2 the banner is 600 by 90 pixels, and its left margin is
		// half of the width left over.
		assertEquals(Math.round(300 * metric.density), params.width);
		assertEquals(Math.round(45 * metric.density), params.height);
		assertEquals(Gravity.BOTTOM, params.gravity);
		assertEquals((metric.widthPixels - params.width) / 2, params.leftMargin);
		assertSame(banner, manager.baiduAd(game));
		manager.clearAdView();
		assertNotSame(banner, manager.baiduAd(game));
	}

	@Test
	public void baiduInterstitialAndIconsLoad() {
		MainGame game = launch();
		GameManager manager = GameManager.getInstance();

		manager.loadAd(game);
		assertNotNull(manager.interAd);
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.equals("onAdReady")));
		manager.iconAd(game);
		assertNotNull(manager.iconsAd);
		assertEquals(1, ShadowLog.getLogsForTag("IconsAd").size());
	}
}
