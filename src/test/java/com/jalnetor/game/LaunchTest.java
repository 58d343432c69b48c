/*
 * Launches the app and checks that all 31 assets load and that the menu shows with its scene
 * moving. It then disposes the application listener and checks that the screen and its assets are
 * released.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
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

		// The manager and the skin texture are taken before disposal so the same objects can be
		// checked after it, where a released texture's handle reads 0.
		AssetsManager assets = AssetsManager.getInstance();
		Texture skin = AssetsManager.SKIN.getAtlas().getTextures().first();
		Gdx.app.getApplicationListener().dispose();
		assertFalse("closing the app ends its screen", onStage("playButton"));
		assertEquals("and releases its assets", 0, assets.getLoadedAssets());
		assertEquals(0, assets.font.getRegion().getTexture().getTextureObjectHandle());
		assertEquals(0, skin.getTextureObjectHandle());
	}
}
