/*
 * Draws the looping flame frames from ResourceManager at the actor's position. startTime lets
 * several flames start on different frames.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talronia.rocket.util.ResourceManager;

public class FlameActor extends Actor {
    private Animation flame;
    private TextureRegion keyFrame;
    private float stateTime = 0.0f;

    public FlameActor(float x, float y, float startTime) {
        setX(x);
        setY(y);
        this.stateTime = startTime;
        // 0.1 s per frame; a startTime of 0.25 starts on the third frame.
        this.flame = new Animation(0.1f, ResourceManager.tr_flames);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        this.stateTime += Gdx.graphics.getDeltaTime();
        // Looping means the animation never finishes, so this actor never removes itself.
        this.keyFrame = this.flame.getKeyFrame(this.stateTime, true);
        // The origin at the region's center, with scale 1 and rotation 0, draws the frame at full
        // size with its lower-left corner at (getX(), getY()).
        batch.draw(this.keyFrame, getX(), getY(), this.keyFrame.getRegionWidth() / 2.0f, this.keyFrame.getRegionHeight() / 2.0f, this.keyFrame.getRegionWidth(), this.keyFrame.getRegionHeight(), 1.0f, 1.0f, 0.0f);
    }
}
