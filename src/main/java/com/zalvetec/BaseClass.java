/*
 * Boots the game: create builds a ScreenManager from the platform callbacks and forces the menu
 * screen to exist, render forwards each frame's delta time to the current screen, and dispose
 * frees that screen and the shared asset singleton.
 */
package com.zalvetec;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.zalvetec.manager.AssetsManager;
import com.zalvetec.manager.CallbackManager;
import com.zalvetec.manager.ScreenManager;

public class BaseClass extends ApplicationAdapter {

    /**
     * Static so screens can reach it through getManagerScreen to switch screens; it stays null
     * until create runs.
     */
    private static ScreenManager screenManager;
    private CallbackManager cbManager;

    public BaseClass(CallbackManager cbManager) {
        this.cbManager = cbManager;
    }

    @Override
    public void create() {
        screenManager = new ScreenManager(cbManager);
        screenManager.getScreen();
    }

    @Override
    public void render() {
        super.render();
        if (screenManager.getScreen() != null) {
            screenManager.getScreen().render(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        screenManager.getScreen().dispose();
        AssetsManager.getInstance().dispose();
    }

    public static ScreenManager getManagerScreen() {
        return screenManager;
    }
}
