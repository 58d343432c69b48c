package com.jalnetor.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    private static String PREF_NAME = "SuperHero";

    private static String COMPLETE_LEVELS = "level_completed";

    private static String SOUND_SETTING = "sound_setting";

    private static String MUSIC_SETTING = "music_setting";

    public static int getHeighScore(Activity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        int score = prefs.getInt(COMPLETE_LEVELS, 0);
        return score;
    }

    public static void setHeighScore(int completeLevels, Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).
                edit();
        editor.putInt(COMPLETE_LEVELS, completeLevels);
        editor.commit();
    }

    public static boolean getSoundSetting(Activity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        boolean score = prefs.getBoolean(SOUND_SETTING, true);
        return score;
    }

    public static void setSoundSetting(boolean completeLevels, Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).
                edit();
        editor.putBoolean(SOUND_SETTING, completeLevels);
        editor.commit();
    }

    public static boolean getMusicSetting(Activity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        boolean score = prefs.getBoolean(MUSIC_SETTING, true);
        return score;
    }

    public static void setMusicSetting(boolean completeLevels, Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).
                edit();
        editor.putBoolean(MUSIC_SETTING, completeLevels);
        editor.commit();
    }

}
