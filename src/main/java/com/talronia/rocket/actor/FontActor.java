package com.talronia.rocket.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.util.ResourceManager;

/**
 * One line of text. The actor's x, y is the bottom left of the text, and its width and height
 * follow the text's bounds, so screens can lay labels out by getWidth()/getHeight().
 */
public class FontActor extends Actor {

	/**
	 * Only used by the aligning constructor, where it decides the placement once; the actor does
	 * not follow later text changes.
	 */
	public enum FontAlign {
		CENTER, RIGHTBOTTOM, RIGHTTOP
	}

	private BitmapFont font;
	private String text;

	public FontActor(String str, float x, float y) {
		font = ResourceManager.baseFont;
		setText(str);
		setX(x);
		setY(y);
	}

	public FontActor(String str, FontAlign align) {
		this(str, align, ResourceManager.baseFont);
	}

	/**
	 * Placed on the virtual screen once, by the text's size at construction.
	 */
	public FontActor(String str, FontAlign align, BitmapFont bitmapFont) {
		font = bitmapFont;
		// Must run before the switch, because the placement reads the width and height that
		// setText sets.
		setText(str);
		switch (align) {
		case CENTER:
			setX((RocketFireMain.VIRTUAL_WIDTH - getWidth()) / 2);
			setY((RocketFireMain.VIRTUAL_HEIGHT - getHeight()) / 2);
			break;
		case RIGHTBOTTOM:
			setX(RocketFireMain.VIRTUAL_WIDTH - getWidth());
			setY(0);
			break;
		case RIGHTTOP:
			setX(RocketFireMain.VIRTUAL_WIDTH - getWidth());
			setY(RocketFireMain.VIRTUAL_HEIGHT - getHeight());
			break;
		}
	}

	/**
	 * Resizes the actor but never moves it, so a right-aligned label keeps its x and grows past
	 * the right edge.
	 */
	public void setText(String str) {
		text = str;
		BitmapFont.TextBounds bounds = font.getBounds(text);
		setWidth(bounds.width);
		setHeight(bounds.height);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The shared font takes this actor's colour and is restored to opaque white afterwards.
		font.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		// BitmapFont draws from the top of the text, so adding the height keeps the actor's y at
		// the text's bottom.
		font.draw(batch, text, getX(), getY() + getHeight());
		font.setColor(1, 1, 1, 1);
	}
}
