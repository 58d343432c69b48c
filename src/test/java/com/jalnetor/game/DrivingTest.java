/*
 * Drives a freshly started game through its touch controls and checks what the throttle, brake,
 * horn, camera, mission banner and door do. Each test starts with play() and works the widgets
 * with press, release, tap and a slider drag. It moves time forward with device frames. It then
 * reads the results from GameUtils fields, widget text, model positions and each sound file's play
 * count.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class DrivingTest extends GameTest {

	@Test
	public void throttleDrivesTheTrainDownTheTrack() throws Exception {
		play();
		PerspectiveCamera camera = field(screen(), "camera");
		List<Decal> clouds = field(field(screen(), "render"), "envoDecals");
		Decal firstCloud = clouds.get(0);
		// These are the starting positions. The train runs toward smaller z, so every later check
		// of progress looks for a drop in z.
		float cameraZ = camera.position.z, carZ = models().getPlayerCar().getTranslation().z;
		float skyZ = models().getSkyModel().transform.getTranslation(new Vector3()).z;
		int engine = plays("sounds/car_engine.mp3");
		assertTrue("the third track piece lies beyond the second", models().getEnvo3().getTranslation().z < models().getEnvo1().getTranslation().z);
		fullThrottle();
		device.frames(5);
		assertEquals(100, game().speed);
		assertEquals("100 Km/h", text("speedButton"));
		// This runs about 150 frames, and each of the three moving things must then have dropped
		// by more than 8 units in z.
		device.run(2.5f);
		assertTrue(camera.position.z < cameraZ - 8);
		assertTrue(models().getPlayerCar().getTranslation().z < carZ - 8);
		assertTrue(models().getSkyModel().transform.getTranslation(new Vector3()).z < skyZ - 8);
		// A track piece that began behind the train has been placed again ahead of it, which shows
		// as a z smaller than the camera's.
		assertTrue("the first track piece is moved ahead", models().getEnvo().getTranslation().z < camera.position.z);
		assertTrue("the first cloud is moved ahead", firstCloud.getPosition().z < camera.position.z);
		// Many frames pass at speed, yet the engine sound counts only one play.
		assertEquals("the engine sound starts once", engine + 1, plays("sounds/car_engine.mp3"));
		float bend = field(field(field(screen(), "render"), "shader"), "PositionY");
		assertTrue("the world's bend drifts while the train moves", bend > -10);
		letGoThrottle();
		device.frames(30);
		assertTrue("the throttle falls back", game().speed < 80);
	}

	@Test
	public void brakeStopsTheTrainWithItsSound() throws Exception {
		play();
		fullThrottle();
		device.run(1);
		letGoThrottle();
		int brake = plays("sounds/brake_sound.mp3");
		press(actor("breakButton"));
		// The speed is already 0 after the two frames of the press, with no slow-down in between.
		assertEquals(0, game().speed);
		device.run(1);
		release(actor("breakButton"));
		float stopped = models().getPlayerCar().getTranslation().z;
		device.frames(30);
		assertEquals(stopped, models().getPlayerCar().getTranslation().z, 0f);
		assertEquals(brake + 1, plays("sounds/brake_sound.mp3"));
		tap("breakButton");
		assertEquals("each press sounds the brake", brake + 2, plays("sounds/brake_sound.mp3"));
	}

	@Test
	public void hornSoundsOncePerPress() throws Exception {
		play();
		int horn = plays("sounds/train_horn.mp3");
		Actor button = actor("hornButton");
		press(button);
		device.frames(30);
		release(button);
		assertEquals(horn + 1, plays("sounds/train_horn.mp3"));
		tap(button);
		assertEquals(horn + 2, plays("sounds/train_horn.mp3"));
	}

	@Test
	public void cameraButtonSwingsTheView() throws Exception {
		play();
		PerspectiveCamera camera = field(screen(), "camera");
		device.frames(100);
		assertEquals(0.5f, camera.position.x, 0.01f);
		tap("cameraButton");
		device.frames(200);
		assertEquals(-0.5f, camera.position.x, 0.01f);
		tap("cameraButton");
		device.frames(60);
		// The second tap turns the camera back, and 60 frames are enough for it to get past -0.3
		// on its way.
		assertTrue(camera.position.x > -0.3f);
	}

	@Test
	public void missionsFollowThePassengers() throws Exception {
		play();
		device.frames(300);
		assertEquals("the first banner goes after its time", "", text("missionButton"));
		// Setting the score directly skips boarding. The banner texts name targets of 25, 40 and
		// 55 passengers, and a banner shows once the score reaches the current target.
		game().gameScore = 25;
		device.frames(5);
		assertEquals("Mission 1 Completed \n Pick 40 Passengers to complete next mission", text("missionButton"));
		device.frames(300);
		game().gameScore = 39;
		device.frames(5);
		// 39 is one short of the second target, so the banner stays empty.
		assertEquals("", text("missionButton"));
		game().gameScore = 40;
		device.frames(5);
		assertEquals("Mission 2 Completed \n Pick 55 Passengers to complete next mission", text("missionButton"));
	}

	@Test
	public void doorStaysLockedAwayFromThePlatformOrWhileMoving() throws Exception {
		play();
		tap("doorOpenButton");
		assertEquals("far from the platform", 0, game().DoorCount);
		fullThrottle();
		device.run(1);
		letGoThrottle();
		assertTrue(game().speed > 1);
		tap("doorOpenButton");
		assertEquals("moving", 0, game().DoorCount);
	}
}
