/*
 * Main libGDX Activity. onCreate publishes itself and a main-thread Handler through static fields,
 * loads saved preferences into DataSave and switches the window to full screen. It then stacks the
 * RocketFireMain game view and GameManager's cached banner in one FrameLayout, shows it, and
 * starts MessageExecutor. onResume and onPause pair analytics session tracking with registering
 * and removing the system-bar listener.
 */
package com.talronia.rocket;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.talronia.rocket.util.DataSave;
import com.talronia.rocket.util.MessageExecutor;

public class MainGame extends AndroidApplication {
	public static Activity main;
	public static Handler cwjHandler;
	public static FrameLayout layout;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, because GameManager's ad callbacks read MainGame.main.
		main = this;
		cwjHandler = new Handler();

		MobclickAgent.openActivityDurationTrack(false);

		DataSave.getInstance().initPreferences(
				getPreferences("mySaveData"));

		try {
			// requestWindowFeature must precede setContentView. If content is already shown the
			// request throws, and the failure is only logged.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			log("AndroidApplication",
					"Content already displayed, cannot request FEATURE_NO_TITLE",
					ex);
		}

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		cfg.useAccelerometer = true;
		cfg.useWakelock = true;
		layout = new FrameLayout(this);

		View gameView = initializeForView(new RocketFireMain(), cfg);

		// Children draw in the order added, so the banner added next is drawn over the game view.
		layout.addView(gameView);
		layout.addView(GameManager.getInstance().baiduAd(this));
		setContentView(layout);
		MessageExecutor.getInstance().startExecutor();
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	    LowProfileListener.unRegisterListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// Called when the application is resumed from a paused state.
	protected void onResume() {
		super.onResume();
	    MobclickAgent.onResume(this);
	    // makeActivityImmersive must run before registerListener so that the flags applied there
	    // already reflect the chosen mode.
	    LowProfileListener.makeActivityImmersive(this);
	    LowProfileListener.registerListener(this);
	}

}
