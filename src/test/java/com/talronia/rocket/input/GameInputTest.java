/*
 * Lays out level 1's board on a GameScreen, with fake textures and a letterboxed display, then
 * sends touches through GameInput at the pixel of row 2, column 3. In the normal state a touch
 * must turn that pipe from 11 to 8 and join row 2, and a second touch turns it to 9. In other
 * states, or off the board, nothing changes. The back key is ignored while loading.
 */
package com.talronia.rocket.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.talronia.rocket.GdxTestSupport;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.actor.PipeActor;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.GameUtil;
import com.talronia.rocket.util.ResourceManager;

import org.junit.Before;
import org.junit.Test;

public class GameInputTest {
	/**
	 * The board's top-left cell in virtual units; column i sits 42 to the right and row j sits 42
	 * lower.
	 */
	private static final float BASE_X = 78, BASE_Y = 489.5f;
	private GameScreen screen;

	@Before
	public void levelOneBoard() {
		// With sound off and one 42-pixel fake texture for all three box images, pipes can be
		// built without assets.
		IDefines.isSoundEnable = false;
		ResourceManager.bluebox = GdxTestSupport.texture(42, 42);
		ResourceManager.greenbox = ResourceManager.bluebox;
		ResourceManager.whiteblock = ResourceManager.bluebox;
		// A letterboxed display twice the virtual size, as the screens' resize leaves it.
		RocketFireMain.resize_scale = 2;
		RocketFireMain.resize_off_x = 10;
		RocketFireMain.resize_off_y = 20;
		RocketFireMain.new_H = RocketFireMain.VIRTUAL_HEIGHT * 2 + 40;
		screen = new GameScreen(null);
		GameScreen.getAllPipes().clear();
		// As GameScreen.initPipes and its level setup lay the board out.
		for (int j = 0; j < 9; j++) {
			for (int i = 0; i < 6; i++) {
				int type = IDefines.Level_1_Pipes[j][i];
				GameScreen.m_panel[j][i][0] = type;
				GameScreen.m_panel[j][i][3] = 0;
				GameScreen.getAllPipes().put(j * 6 + i,
						new PipeActor(screen, type, BASE_X + 42 * i, BASE_Y - 42 * j, i, j));
			}
		}
		GameUtil.initAllColor();
	}

	private boolean touchRow2Col3() {
		// The cell centre is 78 + 126 + 21 = 225 virtual units across, so at scale 2 with offset
		// 10 the touch lands at pixel 460.
		float x = 10 + (BASE_X + 3 * 42 + 21) * 2;
		// Touch y counts from the top. The centre, 426.5 virtual units up, becomes 853 pixels,
		// which is taken from the display height less the 20-pixel offset.
		float y = RocketFireMain.new_H - 20 - (BASE_Y - 2 * 42 + 21) * 2;
		return GameInput.getInstance(null).touchDown((int) x, (int) y, 0, 0);
	}

	private boolean row2Burns() {
		for (int i = 0; i < 6; i++) {
			if (GameScreen.m_panel[2][i][3] != 1) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void touchTurnsThePipeAndJoinsTheRow() {
		GameScreen.changeGameState(IDefines.game_screen_state_normal);
		assertFalse(row2Burns());

		assertTrue(touchRow2Col3());

		PipeActor pipe = GameScreen.getAllPipes().get(2 * 6 + 3);
		// 11 is the last of the group 8 to 11, so a quarter turn wraps it: 11 / 4 × 4 + (3 + 1) %
		// 4 = 8.
		assertEquals(8, pipe.pipeType);
		assertEquals(8, GameScreen.m_panel[2][3][0]);
		// The touch also adds exactly one rotate action to the pipe actor.
		assertEquals(1, pipe.getActions().size);
		assertTrue(row2Burns());

		assertTrue(touchRow2Col3());
		assertEquals(9, pipe.pipeType);
		assertEquals(9, GameScreen.m_panel[2][3][0]);
	}

	@Test
	public void touchOutsideStateZeroOrOffTheBoardChangesNothing() {
		GameScreen.changeGameState(IDefines.game_screen_state_destory_animation);
		assertFalse(touchRow2Col3());
		GameScreen.changeGameState(IDefines.game_screen_state_normal);
		// Pixel 2 lies left of the 10-pixel offset, so no pipe covers it.
		assertFalse(GameInput.getInstance(null).touchDown(2, 2, 0, 0));

		assertEquals(11, GameScreen.m_panel[2][3][0]);
		assertEquals(11, GameScreen.getAllPipes().get(2 * 6 + 3).pipeType);
		assertFalse(row2Burns());
	}

	@Test
	public void backKeyLeavesForTheMenuOnceLoaded() {
		final RocketFireMain.ScreenState[] asked = new RocketFireMain.ScreenState[1];
		RocketFireMain main = new RocketFireMain() {
			@Override
			public void changeScreen(ScreenState state) {
				asked[0] = state;
			}
		};
		// Keys other than back are not consumed.
		assertFalse(GameInput.getInstance(main).keyDown(Keys.MENU));
		GameScreen.changeGameState(IDefines.game_screen_state_loading);
		assertTrue(GameInput.getInstance(main).keyDown(Keys.BACK));
		// While loading, back is consumed, but no screen change is asked for.
		assertEquals(null, asked[0]);
		GameScreen.changeGameState(IDefines.game_screen_state_normal);
		assertTrue(GameInput.getInstance(main).keyDown(Keys.BACK));
		assertEquals(RocketFireMain.ScreenState.MENU, asked[0]);
	}
}
