package com.talronia.rocket;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game's activities the way Robolectric hosts them: libGDX's natives are never loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
	static {
		// Set in a static block so it takes effect before any subclass's test loads libGDX.
		GdxNativesLoader.disableNativesLoading = true;
	}

	/**
	 * Robolectric keeps the game's statics between tests but never runs RocketFireMain.dispose,
	 * which drops the banner of the game before.
	 */
	@Before
	public void previousGameDisposed() {
		GameManager.getInstance().clearAdView();
	}

	protected static MainGame launch() {
		// setup runs create through resume, so the game is running when this returns.
		return Robolectric.buildActivity(MainGame.class).setup().get();
	}
}
