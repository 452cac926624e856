/*
 * Plays one of nine particle explosions, with a sound, at a random spot near the top of the
 * screen. The constructor loads the effect for its rocket id into a hidden actor, and resetEffect
 * can swap in another id's effect. showRocketExplosion shows, moves and restarts it, and draw then
 * advances and renders the effect each frame until it completes.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.util.SoundsMandager;

public class RocketExplosionActor extends Actor {

	public boolean isStart = false;
	public float baseTime = 0;
	public ParticleEffect rocketExplosion;
	/**
	 * Picks both the particle file in resetEffect and the sound in showRocketExplosion.
	 */
	private int rocketId;

	public RocketExplosionActor(int rocketId) {
		super();
		this.rocketExplosion = new ParticleEffect();
		this.rocketId = rocketId;
		// Hidden until showRocketExplosion, since the stage skips drawing invisible actors.
		setVisible(false);
		resetEffect(rocketId);
	}

	public void resetEffect(int rocketId) {
		this.rocketId = rocketId;
		if (this.rocketExplosion != null)
			this.rocketExplosion.dispose();
		// Ids 0 to 8 load Fire_Explosion_01.p to _09.p in order, with images looked up in the data
		// folder; any other id loads no file.
		switch (rocketId) {
		case 0:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_01.p"),
					Gdx.files.internal("data"));
			break;
		case 1:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_02.p"),
					Gdx.files.internal("data"));
			break;
		case 2:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_03.p"),
					Gdx.files.internal("data"));
			break;
		case 3:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_04.p"),
					Gdx.files.internal("data"));
			break;
		case 4:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_05.p"),
					Gdx.files.internal("data"));
			break;
		case 5:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_06.p"),
					Gdx.files.internal("data"));
			break;
		case 6:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_07.p"),
					Gdx.files.internal("data"));
			break;
		case 7:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_08.p"),
					Gdx.files.internal("data"));
			break;
		case 8:
			this.rocketExplosion.load(Gdx.files.internal("data/Fire_Explosion_09.p"),
					Gdx.files.internal("data"));
			break;
		}

	}

	/**
	 * 显示！
	 */
	public void showRocketExplosion() {
		setVisible(true);
		randomPosition();
		// Restarts the effect so a repeated call replays it instead of staying complete.
		this.rocketExplosion.reset();
		// Ids 0, 2, 3 and 4 play the sound numbered one higher, id 1 plays Fire_Explosion_06, and
		// id 5 onward or any other id plays Fire_Explosion_07.
		switch (rocketId) {
		case 0:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_01);
			break;
		case 1:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_06);
			break;
		case 2:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_03);
			break;
		case 3:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_04);
			break;
		case 4:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_05);
			break;
		case 5:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_07);
			break;
		case 6:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_07);
			break;
		case 7:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_07);
			break;
		case 8:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_07);
			break;
		default:
			SoundsMandager.playSound(SoundsMandager.Fire_Explosion_07);
			break;
		}
	}

	private void randomPosition() {
		// MathUtils.random() is in [0, 1), so x falls in [50, VIRTUAL_WIDTH - 70) and y in
		// [VIRTUAL_HEIGHT - 240, VIRTUAL_HEIGHT - 190).
		setX(50 + MathUtils.random() * (RocketFireMain.VIRTUAL_WIDTH - 120));
		setY(RocketFireMain.VIRTUAL_HEIGHT - 240 + MathUtils.random() * 50);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// Passing the frame delta to draw also advances the simulation; once complete, nothing is
		// drawn though the actor stays visible.
		if (!this.rocketExplosion.isComplete()) {
			this.rocketExplosion.setPosition(getX(), getY());
			this.rocketExplosion.draw(batch, Gdx.graphics.getDeltaTime());
		}
	}

}
