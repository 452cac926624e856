/*
 * Shows a rating image, picked by level, at the centre of the virtual screen, plays one
 * pop-and-fade and then removes itself. Its actions change only the actor's own scale and colour;
 * draw copies them onto a private sprite each frame, so the sprite shows what the actions do.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.util.ResourceManager;

/**
 * The rating after a multi-rocket launch (1 good, 2 perfect, 3 excellent, 4 combo): pops in at the
 * centre, holds, fades and removes itself, like FlashFontActor.
 */
public class GoodPerfectActor extends Actor {
	private Sprite sprite;

	public GoodPerfectActor(int level) {
		Texture texture;
		// Any level but 2, 3 or 4, including 0 or a negative one, shows the good image.
		switch (level) {
		case 2:
			texture = ResourceManager.perfect;
			break;
		case 3:
			texture = ResourceManager.excellent;
			break;
		case 4:
			texture = ResourceManager.combo;
			break;
		default:
			texture = ResourceManager.good;
			break;
		}
		sprite = new Sprite(texture);
		setWidth(sprite.getWidth());
		setHeight(sprite.getHeight());
		setX((RocketFireMain.VIRTUAL_WIDTH - getWidth()) / 2);
		setY((RocketFireMain.VIRTUAL_HEIGHT - getHeight()) / 2);
		// With the origin at the centre, the pop grows from the middle instead of from the
		// bottom-left corner.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setScale(0.5f);
		// It starts at half size and fully transparent. The first step lasts 0.18 s, the longer of
		// its two parts. Then come a 0.18 s settle, a 0.8 s hold and a 0.45 s fade, so it is
		// removed about 1.61 s after it is made.
		setColor(1, 1, 1, 0);
		addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.18f), Actions.alpha(1, 0.12f)),
				Actions.scaleTo(1, 1, 0.18f), Actions.delay(0.8f), Actions.alpha(0, 0.45f), Actions.removeActor()));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		sprite.setOrigin(getOriginX(), getOriginY());
		sprite.setColor(getColor());
		sprite.setPosition(getX(), getY());
		sprite.setScale(getScaleX(), getScaleY());
		sprite.draw(batch, parentAlpha);
	}
}
