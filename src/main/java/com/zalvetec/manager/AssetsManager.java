/*
 * A singleton AssetManager that owns the shared gameplay font and a static UI skin.
 * loadMenuScreenAsset builds the skin directly and blocks until its queued textures and atlases
 * load. loadAssets only queues the 3D models and sounds, so a caller can poll getProgress while
 * the manager keeps updating across frames. dispose releases everything and drops the singleton,
 * so the next getInstance starts fresh.
 */
package com.zalvetec.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetsManager extends AssetManager {
    private static AssetsManager instance;
    public BitmapFont font;
    public static Skin SKIN;

    /**
     * Private so getInstance is the only way in; the font is read from internal files here, so the
     * first getInstance call needs Gdx.files ready.
     */
    private AssetsManager() {
        font = new BitmapFont(Gdx.files.internal("font/gameplay.fnt"),
                Gdx.files.internal("font/gameplay.png"), false);
    }

    public static AssetsManager getInstance() {
        if (instance == null) {
            instance = new AssetsManager();
        }
        return instance;
    }

    public void loadMenuScreenAsset() {
        // The skin and atlas are built outside the load queue, so getProgress does not count them
        // and super.dispose does not free them; dispose frees SKIN itself.
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("font/uiskin.atlas"));
        SKIN = new Skin(Gdx.files.internal("font/uiskin.json"), atlas);
        load("sprites/menuui", TextureAtlas.class);
        load("sprites/clouds",TextureAtlas.class);

        load("images/break_pdl.png", Texture.class);
        load("images/gradientbackground.png", Texture.class);
        load("images/score_bg.png", Texture.class);
        load("images/game_over.png", Texture.class);
        load("images/r.jpg", Texture.class);
        load("images/g.jpg", Texture.class);
        load("images/closedoor.png",Texture.class);
        load("images/opendoor.png",Texture.class);
        load("images/stop.png",Texture.class);
        load("images/camera.png",Texture.class);
        load("images/door_red.png",Texture.class);
        load("images/score.png",Texture.class);
        load("images/1.png",Texture.class);
        load("images/logo.png",Texture.class);
        load("images/station.png",Texture.class);
        finishLoading();
    }

    public void loadAssets() {
        // Nothing is usable until update or finishLoading completes, and SoundManager fetches the
        // four sounds by these exact paths.
        load("models/sky.g3db", Model.class);
        load("models/green_track.g3db", Model.class);
        load("models/station.g3db",Model.class);
        load("models/car.g3db",Model.class);
        load("sounds/brake_sound.mp3",Sound.class);
        load("sounds/train_horn.mp3",Sound.class);
        load("sounds/car_engine.mp3",Sound.class);
        load("sounds/openDoor.mp3",Sound.class);
    }

    @Override
    public void dispose() {
        super.dispose();
        font.dispose();
        SKIN.dispose();
        instance = null;
    }
}
