/*
 * Draws a game-screen rocket whose behaviour follows its state code from IDefines. Normal draws
 * the sprite, launch adds the flame particle effect, and the upgrade state triggers a one-step
 * rocket upgrade on the GameScreen. Movement comes from scene2d actions queued by the add methods,
 * while draw copies the actor's position, rotation, scale and colour onto the sprite every frame.
 * setRocketToStateUpgrade must come first; the upgrade then completes during the next draw call.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.ResourceManager;

public class RocketActor extends Actor {
	public int index;
	public int rocketId;
	private Sprite rocketSprite;
	public int state; // 0-normal 1-launch 2-upgrade
	private GameScreen screen;

	private ParticleEffect rocketFire;

	public RocketActor(GameScreen _screen, int _index, int _rocketId,
			RocketFireMain m, float x, float y) {
		index = _index;
		rocketId = _rocketId;
		state = IDefines.ROCKET_STATE_NORMAL;
		setX(x);
		setY(y);
		this.upgradeRocket(rocketId);
		screen = _screen;
		rocketFire = new ParticleEffect();
		rocketFire.load(Gdx.files.internal("data/RocketFire.p"),
				Gdx.files.internal("data"));
		rocketFire.reset();
	}

	/**
	 * Any id outside 0 to 8 keeps the current sprite, but rocketId still records the given value.
	 */
	public void upgradeRocket(int target_rocket_id) {
		switch (target_rocket_id) {
		case 0:
			rocketSprite = new Sprite(ResourceManager.rocket0);
			break;
		case 1:
			rocketSprite = new Sprite(ResourceManager.rocket1);
			break;
		case 2:
			rocketSprite = new Sprite(ResourceManager.rocket2);
			break;
		case 3:
			rocketSprite = new Sprite(ResourceManager.rocket3);
			break;
		case 4:
			rocketSprite = new Sprite(ResourceManager.rocket4);
			break;
		case 5:
			rocketSprite = new Sprite(ResourceManager.rocket5);
			break;
		case 6:
			rocketSprite = new Sprite(ResourceManager.rocket6);
			break;
		case 7:
			rocketSprite = new Sprite(ResourceManager.rocket7);
			break;
		case 8:
			rocketSprite = new Sprite(ResourceManager.rocket8);
			break;
		}
		rocketId = target_rocket_id;
	}

	public void addMoveActionToLaunch() {

		// Flies 420 units at 45 degrees, about 297 along each axis, over 1.2 s. Unlike the menu
		// rocket, it is not hidden or queued when the move ends.
		float distance = 420;
		float toX = (float) (getX() + Math.cos(Math.toRadians(45)) * distance);
		float toY = (float) (getY() + Math.sin(Math.toRadians(45)) * distance);
		Action action = Actions.moveTo(toX, toY, 1.2f);
		addAction(action);
	}

	public void addActionsTOShow(float toX, float toY) {
		// Starts fully transparent. The two actions run together, so the rocket slides to (toX,
		// toY) while fading in over 0.35 s.
		setColor(1, 1, 1, 0);
		float time = 0.35f;
		Action action = Actions.moveTo(toX, toY, time);
		addAction(action);
		Action actionAlp = Actions.alpha(1, time);
		addAction(actionAlp);
	}

	/**
	 * The mirror of addActionsTOShow: slides and fades out over 0.35 s, leaving the actor at the
	 * target with alpha 0.
	 */
	public void addActionsTODisapper(float toX, float toY) {
		float time = 0.35f;
		Action action = Actions.moveTo(toX, toY, time);
		addAction(action);
		Action actionAlp = Actions.alpha(0, time);
		addAction(actionAlp);
	}

	public void resetRocketFire() {
		rocketFire.reset();
	}

	public void resetRocketToNormal() {
		this.state = IDefines.ROCKET_STATE_NORMAL;
	}

	public void setRocketToStateUpgrade() {
		// The upgrade effect is spawned at an offset of (35, 42) from the rocket's corner. The
		// state change makes the next draw perform the upgrade.
		new EffectActor(getStage(), EffectActor.EFFECT_TYPE_ROCKET_UPGRADE, getX() + 35,
				getY() + 42, -1);
		// rocket breath out then upgrade
		this.state = IDefines.ROCKET_STATE_UPGRADE_EFFECT_EXPLORE;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		switch (state) {
		case IDefines.ROCKET_STATE_LAUNCH:
			rocketSprite.setOrigin(rocketSprite.getRegionWidth() / 2.0f,
					rocketSprite.getRegionHeight() / 2.0f);
			// The sprite takes the actor's colour, so alpha actions such as those in
			// addActionsTOShow fade it.
			rocketSprite.setColor(getColor());
			rocketSprite.setX(getX());
			rocketSprite.setY(getY());
			rocketSprite.setRotation(getRotation());
			rocketSprite.setScale(getScaleX(), getScaleY());
			rocketSprite.draw(batch);
			rocketFire.setPosition(getX() + 18, getY() + 18);
			rocketFire.draw(batch, Gdx.graphics.getDeltaTime());
			break;
		case IDefines.ROCKET_STATE_NORMAL:
			rocketSprite.setOrigin(rocketSprite.getRegionWidth() / 2.0f,
					rocketSprite.getRegionHeight() / 2.0f);
			rocketSprite.setColor(getColor());
			rocketSprite.setX(getX());
			rocketSprite.setY(getY());
			rocketSprite.setRotation(getRotation());
			rocketSprite.setScale(getScaleX(), getScaleY());
			rocketSprite.draw(batch);
			break;
		case IDefines.ROCKET_STATE_UPGRADE_EFFECT_EXPLORE:
			// upgrade
			rocketSprite.setOrigin(rocketSprite.getRegionWidth() / 2.0f,
					rocketSprite.getRegionHeight() / 2.0f);
			rocketSprite.setColor(getColor());
			rocketSprite.setX(getX());
			rocketSprite.setY(getY());
			rocketSprite.setRotation(getRotation());
			rocketSprite.setScale(getScaleX(), getScaleY());
			rocketSprite.draw(batch);
			// Runs once per upgrade: the id goes up by one, capped at ROCKET_MAX_ID, and the
			// screen is told to apply it and check upgrades. The state then returns to normal so
			// the next frame does not repeat it.
			rocketId += 1;
			if (rocketId > IDefines.ROCKET_MAX_ID)
				rocketId = IDefines.ROCKET_MAX_ID;
			screen.upgradeRocket(index, rocketId);
			screen.setUpdateRocketState(IDefines.UPGRADE_ROCKET_STATE_CHECK);
			state = IDefines.ROCKET_STATE_NORMAL;
			break;
		// Any other state draws nothing.
		default:
		}
	}
}
