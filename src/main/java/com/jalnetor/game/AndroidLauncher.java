/*
 * Android activity that starts the libGDX application and acts as its CallbackManager, so the
 * shared game code can reach saved scores and settings, interstitial ads and process exit.
 * onCreate builds the GL 3.0 configuration and the one InterstitialAd that every ad method reuses,
 * then hands this activity to BaseClass. Score, sound and music calls go straight to PrefUtils.
 */
package com.jalnetor.game;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zalvetec.BaseClass;
import com.zalvetec.manager.CallbackManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements CallbackManager {

	private static final String AD_UNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Created once in onCreate and shared by the ad listener and every ad method.
	 */
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL30 = true;
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL );
		// Set before any load, so each ad that finishes loading is shown at once, whether loadAdd
		// or showInterstialAd started the load.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}

			@Override
			public void onAdClosed() {
			}
		});

		// Runs last so the ad object already exists before the game can call back into this
		// activity.
		initialize(new BaseClass(this), config);
	}

	@Override
	public void savehighScore(int score) {
		PrefUtils.setHeighScore(score, this);
	}

	@Override
	public int getHighScore() {
		return PrefUtils.getHeighScore(this);
	}

	@Override
	public boolean getMusicSetting() {
		return PrefUtils.getMusicSetting(this);
	}

	@Override
	public void saveMusicSetting(boolean music) {
		PrefUtils.setMusicSetting(music, this);
	}

	@Override
	public boolean getSoundSetting() {
		return PrefUtils.getSoundSetting(this);
	}

	@Override
	public void saveSoundSetting(boolean sound) {
		PrefUtils.setSoundSetting(sound, this);
	}

	@Override
	public void showInterstialAd() {
		try {
			// Posted to the UI thread. If no ad is ready, this only starts a load, and the
			// listener shows the ad once it arrives.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (interstitialAd.isLoaded()){
						interstitialAd.show();
					}
					else
					{
						loadInterstitialAd();
					}
				}
			});
		} catch (Exception e) {
		}
	}

	private void loadInterstitialAd(){
		AdRequest interstitialRequest = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(interstitialRequest);
	}

	@Override
	public void loadAdd() {
		AdRequest interstitialRequest = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(interstitialRequest);
	}

	@Override
	public void exitGame() {
		// Ends the whole process at once instead of finishing the activity normally.
		android.os.Process.killProcess(android.os.Process.myPid());
	}


}
