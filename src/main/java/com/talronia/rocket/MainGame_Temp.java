/*
 * Alternative launcher Activity that runs the same RocketFireMain game full screen with no ads,
 * analytics or accelerometer. It keeps the screen on with its own PowerManager wake lock rather
 * than the libGDX useWakelock option. The lock is created in onCreate, acquired in onResume and
 * released in onPause, so releases match acquires only while the lifecycle keeps that order.
 */
package com.talronia.rocket;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talronia.rocket.util.DataSave;

@SuppressWarnings({ "deprecation", "unused" })
public class MainGame_Temp extends AndroidApplication {
	private View gameView ;
    private PowerManager.WakeLock wakeLock;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataSave.getInstance().initPreferences(
				getPreferences("mySaveData"));

		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			log("AndroidApplication",
					"Content already displayed, cannot request FEATURE_NO_TITLE",
					ex);
		}

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		cfg.useAccelerometer = false;
		gameView = initializeForView(new RocketFireMain(), cfg);

		FrameLayout layout = new FrameLayout(this);
		layout.addView(gameView);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		setContentView(layout);
		PowerManager pManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen fully on. It is deprecated, a warning the class-level
		// suppression covers.
		wakeLock = pManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "FireRocketForAndroid");
	}

	@Override
	protected void onPause() {
		// Wake locks are reference counted by default, so releasing one that is not held throws.
		// Each pause depends on a prior resume.
		wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// Called when the application is resumed from a paused state.
	protected void onResume() {
		// Acquired before super.onResume, so the screen is held on as the game resumes.
		wakeLock.acquire();
		super.onResume();
	}

}
