/*
 * Minimal launcher Activity that records itself in its own static main field and loads saved
 * preferences into DataSave. It sets a full-screen window and shows only the RocketFireMain game
 * in a FrameLayout, with the accelerometer and libGDX wake lock on. Unlike MainGame, it adds no
 * banner, starts no message executor and overrides no lifecycle callbacks.
 */
package com.talronia.rocket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talronia.rocket.util.DataSave;

public class MyMainGame_Temp extends AndroidApplication{
	private View game;
	public static Activity main;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Separate from MainGame.main; this assignment leaves that field unchanged.
		main = this;
	    
		// Loaded before initializeForView creates the game, so the preferences are in place when
		// the game starts.
		DataSave.getInstance().initPreferences(getPreferences("mySaveData"));
		

		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
		}

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		cfg.useAccelerometer = true;
		cfg.useWakelock = true;
		game = initializeForView(new RocketFireMain(), cfg);

		FrameLayout layout = new FrameLayout(this);
		layout.addView(game);

		setContentView(layout);


	}
}
