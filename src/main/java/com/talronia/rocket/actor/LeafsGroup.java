/*
 * Makes all sixty leaves at once. Each one starts at a random place up to 200 units above the
 * screen and gets its own fall time, sideways drift and spin. Each leaf steps through its colour's
 * frames by its own clock inside draw. The leaves stay children after they land until resset
 * clears them.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.util.ResourceManager;

/**
 * Confetti shown at level up: leaves of three colours fall from the top of the screen, turning as
 * they go.
 */
public class LeafsGroup extends Group {
	private static final int LEAF_NUM = 60;

	public LeafsGroup() {
		setTouchable(Touchable.disabled);
		TextureRegion[][] colours = { ResourceManager.leafs, ResourceManager.leafs_blue, ResourceManager.leafs_red };
		// The colour is the index modulo 3, so leaves 0, 3, 6 and so on use the first set, and
		// each colour gets 20 leaves.
		for (int i = 0; i < LEAF_NUM; i++) {
			Leaf leaf = new Leaf(colours[i % colours.length]);
			leaf.setX(MathUtils.random(RocketFireMain.VIRTUAL_WIDTH));
			leaf.setY(RocketFireMain.VIRTUAL_HEIGHT + MathUtils.random(200f));
			float time = MathUtils.random(2.5f, 5f);
			// Each leaf falls the screen height plus 220, more than the at most 200 it starts
			// above, so it always ends below the bottom edge.
			leaf.addAction(Actions.parallel(Actions.moveBy(MathUtils.random(-60f, 60f), -RocketFireMain.VIRTUAL_HEIGHT - 220, time),
					Actions.rotateBy(MathUtils.random(-720f, 720f), time)));
			addActor(leaf);
		}
	}

	/**
	 * Drops every leaf so the next level starts without confetti.
	 */
	public void resset() {
		clearActions();
		clearChildren();
	}

	private static class Leaf extends Actor {
		private Animation animation;
		/**
		 * Each leaf starts at a random point within the first second, so the leaves do not flap in
		 * step.
		 */
		private float stateTime = MathUtils.random(1f);

		Leaf(TextureRegion[] frames) {
			animation = new Animation(0.1f, frames);
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// The clock moves on only when the leaf is drawn, and frames loop at 0.1 s each.
			stateTime += Gdx.graphics.getDeltaTime();
			TextureRegion frame = animation.getKeyFrame(stateTime, true);
			batch.draw(frame, getX(), getY(), frame.getRegionWidth() / 2.0f, frame.getRegionHeight() / 2.0f,
					frame.getRegionWidth(), frame.getRegionHeight(), 1.0f, 1.0f, getRotation());
		}
	}
}
