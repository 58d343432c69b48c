/*
 * Static helpers that keep the high score and the sound and music toggles in one private
 * SharedPreferences file, so they survive restarts. Each call opens the same named file through
 * the given Activity, and each setter writes with commit, which blocks until the value is stored.
 */
package com.jalnetor.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    private static String PREF_NAME = "SuperHero";

    /**
     * The high score is kept under this key, so changing the string orphans scores already saved.
     */
    private static String HIGH_SCORE = "level_completed";

    private static String SOUND_SETTING = "sound_setting";

    private static String MUSIC_SETTING = "music_setting";

    public static int getHeighScore(Activity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Returns 0 until any score has been saved.
        return prefs.getInt(HIGH_SCORE, 0);
    }

    public static void setHeighScore(int highScore, Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).
                edit();
        editor.putInt(HIGH_SCORE, highScore);
        // Overwrites the stored value unconditionally, so the caller must decide whether the new
        // score beats the old one.
        editor.commit();
    }

    public static boolean getSoundSetting(Activity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Defaults to true, so sound starts on for a fresh install.
        return prefs.getBoolean(SOUND_SETTING, true);
    }

    public static void setSoundSetting(boolean sound, Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).
                edit();
        editor.putBoolean(SOUND_SETTING, sound);
        editor.commit();
    }

    public static boolean getMusicSetting(Activity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Music likewise stays on until a value is saved.
        return prefs.getBoolean(MUSIC_SETTING, true);
    }

    public static void setMusicSetting(boolean music, Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).
                edit();
        editor.putBoolean(MUSIC_SETTING, music);
        editor.commit();
    }

}
