/*
 * Follows one stop: drive up to the red-lit station, brake beside its platform, and open the door
 * to board passengers. Then drive past the station once its light turns green, and check that it
 * is placed again further ahead.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.zalvetec.manager.AssetsManager;

import org.junit.Test;

import static org.junit.Assert.*;

public class StationTest extends GameTest {

	private boolean lit(String light, String image) throws Exception {
		// Reads the diffuse texture of the named node's first part and compares it by identity
		// with the loaded image. A node with no texture counts as unlit.
		TextureAttribute diffuse = (TextureAttribute) models().getStation().getNode(light).parts.first().material.get(TextureAttribute.Diffuse);
		return diffuse != null && diffuse.textureDescription.texture == AssetsManager.getInstance().get(image, Texture.class);
	}

	@Test
	public void passengersBoardAtAStopAndTheTrainGoesOnToTheNextStation() throws Exception {
		play();
		assertTrue(lit("red_light", "images/r.jpg"));
		fullThrottle();
		for (int i = 0; i < 1500 && carZ() > stationZ() + 9; i++) {
			device.frames(1);
		}
		device.frames(2);
		assertTrue("the game says stop", game().isTrainCloser && game().shouldTrainStop);
		letGoThrottle();
		stopAtStation();
		assertFalse("the door unlocks", game().ISDOOROPENEDCLOSED);

		int door = plays("sounds/openDoor.mp3");
		tap("doorOpenButton");
		assertEquals(1, game().DoorCount);
		assertEquals(door + 1, plays("sounds/openDoor.mp3"));
		tap("doorOpenButton");
		int score = game().gameScore;
		assertTrue(score == 1 || score == 2);
		assertTrue(text("scoreButton").startsWith(score + "\n"));
		device.run(1);
		assertTrue(lit("green_light", "images/g.jpg"));
		assertFalse("its red light goes off", lit("red_light", "images/r.jpg"));
		String next = text("nextStationButton");
		assertTrue(next, next.matches("NEXT STATION \n[1-4] km"));
		// In "NEXT STATION \n3 km" there are 14 characters before the digit, which puts it at
		// index 14 and gives a km of 3.
		int km = next.charAt(14) - '0';

		float station = stationZ();
		fullThrottle();
		for (int i = 0; i < 1500 && stationZ() == station; i++) {
			device.frames(1);
		}
		assertFalse("passing a green station is safe", game().isGameOver);
		// The station comes back km times 20 units ahead, so 3 km puts it 60 units beyond the car,
		// within 0.5.
		assertEquals(-km * 20, stationZ() - carZ(), 0.5f);
		assertTrue("its light is red again", game().shouldTrainStop && lit("red_light", "images/r.jpg"));
		assertFalse("its green light goes off", lit("green_light", "images/g.jpg"));
		assertEquals("passengers boarded once", score, game().gameScore);
	}
}
