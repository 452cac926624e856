/*
 * Draws a menu rocket that flies off diagonally with a flame particle effect and, when its move
 * ends, hands itself back to the owning MenuScreen. The constructor picks the sprite by rocket id
 * and loads the flame, and addMoveActionToLaunch queues the flight. Each draw call then renders
 * the sprite and flame and checks whether the flight is over. State 1 is the only state that draws
 * anything.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.screen.MenuScreen;
import com.talronia.rocket.util.ResourceManager;
import com.talronia.rocket.util.SoundsMandager;

public class MenuRocketActor extends Actor {
	public int index;
	public int rocketId;
	private Sprite rocketSprite;
	public int state; // 0-notDraw 1-launch
	private MenuScreen screen;

	private ParticleEffect effect;

	public MenuRocketActor(MenuScreen _screen, int _index, int _rocketId,
			RocketFireMain m, float x, float y) {
		index = _index;
		rocketId = _rocketId;
		state = 1;
		setX(x);
		setY(y);
		this.upgradeRocket(rocketId);
		screen = _screen;
		effect = new ParticleEffect();
		effect.load(Gdx.files.internal("data/RocketFire.p"),
				Gdx.files.internal("data"));
		effect.reset();
	}

	/**
	 * Any id outside 0 to 8 keeps the current sprite, but rocketId is still overwritten with the
	 * given value.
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

	/**
	 * Moves 850 units at 45 degrees, so x and y each grow by about 601 (850 × cos 45°). alpha is
	 * the flight time in seconds, and state is set to 1 so the rocket is drawn.
	 */
	public void addMoveActionToLaunch(float alpha) {
		float distance = 850;
		float toX = (float) (getX() + Math.cos(Math.toRadians(45)) * distance);
		float toY = (float) (getY() + Math.sin(Math.toRadians(45)) * distance);
		Action action = Actions.moveTo(toX, toY, alpha);
		addAction(action);
		SoundsMandager.playSound(SoundsMandager.sound_rocket_launched, 0.05f);
		state = 1;
	}

	public void resetRocketFire() {
		effect.reset();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		switch (state) {
		case 1:
			rocketSprite.setOrigin(rocketSprite.getRegionWidth() / 2.0f,
					rocketSprite.getRegionHeight() / 2.0f);
			rocketSprite.setColor(getColor());
			rocketSprite.setX(getX());
			rocketSprite.setY(getY());
			rocketSprite.setRotation(getRotation());
			rocketSprite.setScale(getScaleX(), getScaleY());
			rocketSprite.draw(batch);
			// The flame is anchored 18 units up and right of the sprite's lower-left corner and
			// advanced by the frame's delta time.
			effect.setPosition(getX() + 18, getY() + 18);
			effect.draw(batch, Gdx.graphics.getDeltaTime());

			// With no actions left the flight is done. Hiding the actor stops the stage drawing
			// it, so the rocket and its explosion index are queued once per flight.
			if (getActions().size == 0) {
				setVisible(false);
				screen.addRocketToCacheQueue(this);
				screen.addRocketExplosionToCacheQueue(index);
			}

			break;
		case 0:
			break;
		}
	}
}
