/*
 * Shows a jittering timeout sprite once a level's remaining time runs low, and counts that time
 * down. draw calls updateState each frame: before the shake starts it reduces screen.levelLeftTime
 * only when LevelManger.isLanterUpdateTime() allows and compares it with 22% of the level's
 * configured time. Afterwards it reduces the time every frame and plays a warning sound below
 * 10000.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.GameDataCfg;
import com.talronia.rocket.util.GameUtil;
import com.talronia.rocket.util.LevelManger;
import com.talronia.rocket.util.ResourceManager;
import com.talronia.rocket.util.SoundsMandager;

/**
 * 判断是否要抖动的！
 * 
 */
public class ShakeActor extends Actor {

	private boolean isShakeOn = false;

	private long lastWarnTime = 0;

	private Sprite levelSprite = new Sprite(ResourceManager.timeout);

	private final float old_y = 430;

	/**
	 * Centres the sprite, less 5; this relies on levelSprite being declared, and so initialised,
	 * above this field.
	 */
	private final float old_x = (RocketFireMain.VIRTUAL_WIDTH - levelSprite.getWidth()) / 2 - 5;
	private final GameScreen screen;

	public ShakeActor(GameScreen screen) {
		super();
		reset();
		this.screen = screen;
		this.isShakeOn = false;
		this.setVisible(true);
	}

	public void shake() {
		// MathUtils.random(int, int) is inclusive, so each axis moves by -2 to 1; draw calls reset
		// afterwards, so the jitter never drifts.
		float newX = this.getX() + MathUtils.random(-2, 1);
		float newY = this.getY() + MathUtils.random(-2, 1);
		this.setX(newX);
		this.setY(newY);
	}

	public void reset() {
		this.setX(old_x);
		this.setY(old_y);
	}

	public void updateState() {
		if (isShakeOn) {
			float delta = Gdx.graphics.getDeltaTime();
			screen.levelLeftTime -= delta * IDefines.MS_P_S;
			if (screen.levelLeftTime <= 10000) {
				// Spaces the warning sounds at least 1500 milliseconds apart.
				if (TimeUtils.millis() - lastWarnTime > 1500) {
					SoundsMandager.playSound(SoundsMandager.TimeDanger);
					lastWarnTime = TimeUtils.millis();
				}
			}
		}
		// Runs only when the first branch did not, so the time drops once per frame even on the
		// frame the shake switches on.
		if (!isShakeOn)
			if (LevelManger.isLanterUpdateTime()) {
				float delta = Gdx.graphics.getDeltaTime();
				// Frames with a delta of one second or more leave the time untouched.
				if (delta < 1) {
					screen.levelLeftTime -= delta * IDefines.MS_P_S;
					int targetLevel = GameUtil.Util_decode_int(screen.level_target);
					// The level index is clamped to 1..length-1, so index 0 of LEVEL_CFG is never
					// used.
					if (targetLevel >= GameDataCfg.LEVEL_CFG.length) {
						targetLevel = GameDataCfg.LEVEL_CFG.length - 1;
					} else if (targetLevel <= 0) {
						targetLevel = 1;
					}
					int levelarray[] = GameDataCfg.LEVEL_CFG[targetLevel];
					int LevelValdTime = levelarray[GameDataCfg.LEVEL_CFG_INDEX_SECOND] * IDefines.MS_P_S;
					// For a LevelValdTime of 60000 the shake starts at 13200 or less; nothing here
					// switches it off.
					if (screen.levelLeftTime <= MathUtils.round(LevelValdTime * 0.22f)) {
						isShakeOn = true;
						this.setVisible(true);
					}
				}
			}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		updateState();
		if (isShakeOn) {
			shake();
			levelSprite.setOrigin(levelSprite.getRegionWidth() / 2f, levelSprite.getRegionHeight() / 2f);
			levelSprite.setX(this.getX());
			levelSprite.setY(this.getY());
			// Scales to 0.65 around the sprite's centre, set as the origin above.
			levelSprite.setScale(0.65f, 0.65f);
			levelSprite.draw(batch);
			reset();
		}
	}

}
