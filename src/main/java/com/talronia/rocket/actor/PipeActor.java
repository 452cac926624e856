/*
 * Renders one cell of the pipe grid: an opaque box, the pipe image on top, a white overlay while
 * it turns, and an optional dust animation. The cell's look is driven by the shared
 * GameScreen.m_panel array indexed [j][i]. Other code sets the colour, destroy and colour-changed
 * flags there, and each draw call runs setPipeAndColor to pick the matching image once the rotate
 * or drop action has finished. resetPipe recycles the actor for a new cell and type, and
 * isOnTouched tests a screen-space point against its bounds.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.util.GameUtil;
import com.talronia.rocket.util.ResourceManager;
import com.talronia.rocket.util.SoundsMandager;

public class PipeActor extends Actor {
	/**
	 * Shared by every pipe, so many pipes landing together play the drop sound at most once per
	 * 230 ms.
	 */
	private static long lastPlayDownSoundTime = 0;

	private Sprite pipeBoxBlue;
	private Sprite pipeBoxGreen;
	private Sprite whiteBlock;
	private boolean isDown = false;

	private Animation dust;
	/**
	 * Dust animation time in seconds; -1 means no dust is playing.
	 */
	private float stateTime ;
	public boolean isOnFire;

	private int i_index = 0;
	private int j_index = 0;
	public int i;
	public int j;
	private TextureRegion pipeRegion;
	public int pipeType;
	public int oriType;
	public boolean isFlameOn = false;
	public boolean isFlameEnd = false;
	public GoldCoinActor coin = null;
	private boolean isRoating = false;
	private float dustX, dustY;

	public PipeActor(GameScreen m, int type, float _drawX, float _drawY, int _i,
			int _j) {
		setX(_drawX);
		setY(_drawY);
		setWidth(GameScreen.PIPE_WIDTH);
		setHeight(GameScreen.PIPE_HEIGHT);
		i = _i;
		j = _j;
		pipeType = type;
		oriType = pipeType;
		// The type indexes the region tables as row type / 4 and column type % 4. For example,
		// type 17 gives row 4, column 1, and row 4 selects the blue box.
		i_index = oriType / 4;
		j_index = oriType % 4;
		stateTime = -1;
		isFlameOn = false;
		pipeBoxBlue = new Sprite(ResourceManager.bluebox);
		pipeBoxGreen = new Sprite(ResourceManager.greenbox);
		whiteBlock = new Sprite(ResourceManager.whiteblock);
		isRoating = false;
	}

	public void resetPipe(int type, float _drawX, float _drawY, int _i, int _j) {
		setVisible(true);
		setX(_drawX);
		setY(_drawY);
		setWidth(GameScreen.PIPE_WIDTH);
		setHeight(GameScreen.PIPE_HEIGHT);
		i = _i;
		j = _j;
		pipeType = type;
		oriType = pipeType;
		i_index = oriType / 4;
		j_index = oriType % 4;
		// A stateTime of exactly 0 means setDustOn has just started dust for this cell, so it is
		// kept; any other value stops the dust. Resetting also marks the cell green in m_panel and
		// assigns the initial pipe image, which the constructor does not.
		if (stateTime != 0)
			stateTime = -1;
		setRotation(0);
		GameScreen.m_panel[j][i][IDefines.PANEL_PARAM_COLOR] = IDefines.color_green;
		pipeRegion = ResourceManager.pipes_green[i_index][j_index];
		isFlameOn = false;
		isRoating = false;
	}

	public void addRoateAction() {
		float angle = -90;
		// A quarter turn clockwise over 0.135 s. isRoating keeps the white overlay and the box's
		// rotation live until the action ends.
		Action roate = Actions.rotateBy(angle, 0.135f);
		isRoating = true;
		addAction(roate);
		SoundsMandager.playSound(SoundsMandager.pipe_roate, 1f);
	}

	public void addDownAction(float toY, float downTime) {
		isDown = true;
		// pow2In starts the drop slowly and speeds it up. isDown makes the next image update play
		// the landing sound.
		Action action = Actions.moveTo(getX(), toY, downTime, Interpolation.pow2In);
		addAction(action);
	}

	/**
	 * Only applies once all actions have finished and the cell's colour-changed flag is set; the flag
	 * is cleared afterwards so the region is chosen once per change.
	 */
	public void setPipeAndColor() {
		if (this.getActions().size == 0) // when action end
			if (GameScreen.m_panel[j][i][IDefines.PANEL_PARAM_COLOR_CHANGED_FLAG] == IDefines.color_changed_flag_yes) {
				int iColor = GameScreen.m_panel[j][i][IDefines.PANEL_PARAM_COLOR];
				// The destroy colour shows the destroy frames and triggers the coin, which is detached so
				// it is triggered only once.
				if (iColor == IDefines.color_detory_animation_highGreen) {
					pipeRegion = ResourceManager.pipes_destory_animation[i_index][j_index];
					if (coin != null) {
						coin.setStateExplore(true);
						clearCoin();
					}
				} else {
					// The destroy flag takes priority over red and orange.
					if (GameScreen.m_panel[j][i][IDefines.PANEL_PARAM_DESTROY_FLAG] == IDefines.destroy_flag_destory) {
						pipeRegion = ResourceManager.pipes_fire[i_index][j_index];
					} else if (iColor == IDefines.color_red) {
						pipeRegion = ResourceManager.pipes_red[i_index][j_index];
					} else if (iColor == IDefines.color_orange) {
						pipeRegion = ResourceManager.pipes_orange[i_index][j_index];
					} else {
						pipeRegion = ResourceManager.pipes_green[i_index][j_index];
					}
				}
				GameScreen.m_panel[j][i][IDefines.PANEL_PARAM_COLOR_CHANGED_FLAG] = IDefines.color_changed_flag_none; // finish roate,down ,move that will
										// change setpipeandcolor
				if (isDown) {
					isDown = false;
					if (System.currentTimeMillis() > lastPlayDownSoundTime + 230) {
						SoundsMandager.playSound(SoundsMandager.pipe_down, 0.85f);
						lastPlayDownSoundTime = System.currentTimeMillis();
					}
				}
			}
	}

	public void clearCoin() {
		coin = null;
	}
	
	public void setDustOn() {
		if (dust == null)
			dust = new Animation(0.05f, ResourceManager.dust);
		// Starting at 0 and copying the current position pins the dust where the pipe is now, even
		// if the pipe later moves or is hidden.
		stateTime = 0.0f;
		dustX = getX();
		dustY = getY();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		long startTime = System.currentTimeMillis();
		if (isVisible()) {
			setPipeAndColor();

			if (i_index == 4) {
				pipeBoxBlue.setOrigin(GameScreen.PIPE_WIDTH / 2.0f,
						GameScreen.PIPE_HEIGHT / 2.0f);
				pipeBoxBlue.setX(getX());
				pipeBoxBlue.setY(getY());
				// When idle, the box is drawn unrotated whatever the actor's rotation is; it
				// follows the actor only while an action is running or a turn is flagged.
				if (!isRoating && this.getActions().size == 0)
					pipeBoxBlue.setRotation(0);
				else
					pipeBoxBlue.setRotation(getRotation());
			} else {
				pipeBoxGreen.setOrigin(GameScreen.PIPE_WIDTH / 2.0f,
						GameScreen.PIPE_HEIGHT / 2.0f);
				pipeBoxGreen.setX(getX());
				pipeBoxGreen.setY(getY());
				if (!isRoating && this.getActions().size == 0)
					pipeBoxGreen.setRotation(0);
				else
					pipeBoxGreen.setRotation(getRotation());
			}

			// The box is drawn with blending off so it is opaque. Blending is then restored for
			// the pipe image, which is rotated about the cell's centre.
			RocketFireMain.BATCH.disableBlending();

			if (i_index == 4) {
				pipeBoxBlue.draw(batch);
			} else {
				pipeBoxGreen.draw(batch);
			}

			RocketFireMain.BATCH.enableBlending();

			RocketFireMain.BATCH.draw(pipeRegion, getX(), getY(), GameScreen.PIPE_WIDTH
					/ 2, GameScreen.PIPE_HEIGHT / 2, GameScreen.PIPE_WIDTH, GameScreen.PIPE_HEIGHT, 1f, 1f,
					getRotation());

			if (isRoating && this.getActions().size != 0) {
				whiteBlock.setOrigin(GameScreen.PIPE_WIDTH / 2.0f, GameScreen.PIPE_HEIGHT / 2.0f);
				whiteBlock.setX(getX());
				whiteBlock.setY(getY());
				whiteBlock.setRotation(getRotation());
				whiteBlock.draw(batch);
			}
			if (isRoating && this.getActions().size == 0) {
				isRoating = false;
			}
		}
		// Dust frames last 0.05 s each, and once the animation is over stateTime returns to -1.
		// The dust plays whether or not the pipe is visible.
		if (stateTime != -1) {
			batch.draw(dust.getKeyFrame(stateTime), dustX, dustY);
			stateTime += Gdx.graphics.getDeltaTime();
			if (dust.isAnimationFinished(stateTime)) {
				stateTime = -1.0f;
			}
		}
		long endTime = System.currentTimeMillis();
		GameUtil.Dbg("pipeactor draw cost time:" + (endTime - startTime), -1);
	}

	/**
	 * Compares a point in screen pixels, with y measured from the top, against the actor's stage
	 * box after scaling by resize_scale, shifting by the offsets and flipping against new_H. For
	 * example, with x = 100, scale 2 and resize_off_x 10, the left edge is at 210.
	 */
	public boolean isOnTouched(float x, float y) {
		return x >= getX() * RocketFireMain.resize_scale + RocketFireMain.resize_off_x
				&& x < (getX() * RocketFireMain.resize_scale + (getWidth()) * RocketFireMain.resize_scale + RocketFireMain.resize_off_x)
				&& y >= RocketFireMain.new_H - (getY() + getHeight()) * RocketFireMain.resize_scale
						- RocketFireMain.resize_off_y
				&& y < RocketFireMain.new_H - getY() * RocketFireMain.resize_scale - RocketFireMain.resize_off_y;
	}
}
