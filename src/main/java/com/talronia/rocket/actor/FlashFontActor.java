/*
 * Shows a short text pop-up run by a four-step state machine that draw advances. It fades in while
 * growing to 1.65 by 1.5, shrinks back to normal size, holds for a while, then fades out over 0.45
 * s and removes itself. Each step waits until the actor's action list is empty, so the state only
 * moves on after the queued tweens have finished. The text uses the shared fontAddNum, whose scale
 * and color are set for this draw and then put back to 1 and white.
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

public class FlashFontActor extends Actor {
    private static final int STATE_DISAPPER = 3;
    private static final int STATE_SCALE_BIG = 0;
    private static final int STATE_SCALE_NORMAL = 1;
    private static final int STATE_SHOW = 2;
    private int lifeTime;
    private int state;
    private String text;

    public FlashFontActor(String str, float x, float y) {
        setX(x);
        setY(y);
        this.text = str;
        this.lifeTime = 800;
        this.state = STATE_SCALE_BIG;
        setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // The fade-in and the growth run together; the fade ends after 0.12 s and the growth after
        // 0.18 s, and the first state waits for the longer one.
        Action action = Actions.scaleTo(1.65f, 1.5f, 0.18f);
        addAction(action);
        Action actionAlp = Actions.alpha(1.0f, 0.12f);
        addAction(actionAlp);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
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
                // lifeTime drops each frame by the frame delta times MS_P_S. The int cast drops
                // the fraction on every step.
                this.lifeTime = (int) (this.lifeTime - (Gdx.graphics.getDeltaTime() * IDefines.MS_P_S));
                if (this.lifeTime <= 0) {
                    this.state = STATE_DISAPPER;
                    // Opacity is set to full first, so the fade-out always starts from 1.
                    setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    Action actionAlp = Actions.alpha(0.0f, 0.45f);
                    addAction(actionAlp);
                    break;
                }
                break;
            case STATE_DISAPPER:
                if (getActions().size == 0) {
                    remove();
                    break;
                }
                break;
        }
        ResourceManager.fontAddNum.setScale(getScaleX(), getScaleY());
        ResourceManager.fontAddNum.setColor(getColor());
        // The baseline is raised by half of PIPE_HEIGHT plus half of the scaled text height, which
        // roughly centers the text vertically on that point.
        float y = getY() + (IDefines.PIPE_HEIGHT / 2);
        BitmapFont.TextBounds textBounds = ResourceManager.fontAddNum.getBounds(this.text);
        // With a wrap width of 42 and CENTER, each line is centered within 42 units to the right
        // of getX().
        ResourceManager.fontAddNum.drawMultiLine(batch, this.text, getX(), (textBounds.height / 2.0f) * getScaleY() + y, 42.0f, BitmapFont.HAlignment.CENTER);
        // fontAddNum is shared with other actors, so its scale and color are put back after this
        // draw.
        ResourceManager.fontAddNum.setScale(1.0f, 1.0f);
        ResourceManager.fontAddNum.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
