package com.talronia.rocket.input;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.IntMap;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.RocketFireMain.ScreenState;
import com.talronia.rocket.actor.PipeActor;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.GameUtil;

/**
 * The game screen's input, put before its stage: a touch on a pipe turns it a quarter clockwise
 * while the board is idle (state 0), and the back key leaves for the menu once loading is over.
 */
public class GameInput extends InputAdapter {
	private static GameInput instance;
	private RocketFireMain main;

	private GameInput() {
	}

	public static GameInput getInstance(RocketFireMain main) {
		if (instance == null) {
			instance = new GameInput();
		}
		// Each call replaces main, so the back key uses whichever main asked last.
		instance.main = main;
		return instance;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Returning false passes the touch on to the stage.
		if (GameScreen.getGameScreenState() != IDefines.game_screen_state_normal) {
			return false;
		}
		// The first pipe hit takes the touch; returning true keeps it from the stage.
		for (IntMap.Entry<PipeActor> entry : GameScreen.getAllPipes().entries()) {
			PipeActor pipe = entry.value;
			if (pipe.isOnTouched(screenX, screenY)) {
				pipe.addRoateAction();
				// Each group of four types is one shape turned clockwise a quarter at a time.
				pipe.pipeType = pipe.pipeType / 4 * 4 + (pipe.pipeType % 4 + 1) % 4;
				// For example 11 turns to 8, and 8 to 9, staying in the group 8 to 11. The board
				// array changes before initAllColor recomputes colours from it.
				GameScreen.m_panel[pipe.j][pipe.i][IDefines.PANEL_PARAM_PIPE_TYPE] = pipe.pipeType;
				GameUtil.initAllColor();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// Leaving while loading would unload assets that are still being loaded.
			if (GameScreen.getGameScreenState() != IDefines.game_screen_state_loading) {
				main.changeScreen(ScreenState.MENU);
			}
			// The back key is always consumed, even while loading, so it is never passed on.
			return true;
		}
		// Other keys pass on; GameInputTest checks MENU.
		return false;
	}
}
