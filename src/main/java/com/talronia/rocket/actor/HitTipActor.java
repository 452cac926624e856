/*
 * Marks one fixed pipe cell with a hint: a turn mark that pulses in scale around the cell's
 * centre, and a tip image that rides above it. The actor ignores touches, so a tap still reaches
 * the pipe beneath.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.util.ResourceManager;

/**
 * The level-1 hint: a pulsing turn mark over the pipe at row 2, column 3 of Level_1_Pipes, whose
 * single turn completes that row, and the tip above it.
 */
public class HitTipActor extends Actor {
	private Sprite roate;
	private Sprite tip;

	public HitTipActor(float baseX, float baseY) {
		// The cell is 3 columns right of the board's top-left base and 2 rows down from it.
		setX(baseX + 3 * IDefines.PIPE_WIDTH);
		setY(baseY - 2 * IDefines.PIPE_HEIGHT);
		setWidth(IDefines.PIPE_WIDTH);
		setHeight(IDefines.PIPE_HEIGHT);
		setOrigin(getWidth() / 2, getHeight() / 2);
		setTouchable(Touchable.disabled);
		roate = new Sprite(ResourceManager.hitRoate);
		tip = new Sprite(ResourceManager.hitTip);
		addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.4f), Actions.scaleTo(1, 1, 0.4f))));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		roate.setOrigin(roate.getWidth() / 2, roate.getHeight() / 2);
		roate.setPosition(getX() + (getWidth() - roate.getWidth()) / 2, getY() + (getHeight() - roate.getHeight()) / 2);
		roate.setScale(getScaleX(), getScaleY());
		roate.draw(batch, parentAlpha);
		// The tip's bottom follows the pulse. At scale 1 it sits one cell height above the cell's
		// bottom, and at scale 1.2 it sits 1.2 heights above.
		tip.setPosition(getX() + (getWidth() - tip.getWidth()) / 2, getY() + getHeight() * getScaleY());
		tip.draw(batch, parentAlpha);
	}
}
