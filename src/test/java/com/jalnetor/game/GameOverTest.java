/*
 * Covers how a run ends: pausing and resuming, running a red light into game over, and keeping the
 * best score. Each test drives with the throttle helpers until it reaches a state, then works the
 * dialog on the stage through its buttons. Button 0 leads back to the menu, and button 1 resumes.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvetec.utils.DialogueBox;

import org.junit.Test;

import static org.junit.Assert.*;

public class GameOverTest extends GameTest {

	/**
	 * Climbs from the dialog's first button to its button table, then to the dialog itself, and
	 * reads that dialog's label field.
	 */
	private String dialogText() throws Exception {
		Label label = field(dialogButton(0).getParent().getParent(), "label");
		return label.getText().toString();
	}

	@Test
	public void pauseStopsTheTrainUntilResumed() throws Exception {
		play();
		fullThrottle();
		device.run(1);
		letGoThrottle();
		tap("pauseButton");
		assertTrue(game().isGamePaused);
		float paused = carZ();
		device.frames(30);
		assertEquals(paused, carZ(), 0f);
		assertFalse(onStage("speedSlider"));

		tap(dialogButton(1));
		assertFalse(game().isGamePaused);
		assertTrue(onStage("speedSlider"));
		assertEquals("the pause's half alpha goes with it", 1f, ((SpriteBatch) field(screen(), "batch")).getColor().a, 0f);
		device.frames(30);
		assertTrue("the train goes on", carZ() < paused);

		tap("pauseButton");
		DialogueBox dialog = field(screen(), "dialogueBoxPaused");
		dialog.text("Paused");
		// The message is the last child of the content table.
		assertEquals("the dialog shows its message", "Paused", ((Label) dialog.getContentTable().getChildren().peek()).getText().toString());
		tap(dialogButton(0));
		assertTrue("Run again returns to the menu", game().MenuUI);
		assertTrue(onStage("playButton"));
	}

	@Test
	public void runningARedLightEndsTheGame() throws Exception {
		play();
		InterstitialAd ad = field(activity, "interstitialAd");
		assertFalse(ad.isLoaded());
		// At full throttle the train runs past the station without stopping, which sets
		// isGameOver, and the loop gives up after 1500 frames.
		driveUntilGameOver();
		float stopped = carZ();
		assertTrue(carZ() < stationZ());
		assertTrue(onStage("gameOverButton"));
		Actor banner = actor("gameOverButton");
		assertTrue("an interstitial ad is asked for", ad.isLoaded());
		float x = banner.getX();
		device.frames(5);
		assertTrue("the banner slides across", banner.getX() > x);
		device.frames(60);
		assertEquals(stopped, carZ(), 0f);
		assertEquals("Score : 0 \nHigh Score : 0", dialogText());
		ShaderProgram shader = field(field(field(screen(), "render"), "shader"), "program");
		tap(dialogButton(0));
		assertTrue("Run again returns to the menu", game().MenuUI);
		assertTrue(onStage("playButton"));
		// libGDX keeps each managed ShaderProgram in a static map per Application. Tapping Run
		// again must have disposed the old program, which takes it out of that list, and contains
		// checks by identity.
		ObjectMap<Application, Array<ShaderProgram>> managed = field(shader, "shaders");
		assertFalse("the ended game's shader is released", managed.get(Gdx.app).contains(shader, true));
	}

	@Test
	public void aBetterScoreIsKeptAsTheHighScore() throws Exception {
		play();
		stopAtStation();
		tap("doorOpenButton");
		tap("doorOpenButton");
		device.run(1);
		int score = game().gameScore;
		driveUntilGameOver();
		device.frames(60);
		assertEquals("Score : " + score + " \nHigh Score : " + score, dialogText());

		// The second play() relaunches the app, yet the high score shown is the first run's, so it
		// is kept across launches.
		play();
		driveUntilGameOver();
		device.frames(60);
		assertEquals("a worse score leaves it", "Score : 0 \nHigh Score : " + score, dialogText());
		assertEquals(score, PrefUtils.getHeighScore(activity));
	}
}
