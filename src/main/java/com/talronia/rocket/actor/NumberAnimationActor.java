/*
 * Draws a centred number in the fontAddNum font, either a fixed string or a live value read from a
 * GameScreen. The screen constructor binds the actor to one of the NUM_TYPE codes. draw then
 * refreshes the text from the screen no more often than every 60 ms, running
 * NumberUtil.updateShowNumber for that type first.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.GameUtil;
import com.talronia.rocket.util.NumberUtil;
import com.talronia.rocket.util.ResourceManager;

public class NumberAnimationActor extends Actor {
	public float maxWidth = 0;
	private String showText;
	public static final int NUM_TYPE_SCORE = 0;
	public static final int NUM_TYPE_GOLD = 1;
	public static final int NUM_TYPE_HIGH_SCORE = 2;
	public static final int NUM_TYPE_LEVEL = 3;
	public static final int NUM_TYPE_TARGET = 4;

	private GameScreen screen;
	private int numType;

	private long startTime = TimeUtils.millis();

	public NumberAnimationActor(float x, float y, float _maxWidth, String str) {
		setX(x);
		setY(y);
		showText = str;
		maxWidth = _maxWidth;
	}

	public NumberAnimationActor(int type, float x, float y, GameScreen s,
			float _maxWidth) {
		setX(x);
		setY(y);
		screen = s;
		numType = type;
		updateStr();
		maxWidth = _maxWidth;
	}

	/**
	 * Each field is passed through GameUtil.Util_decode_int before formatting. A type that is not
	 * one of the five codes leaves the previous text in place.
	 */
	public void updateStr() {
		NumberUtil.updateShowNumber(numType, screen);
		switch (numType) {
		case NUM_TYPE_SCORE:
			showText = String.valueOf(GameUtil.Util_decode_int(screen.score));
			break;
		case NUM_TYPE_GOLD:
			showText = String.valueOf(GameUtil.Util_decode_int(screen.gold));
			break;
		case NUM_TYPE_HIGH_SCORE:
			showText = String.valueOf(GameUtil.Util_decode_int(screen.score_high));
			break;
		case NUM_TYPE_LEVEL:
			showText = String.valueOf(GameUtil.Util_decode_int(screen.level));
			break;
		case NUM_TYPE_TARGET:
			showText = String.valueOf(GameUtil.Util_decode_int(screen.target));
			break;
		}
	}

	public void setShowText(String text) {
		showText = text;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// A null screen marks the fixed-text constructor, whose text changes only through
		// setShowText.
		if (screen == null) {
			ResourceManager.fontAddNum.drawMultiLine(batch, showText, getX(), getY(), maxWidth,
					BitmapFont.HAlignment.CENTER);
		} else {
			// Throttle: once 61 ms or more have passed since the last refresh, the value is
			// re-read and the clock restarts.
			if (TimeUtils.millis() > startTime + 60) {
				updateStr();
				startTime = TimeUtils.millis();
			}
			ResourceManager.fontAddNum.drawMultiLine(batch, showText, getX(), getY(), maxWidth,
					BitmapFont.HAlignment.CENTER);
		}
	}
}
