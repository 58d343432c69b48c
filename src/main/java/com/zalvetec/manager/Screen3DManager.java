/*
 * Base class for 3D screens: show builds sprite, model and decal batches, a 67-degree perspective
 * camera, a Stage and an empty Environment for subclasses to use. render clears color and depth to
 * sky blue and advances the stage by delta, and dispose frees the batches and the stage. show must
 * run before render or dispose, because every field is null until then.
 */
package com.zalvetec.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Screen3DManager extends ScreenAdapter {

    protected SpriteBatch batch;
    protected ModelBatch modelBatch;
    protected PerspectiveCamera camera;
    protected Stage stage;
    protected Environment lights;
    protected DecalBatch decalBatch;

    @Override
    public void show() {
        batch = new SpriteBatch();
        modelBatch = new ModelBatch();
        // the camera stands at the train and looks down the track (-z)
        camera = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.set(0, 1f, 0);
        // The target is 0.5 below the eye and 10 units ahead, which tilts the view down by about
        // 2.9 degrees.
        camera.lookAt(0, 0.5f, -10);
        camera.near = 0.1f;
        camera.far = 300f;
        camera.update();
        stage = new Stage();
        lights = new Environment();
        // CameraGroupStrategy orders decals by this camera, so the camera must be built first.
        decalBatch = new DecalBatch(new CameraGroupStrategy(camera));
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.5f, 0.8f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        stage.act(delta);
    }

    public void fixUpdate(double alpha) {
    }

    @Override
    public void dispose() {
        batch.dispose();
        modelBatch.dispose();
        stage.dispose();
        decalBatch.dispose();
    }
}
