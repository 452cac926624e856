/*
 * Draws a loading bar: an empty background texture, with a fill texture stretched across a
 * fraction of its width. The bar is centred horizontally in the virtual width.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talronia.rocket.RocketFireMain;

public class ProgressBarAcotr extends Actor {
	private Texture progressBg;
	private Texture progressValue;
	private float currentProgress;

	public ProgressBarAcotr(float x, float y) {
		currentProgress = 0.0f;

		progressBg = new Texture(Gdx.files
				.internal("data/loadingbarempty.png"));
		progressValue = new Texture(Gdx.files.internal("data/loadingbar.png"));

		setX((RocketFireMain.VIRTUAL_WIDTH - progressBg.getWidth()) / 2.0f);
		setY(y);
	}

	public void setProgress(float progress) {
		currentProgress = progress;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(progressBg, getX(), getY(), progressBg.getWidth(),
				progressBg.getHeight());
		// The fill width is progress × background width, so 0.5 on a 400-wide bar draws 200. The
		// value is not clamped.
		batch.draw(progressValue, getX(), getY(), currentProgress
				* progressBg.getWidth(), progressBg.getHeight());
	}

	/**
	 * The actor owns both textures and must be disposed once the bar is no longer drawn.
	 */
	public void dispose() {
		progressBg.dispose();
		progressValue.dispose();
	}
}
