/*
 * Checks the menu's three buttons: the sound toggle and its icon, the rate button that starts a
 * view intent, and Play, which swaps in a new screen with the driving controls on stage.
 */
package com.jalnetor.game;

import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends GameTest {

	private boolean soundIcon(String region) throws Exception {
		TextureAtlas atlas = field(screen(), "gamePlayUI");
		TextButton button = actor("soundButton");
		// Compares regions by identity, so the icon must be the very region the atlas holds under
		// that name.
		return ((TextureRegionDrawable) button.getStyle().up).getRegion() == atlas.findRegion(region);
	}

	@Test
	public void soundChoiceIsKeptAcrossRelaunchAndRestart() throws Exception {
		launch();
		assertTrue(game().isGameSoundPlay);
		tap("soundButton");
		assertFalse(game().isGameSoundPlay);
		assertTrue(soundIcon("soundoff"));
		tap("soundButton");
		assertTrue(game().isGameSoundPlay);
		assertTrue(soundIcon("sound"));
		// A third tap leaves sound off, which is the state the relaunch below must restore.
		tap("soundButton");

		launch();
		assertFalse(game().isGameSoundPlay);
		assertTrue(soundIcon("soundoff"));
		tap("playButton");
		int engine = plays("sounds/car_engine.mp3");
		driveUntilGameOver();
		assertEquals("no engine sound while sound is off", engine, plays("sounds/car_engine.mp3"));
		device.frames(60);
		Object ended = screen();
		// Button 1 of the game-over dialog is Restart. It must give a new screen that is already
		// in play rather than the menu, and it must keep sound off.
		tap(dialogButton(1));
		assertNotSame("Restart starts a new game", ended, screen());
		assertFalse(game().MenuUI);
		assertFalse(game().isGameSoundPlay);
	}

	@Test
	public void rateUsOpensTheStorePage() throws Exception {
		launch();
		tap("rateUs");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=YOUR_APP_ID", intent.getDataString());
	}

	@Test
	public void playStartsAGame() throws Exception {
		launch();
		Object menu = screen();
		tap("playButton");
		assertNotSame(menu, screen());
		assertFalse(game().MenuUI);
		// Each control's name is also the assertion message, so a failure names the missing
		// control.
		for (String control : new String[]{"speedSlider", "breakButton", "hornButton", "cameraButton", "doorOpenButton",
				"pauseButton", "scoreButton", "speedButton", "nextStationButton", "missionButton"}) {
			assertTrue(control, onStage(control));
		}
		assertEquals("Pick 25 passengers to complete this mission", text("missionButton"));
	}
}
