/*
 * Shows the level goal as a text panel that falls from y 900 to 380, stays for a while, fades out
 * and removes itself. The constructor queues the fall and a run action that sets isDownEnd. draw
 * renders the text and then steps a three-state machine, so each state change shows from the next
 * frame. After the fade it switches the screen to the rocket display state.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.GameUtil;
import com.talronia.rocket.util.ResourceManager;

public class TargetShowActor extends Actor {

	private int showTime = 0;
	private String target = "等级";
	private String targetContent = "点燃 ";
	private String targetContent2 = " 个烟花";
	private final int STATE_DOWN = 0;// 坠下的过程
	private final int STATE_SHOW = 1;// 展示中...
	private final int STATE_DISAPPER = 2;// 消失中...
	private int state;
	private boolean isDownEnd = false;
	private int targetNum;
	private GameScreen screen;

	public TargetShowActor(GameScreen screen, int targetNum) {
		// Centres the combined width of the target label and the decoded level number, measured
		// with baseFont, then shifts 8 units left.
		setX((RocketFireMain.VIRTUAL_WIDTH - ResourceManager.baseFont.getBounds(target).width - ResourceManager.baseFont
				.getBounds(String.valueOf(GameUtil.Util_decode_int(screen.level_target))).width) / 2 - 8);
		setY(900);
		this.targetNum = targetNum;
		this.showTime = 2000;
		this.screen = screen;
		this.state = STATE_DOWN;
		this.isDownEnd = false;
		// pow4In starts slow and speeds up, so the panel accelerates into place over 0.85 seconds.
		Action down = Actions.moveTo(getX(), 380, 0.85f, Interpolation.pow4In);

		// The flag flips once the fall has finished, so the show phase waits for it.
		Action end = Actions.run(new Runnable() {
			@Override
			public void run() {
				isDownEnd = true;
			}
		});
		addAction(Actions.sequence(down, end));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
		// The fonts are shared through ResourceManager, so they carry this actor's colour,
		// including the alpha the fade lowers, only for these draws and are reset to white below
		// for other users.
		ResourceManager.fontCnTarget.setColor(getColor());
		ResourceManager.menuFont.setColor(getColor());
		ResourceManager.fontAddNum.setColor(getColor());
		ResourceManager.menuFont.drawMultiLine(batch, target, getX(), getY(), ResourceManager.baseFont.getBounds(target).width,
				HAlignment.CENTER);
		ResourceManager.menuFont.drawMultiLine(batch, String.valueOf(GameUtil.Util_decode_int(screen.level_target)), getX()
				+ ResourceManager.baseFont.getBounds(target).width, getY(),
				15 + ResourceManager.baseFont.getBounds(String.valueOf(GameUtil.Util_decode_int(screen.level_target))).width,
				HAlignment.RIGHT);
		// The second row sits 32 units lower: targetContent, then targetNum in fontAddNum, then
		// targetContent2, each at a fixed offset from x.
		ResourceManager.menuFont.drawMultiLine(batch, targetContent, getX() - 48, getY() - 32, 60, HAlignment.CENTER);
		ResourceManager.fontAddNum.drawMultiLine(batch, String.valueOf(targetNum), 3 + getX(), getY() - 32, 50, HAlignment.CENTER);
		ResourceManager.menuFont.drawMultiLine(batch, targetContent2, 61 + getX(), getY() - 32, 50, HAlignment.CENTER);
		ResourceManager.fontAddNum.setColor(1, 1, 1, 1);
		ResourceManager.baseFont.setColor(1, 1, 1, 1);
		ResourceManager.fontCnTarget.setColor(1, 1, 1, 1);
		ResourceManager.menuFont.setColor(1, 1, 1, 1);
		switch (state) {
		case STATE_DOWN: {
			// Stays in the falling state until the run action queued after the move has set the
			// flag.
			if (isDownEnd) {
				state = STATE_SHOW;
			}
		}
			break;
		case STATE_SHOW: {
			// showTime starts at 2000 and loses delta times IDefines.MS_P_S each frame; the fade
			// is queued only once because the state leaves SHOW at the same moment.
			if (showTime <= 0) {
				state = STATE_DISAPPER;
				Action actionAlp = Actions.alpha(0f, 0.25f);
				addAction(actionAlp);
			} else {
				showTime -= Gdx.graphics.getDeltaTime() * IDefines.MS_P_S;
			}
		}
			break;
		case STATE_DISAPPER: {
			// Removal waits until the 0.25 second fade and every other queued action have
			// finished, and only then tells the screen to show the rockets.
			if (getActions().size == 0) {
				screen.setInitActorsState(IDefines.init_actors_state_Rocket_Show);
				remove();
			}
		}
		}
	}

}
