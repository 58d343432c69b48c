/*
 * Holds the one current Screen and swaps it on request: getScreen lazily builds and shows a menu
 * screen, and createScreen disposes the current screen before building, showing and returning the
 * one picked by a screen constant.
 */
package com.zalvetec.manager;

import com.badlogic.gdx.Screen;
import com.zalvetec.screen.LoadingScreen;
import com.zalvetec.screen.MenuScreen;
import com.zalvetec.screen.PlayScreen;

public class ScreenManager {

    public static final int LOADINGSCREEN = -1;
    public static final int MENUSCREEN = 0;
    public static final int PLAYSCREEN = 1;

    private Screen nowScreen;
    private CallbackManager cbManager;

    public ScreenManager(CallbackManager cbManager) {
        this.cbManager = cbManager;
    }

    public Screen getScreen() {
        if (nowScreen == null) {
            nowScreen = new MenuScreen(cbManager);
            nowScreen.show();
        }
        return nowScreen;
    }

    public Screen createScreen(int select) {
        switch (select) {
            case LOADINGSCREEN:
                clearNowScreen();
                nowScreen = new LoadingScreen();
                break;
            case MENUSCREEN:
                clearNowScreen();
                nowScreen = new MenuScreen(cbManager);
                break;
            case PLAYSCREEN:
                clearNowScreen();
                nowScreen = new PlayScreen(cbManager);
                break;
        }
        // A value that matches no constant leaves nowScreen unchanged, so show runs again on the
        // existing screen.
        nowScreen.show();
        return nowScreen;
    }

    private void clearNowScreen() {
        if (nowScreen != null) {
            nowScreen.dispose();
        }
    }
}
