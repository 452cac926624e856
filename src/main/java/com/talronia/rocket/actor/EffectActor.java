/*
 * Wraps a libGDX particle effect as a stage actor. The constructor loads the effect file chosen by
 * type and, for gold, by goldId, then adds the actor to the given stage itself. Each draw moves
 * the effect to the actor's position and advances it by the frame delta. Once the effect reports
 * complete, it is disposed and the actor removes itself. updateXY lets a caller keep the effect on
 * a moving object.
 */
package com.talronia.rocket.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class EffectActor extends Actor {
    public static final int EFFECT_TYPE_GET_GOLD = 2;
    public static final int EFFECT_TYPE_ROCKET_FIRE = 1;
    public static final int EFFECT_TYPE_ROCKET_UPGRADE = 0;
    private ParticleEffect effect;
    private Stage stage;

    public EffectActor(Stage stage, int type, float x, float y, int goldId) {
        this.stage = stage;
        setX(x);
        setY(y);
        this.effect = new ParticleEffect();
        switch (type) {
            // Any other type loads nothing and the effect completes at once.
            case EFFECT_TYPE_ROCKET_UPGRADE:
                // The second argument is the directory where the effect's image files are looked
                // up.
                this.effect.load(Gdx.files.internal("data/rocketUpdate.p"), Gdx.files.internal("data"));
                int len = this.effect.getEmitters().size;
                for (int i = 0; i < len; i++) {
                    ParticleEmitter emitter = this.effect.getEmitters().get(i);
                    // Only the upgrade effect gets linear filtering, which smooths its sprites
                    // when they are scaled.
                    emitter.getSprite().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                }
                break;
            case EFFECT_TYPE_ROCKET_FIRE:
                this.effect.load(Gdx.files.internal("data/RocketFire.p"), Gdx.files.internal("data"));
                break;
            case EFFECT_TYPE_GET_GOLD:
                // goldId 1 to 4 picks its own file; any other value falls back to goldGet_1.
                switch (goldId) {
                    case 1:
                        this.effect.load(Gdx.files.internal("data/goldGet_1.p"), Gdx.files.internal("data"));
                        break;
                    case 2:
                        this.effect.load(Gdx.files.internal("data/goldGet_2.p"), Gdx.files.internal("data"));
                        break;
                    case 3:
                        this.effect.load(Gdx.files.internal("data/goldGet_3.p"), Gdx.files.internal("data"));
                        break;
                    case 4:
                        this.effect.load(Gdx.files.internal("data/goldGet_4.p"), Gdx.files.internal("data"));
                        break;
                    default:
                        this.effect.load(Gdx.files.internal("data/goldGet_1.p"), Gdx.files.internal("data"));
                        break;
                }
        }
        // reset restarts every emitter, so the effect begins from time zero once it is on the
        // stage.
        this.effect.reset();
        this.stage.addActor(this);
    }

    public void updateXY(float x, float y) {
        setX(x);
        setY(y);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (this.effect == null || this.effect.isComplete()) {
            // The effect loaded its own textures, so they are released with it.
            if (this.effect != null) {
                this.effect.dispose();
            }
            remove();
            return;
        }
        // The position is set on every frame, so a call to updateXY moves the live emitters as
        // well.
        this.effect.setPosition(getX(), getY());
        // draw with a delta also updates the particles, so no separate update call is needed.
        this.effect.draw(batch, Gdx.graphics.getDeltaTime());
    }
}
