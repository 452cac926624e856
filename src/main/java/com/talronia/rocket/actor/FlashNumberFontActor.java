/*
 * Shows an adding-up score bonus such as "+30" that callers keep adding to. addNumber adds to
 * scoreNum and rebuilds the text, setScaleState starts the pop-in (a fade-in while growing to
 * 1.5), and draw then steps through shrink, hold and fade-out. Nothing is drawn and no state
 * changes while scoreNum is 0. When the fade ends, resetNumberAcotr zeroes the score, so the actor
 * stays on the stage but hidden until more is added.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.util.ResourceManager;

public class FlashNumberFontActor extends Actor {
    private static final int STATE_DISAPPER = 4;
    private static final int STATE_SCALE_ADD = 0;
    private static final int STATE_SCALE_BIG = 1;
    private static final int STATE_SCALE_NORMAL = 2;
    private static final int STATE_SHOW = 3;
    private int lifeTime;
    private int scoreNum;
    private int state;
    private String text;

    public FlashNumberFontActor(float x, float y) {
        setX(x);
        setY(y);
        // The first hold lasts 400 countdown units; every later one lasts 800, as set by
        // resetNumberAcotr.
        intNumberAcotr();
    }

    public void intNumberAcotr() {
        this.lifeTime = 400;
        this.scoreNum = 0;
        this.state = STATE_SCALE_ADD;
    }

    public void addNumber(int addNum) {
        this.scoreNum += addNum;
        this.text = "+" + this.scoreNum;
        // draw has no case for STATE_SCALE_ADD, so the actor sits in this state until
        // setScaleState is called. Adding 10 and then 20 shows "+30", and an add during the hold
        // or the fade stops that countdown.
        this.state = STATE_SCALE_ADD;
    }

    public int getScoreNum() {
        return this.scoreNum;
    }

    /**
     * Meant to follow addNumber. It starts the fade-in and the growth together and moves on to the
     * state that waits for them to finish.
     */
    public void setScaleState() {
        setColor(1.0f, 1.0f, 1.0f, 0.0f);
        Action action = Actions.scaleTo(1.5f, 1.5f, 0.18f);
        addAction(action);
        Action actionAlp = Actions.alpha(1.0f, 0.12f);
        addAction(actionAlp);
        this.state = STATE_SCALE_BIG;
    }

    public void resetNumberAcotr() {
        this.scoreNum = 0;
        this.lifeTime = 800;
        this.state = STATE_SCALE_ADD;
        // The fade-out leaves alpha at 0, so full opacity is restored here; scale is already back
        // to 1 after the shrink step.
        setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Before the first addNumber the text is still null, and this check keeps it from being
        // drawn.
        if (this.scoreNum > 0) {
            ResourceManager.fontAddNum.setScale(getScaleX(), getScaleY());
            ResourceManager.fontAddNum.setColor(getColor());
            float y = getY() + (IDefines.PIPE_HEIGHT / 2);
            BitmapFont.TextBounds textBounds = ResourceManager.fontAddNum.getBounds(this.text);
            ResourceManager.fontAddNum.drawMultiLine(batch, this.text, getX(), (textBounds.height / 2.0f) * getScaleY() + y, 42.0f, BitmapFont.HAlignment.CENTER);
            ResourceManager.fontAddNum.setScale(1.0f, 1.0f);
            ResourceManager.fontAddNum.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // The state advances after the text is drawn, so each frame shows the scale and color
            // from before this step.
            switch (this.state) {
                case STATE_SCALE_BIG:
                    if (getActions().size == 0) {
                        this.state = STATE_SCALE_NORMAL;
                        Action action = Actions.scaleTo(1.0f, 1.0f, 0.18f);
                        addAction(action);
                        break;
                    }
                    break;
                case STATE_SCALE_NORMAL:
                    if (getActions().size == 0) {
                        this.state = STATE_SHOW;
                        break;
                    }
                    break;
                case STATE_SHOW:
                    this.lifeTime = (int) (this.lifeTime - (Gdx.graphics.getDeltaTime() * IDefines.MS_P_S));
                    if (this.lifeTime <= 0) {
                        this.state = STATE_DISAPPER;
                        setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        Action actionAlp = Actions.alpha(0.0f, 0.45f);
                        addAction(actionAlp);
                        break;
                    }
                    break;
                case STATE_DISAPPER:
                    if (getActions().size == 0) {
                        // Unlike FlashFontActor, the actor is not removed; zeroing the score hides
                        // it until the next addNumber.
                        resetNumberAcotr();
                        break;
                    }
                    break;
            }
        }
    }
}
