package com.talronia.rocket.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.util.LevelManger;
import com.talronia.rocket.util.ResourceManager;
import com.talronia.rocket.util.SoundsMandager;

/**
 * One of the ten lanterns that are the level's clock. While the lantern timer runs, only the lit
 * lantern at LevelManger's countdown index loses time; at zero it goes off and the index moves on.
 */
public class LanternActor extends Actor {
	public boolean isOn = true;
	private int index;
	private int offTime = 0;

	public LanternActor(int index, float x, float y) {
		this.index = index;
		setX(x);
		setY(y);
	}

	public void setOffTime(int mills) {
		offTime = mills;
	}

	public void setOffTimeByLoad(int mills) {
		offTime = mills;
	}

	public int getOffTime() {
		return offTime;
	}

	public void setLanternOn() {
		isOn = true;
	}

	public void setLanternOff() {
		setLanternOffSilent();
		SoundsMandager.playSound(SoundsMandager.Lantern_01);
	}

	public void setLanternOffSilent() {
		isOn = false;
		// A lantern that has gone off keeps no leftover time.
		offTime = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// An off lantern never counts down, even when the countdown index points at it.
		if (isOn && LevelManger.isLanterUpdateTime() && LevelManger.getLanterCountDownIndex() == index) {
			// Whole units per frame; the cast truncates, so a frame too short to reach one unit
			// takes nothing off.
			offTime -= (int) (delta * IDefines.MS_P_S);
			// At or below zero, so overshoot still ends it; time past zero is not carried over to
			// the next lantern.
			if (offTime <= 0) {
				setLanternOff();
				// The index moves only after this lantern is off, so the next lantern starts
				// counting on the next frame.
				LevelManger.addLanterCountDownIndex();
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Texture texture = ResourceManager.lanternoff;
		if (isOn) {
			// The lantern counting down is the dim one, as DataSave's CURRENT_LANTERN_DIM_INDEX says.
			texture = LevelManger.getLanterCountDownIndex() == index ? ResourceManager.lanterDim
					: ResourceManager.lanter;
		}
		batch.draw(texture, getX(), getY());
	}
}
