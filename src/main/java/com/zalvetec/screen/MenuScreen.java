/*
 * Screen that queues the menu assets, starts asset loading when it is shown, and draws a loading
 * display each frame until loading finishes. show must run before render, because render uses the
 * LoadingManager that show creates. Each render call advances the AssetsManager and draws the
 * loading display. Once progress reaches 1, render asks the screen manager to create the play
 * screen.
 */
package com.zalvetec.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zalvetec.BaseClass;
import com.zalvetec.manager.AssetsManager;
import com.zalvetec.manager.CallbackManager;
import com.zalvetec.manager.LoadingManager;
import com.zalvetec.manager.Screen2dManager;
import com.zalvetec.manager.ScreenManager;
import com.zalvetec.utils.DialogueBox;

public class MenuScreen extends Screen2dManager {

	private TextButton playButton, scoreButton, exitButton;

	private Image backgroundImage;

	private TextureAtlas menuAtlas;

	private TextButton.TextButtonStyle playButtonStyle, scoreButtonStyle, exitButtonStyle;

	private LoadingManager loading;

	private CallbackManager callbackManager;

	private boolean isHelpMenuClicked = false;

	private boolean playScale = false, helpButton = false;

	private int n = 2;

	private DialogueBox dialogueBox;

	public MenuScreen(CallbackManager callbackManager) {
		this.callbackManager = callbackManager;
	}

	@Override
	public void show() {
		super.show();

		AssetsManager.getInstance().loadMenuScreenAsset();

		loading = new LoadingManager();

		AssetsManager.getInstance().loadAssets();

	}

	@Override
	public void render(float delta) {
		super.render(delta);

		AssetsManager.getInstance().update();

		// Draws with the batch inherited from Screen2dManager; loading is null if render runs
		// before show.
		loading.renderLoading(delta, batch);

		if (AssetsManager.getInstance().getProgress() == 1) {

			BaseClass.getManagerScreen().createScreen(ScreenManager.PLAYSCREEN);

		}

	}

	@Override
	public void dispose() {
		super.dispose();
	}
}
