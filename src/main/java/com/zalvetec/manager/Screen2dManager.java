/*
 * Base class for 2D screens: show creates the batch that subclasses draw with, render clears to
 * opaque black, and dispose frees the batch.
 */
package com.zalvetec.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Screen2dManager extends ScreenAdapter {

    protected SpriteBatch batch;

    @Override
    public void show() {
        batch = new SpriteBatch();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void dispose() {
        // Needs show to have run first, since batch is null until then.
        batch.dispose();
    }
}
