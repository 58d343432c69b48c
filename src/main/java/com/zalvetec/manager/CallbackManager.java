/*
 * Platform hooks the game calls to exit, load and show ads, and persist the high score and the
 * sound and music switches.
 */
package com.zalvetec.manager;

public interface CallbackManager {
    void exitGame();

    void loadAdd();

    void showInterstialAd();

    int getHighScore();

    void savehighScore(int mScore);

    void saveSoundSetting(boolean isOn);

    boolean getSoundSetting();

    void saveMusicSetting(boolean isOn);

    boolean getMusicSetting();
}
