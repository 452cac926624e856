package com.talronia.rocket.actor;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.GameDataCfg;
import com.talronia.rocket.util.ResourceManager;
import com.talronia.rocket.util.SoundsMandager;

/**
 * A coin of id 1 to 4 lying on a pipe. When its pipe burns the coin is collected; a coin sent
 * from the gold label to a rocket pays for that rocket's upgrade.
 */
public class GoldCoinActor extends Actor {
	private GameScreen screen;
	private int coinId;
	private int goldNum;
	private Texture texture;
	private Sound pickUpSound;

	public GoldCoinActor(GameScreen screen, int coinId, float x, float y) {
		this.screen = screen;
		this.coinId = coinId;
		setX(x);
		setY(y);
		// The actor spans a whole pipe cell; draw centres the smaller coin texture inside it.
		setWidth(GameScreen.PIPE_WIDTH);
		setHeight(GameScreen.PIPE_HEIGHT);
		// Any id other than 2, 3 or 4 gets coin 1's worth, texture and sound.
		switch (coinId) {
		case 2:
			goldNum = GameDataCfg.GOLD_NUM_COIN_ID_2;
			texture = ResourceManager.coin2;
			pickUpSound = SoundsMandager.Gem_PickUP2;
			break;
		case 3:
			goldNum = GameDataCfg.GOLD_NUM_COIN_ID_3;
			texture = ResourceManager.coin3;
			pickUpSound = SoundsMandager.Gem_PickUP3;
			break;
		case 4:
			goldNum = GameDataCfg.GOLD_NUM_COIN_ID_4;
			texture = ResourceManager.coin4;
			pickUpSound = SoundsMandager.Gem_PickUP4;
			break;
		default:
			goldNum = GameDataCfg.GOLD_NUM_COIN_ID_1;
			texture = ResourceManager.coin1;
			pickUpSound = SoundsMandager.Gem_PickUP1;
			break;
		}
	}

	public void addDownAction(float toY, float downTime) {
		// Only y changes; pow2In starts slowly and speeds up, as a falling coin would.
		Action action = Actions.moveTo(getX(), toY, downTime, Interpolation.pow2In);
		addAction(action);
	}

	/**
	 * true when its pipe burns: the coin's worth times the gold multiple is added, with effect and
	 * sound. false, at level up: the coin only leaves.
	 */
	public void setStateExplore(boolean isGetGold) {
		if (isGetGold) {
			// The multiple is raised before paying, so this coin is already paid at the raised
			// multiple.
			screen.addGoldMultiple();
			screen.addGold(goldNum * screen.getGoldMultiple());
			// Made before the removal below, since getStage() on a removed actor gives no stage to
			// play in.
			new EffectActor(getStage(), EffectActor.EFFECT_TYPE_GET_GOLD, getX() + getWidth() / 2,
					getY() + getHeight() / 2, coinId);
			SoundsMandager.playSound(pickUpSound);
		}
		// Removed in both cases, from its parent and from the screen's coin list, as ActorsTest
		// checks.
		screen.removeActor(this);
	}

	/**
	 * Flies to the rocket, then starts its upgrade and leaves; the rocket moves the upgrade state
	 * on.
	 */
	public void setStateMoveToUpgradeRocket(final RocketActor rocket) {
		// The rocket's position is read once here; if the rocket moves later, the coin still flies
		// to the old spot.
		Action move = Actions.moveTo(rocket.getX(), rocket.getY(), 0.6f, Interpolation.pow2Out);
		Action upgrade = Actions.run(new Runnable() {
			@Override
			public void run() {
				// Runs only after the move ends; the coin removes itself from inside its own
				// action.
				rocket.setRocketToStateUpgrade();
				SoundsMandager.playSound(SoundsMandager.rocketUpgrade);
				screen.removeActor(GoldCoinActor.this);
			}
		});
		addAction(Actions.sequence(move, upgrade));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Centred on the pipe cell that the actor covers, where its burst plays.
		batch.draw(texture, getX() + (getWidth() - texture.getWidth()) / 2,
				getY() + (getHeight() - texture.getHeight()) / 2);
	}
}
