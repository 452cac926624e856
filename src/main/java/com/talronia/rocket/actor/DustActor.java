/*
 * Plays the dust frames from ResourceManager once at a fixed spot, then takes the actor off its
 * stage.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talronia.rocket.util.ResourceManager;

public class DustActor extends Actor {
    private Animation dust;
    private float dustX;
    private float dustY;
    private float stateTime = 0.0f;

    public DustActor(float x, float y) {
        this.dustX = x;
        this.dustY = y;
        // Each frame lasts 0.05 s, so ten frames play for 0.5 s.
        this.dust = new Animation(0.05f, ResourceManager.dust);
        this.stateTime = 0.0f;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        this.stateTime += Gdx.graphics.getDeltaTime();
        batch.draw(this.dust.getKeyFrame(this.stateTime), this.dustX, this.dustY);
        // The finished check runs after the draw, so the last frame is still shown on the frame
        // the actor is removed.
        if (this.dust.isAnimationFinished(this.stateTime)) {
            remove();
        }
    }
}
