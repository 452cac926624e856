/*
 * Runs two actors with no display. A FontActor built on a real .fnt with a fake texture must take
 * its size from the text and its place from its alignment. A GoldCoinActor dismissed at level up
 * must leave its group and the screen's coin list without adding gold or raising the multiple.
 */
package com.talronia.rocket.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.talronia.rocket.GdxTestSupport;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.GameUtil;

import java.io.File;

import org.junit.Test;

public class ActorsTest {

	@Test
	public void labelsTakeTheSizeOfTheirTextAndTheirPlace() {
		// Only the glyph metrics are used, so a 256 by 128 texture with no pixels is enough.
		BitmapFont font = new BitmapFont(new FileHandle(new File("src/main/assets/data/font/addNum.fnt")),
				new TextureRegion(GdxTestSupport.texture(256, 128)), false);
		FontActor loading = new FontActor("Loading...", FontActor.FontAlign.CENTER, font);
		assertEquals(font.getBounds("Loading...").width, loading.getWidth(), 0.001f);
		assertTrue(loading.getHeight() > 0);
		assertEquals((RocketFireMain.VIRTUAL_WIDTH - loading.getWidth()) / 2, loading.getX(), 0.001f);
		assertEquals((RocketFireMain.VIRTUAL_HEIGHT - loading.getHeight()) / 2, loading.getY(), 0.001f);

		FontActor fps = new FontActor("FPS:00", FontActor.FontAlign.RIGHTTOP, font);
		assertEquals(RocketFireMain.VIRTUAL_WIDTH, fps.getX() + fps.getWidth(), 0.001f);
		assertEquals(RocketFireMain.VIRTUAL_HEIGHT, fps.getY() + fps.getHeight(), 0.001f);
		float before = fps.getWidth();
		// Setting text measures it again, so a longer string widens the actor while its x stays
		// where it was.
		fps.setText("FPS:6000");
		assertTrue(fps.getWidth() > before);
	}

	@Test
	public void aCoinClearedAtLevelUpLeavesWithoutGold() {
		GameScreen screen = new GameScreen(null);
		// The gold is stored encoded, so before and after are compared through the decoder.
		int gold = GameUtil.Util_decode_int(screen.gold_target);
		Group board = new Group();
		GoldCoinActor coin = new GoldCoinActor(screen, 3, 0, 0);
		board.addActor(coin);
		screen.currentGoldCoins.add(coin);

		coin.setStateExplore(false);

		assertFalse(board.getChildren().contains(coin, true));
		assertEquals(0, screen.currentGoldCoins.size);
		assertEquals(gold, GameUtil.Util_decode_int(screen.gold_target));
		// A coin that leaves without paying never calls addGoldMultiple, so the multiple stays at
		// its starting 0.
		assertEquals(0, screen.getGoldMultiple());
	}
}
