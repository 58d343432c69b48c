package com.jalnetor.game;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.zalvetec.manager.AssetsManager;
import com.zalvetec.screen.PlayScreen;

import org.junit.Test;

import static org.junit.Assert.*;

public class LaunchTest extends GameTest {

	@Test
	public void launchLoadsEveryAssetAndShowsTheMenu() throws Exception {
		launch();
		assertEquals(31, AssetsManager.getInstance().getLoadedAssets());
		assertTrue(screen() instanceof PlayScreen);
		assertTrue(game().MenuUI);
		assertTrue(onStage("playButton"));
		assertTrue(onStage("soundButton"));
		assertTrue(onStage("rateUs"));
		PerspectiveCamera camera = field(screen(), "camera");
		float z = camera.position.z;
		device.frames(30);
		assertTrue("the scene rolls", camera.position.z < z);
	}
}
