/*
 * Builds a scene2d Dialog from the shared skin and the "sprites/menuui" atlas, sized from the
 * current screen dimensions. The type given at construction picks the background region and the
 * label font scale. Both constructors set type and create the label before calling initialize,
 * because initialize reads type and the preferred size. Callers then chain text and button calls,
 * which add the label and image buttons whose region depends on the button text.
 */
package com.zalvetec.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.zalvetec.manager.AssetsManager;

public class DialogueBox extends Dialog {

	public Label label;

	

	private TextureAtlas menuAtlas;

	private int type;

	public DialogueBox(String title, int type) {
		super(title, AssetsManager.SKIN);
		this.type = type;
		label = new Label(title, AssetsManager.SKIN);
		label.setColor(Color.BLACK);

		// Graphics width is an int, so width / 650 is integer division: 600 px gives 0 and falls
		// back to 0.5, while 1300 px gives 2. Other types scale by getPrefWidth() / 250, so a 1000
		// px screen gives 400 / 250 = 1.6.
		if (type == 0)
			label.setFontScale((Gdx.graphics.getWidth() / 650 <= 0.0f) ? 0.5f
					: Gdx.graphics.getWidth() / 650);
		else
			label.setFontScale(getPrefWidth() / 250);

		initialize();
	}

	public DialogueBox(String title, int type, float x, float y) {
		super(title, AssetsManager.SKIN);
		this.type = type;
		label = new Label(title, AssetsManager.SKIN);
		label.setColor(Color.BLACK);
		label.setFontScale(getPrefWidth() / 250);

		initialize();
	}

	private void initialize() {

		menuAtlas = AssetsManager.getInstance().get("sprites/menuui");

		// Padding and button cell sizes follow getPrefHeight and getPrefWidth. On a 720 px tall
		// screen (pref 480), the top pad is 120, buttons are about 56.5 tall and the bottom pad is
		// 60.
		padTop(getPrefHeight() / 4);
		getButtonTable().defaults().height(getPrefHeight() / 8.5f);
		getButtonTable().defaults().width(getPrefWidth() / 3f);
		padBottom(getPrefHeight() / 8);

		getButtonTable().defaults().pad(7);
		setZIndex(10000);
		
		getTitleLabel().setFontScale(6);
		getTitleLabel().setHeight(50);
		getTitleLabel().setAlignment(Align.center);
		
		getContentTable().add(label);
		
		// Non-modal, so input outside the dialog still reaches actors behind it; it can be dragged
		// but not resized.
		setModal(false);
		setMovable(true);
		setResizable(false);

		TextureRegion bodyTexture;
		
		// Type 0 uses the "go" region as its background, and any other type uses "gp".
		if (type == 0)
			bodyTexture = menuAtlas.findRegion("go");
		else
			bodyTexture = menuAtlas.findRegion("gp");

		Drawable drawableMenu = new TextureRegionDrawable(bodyTexture);
		background(drawableMenu);
		setResizeBorder(4);

	}

	@Override
	public DialogueBox text(String text) {

		// Updates the existing label and passes that same label to Dialog.text, which adds it to
		// the content table.
		label.setText(text);
		super.text(label);

		return this;

	}

	public DialogueBox button(String buttonText, ClickListener listener) {

		// The button text only selects the image region and is never displayed. "Run again" uses
		// "back", "Resume" uses "resume", and "Restart", "Exit" or any other text use "retry".
		TextButton t = null;
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		if (buttonText.equals("Run again")) {
			TextureRegion ButtonTexture = menuAtlas.findRegion("back");
			style.up = new TextureRegionDrawable(ButtonTexture);
			style.down = new TextureRegionDrawable(ButtonTexture);
			// setScale acts on the font object held by AssetsManager, so the 0.5 scale applies
			// wherever that font is used.
			style.font = AssetsManager.getInstance().font;
			style.font.getData().setScale(0.5f);

			t = new TextButton("", style);
		} else if (buttonText.equals("Restart")) {
			TextureRegion ButtonTexture = menuAtlas.findRegion("retry");
			style.up = new TextureRegionDrawable(ButtonTexture);
			style.down = new TextureRegionDrawable(ButtonTexture);
			style.font = AssetsManager.getInstance().font;
			style.font.getData().setScale(0.5f);

			t = new TextButton("", style);
		} else if (buttonText.equals("Exit")) {
			TextureRegion ButtonTexture = menuAtlas.findRegion("retry");
			style.up = new TextureRegionDrawable(ButtonTexture);
			style.down = new TextureRegionDrawable(ButtonTexture);
			style.font = AssetsManager.getInstance().font;
			style.font.getData().setScale(0.5f);

			t = new TextButton("", style);
		} else if (buttonText.equals("Resume")) {
			TextureRegion ButtonTexture = menuAtlas.findRegion("resume");
			style.up = new TextureRegionDrawable(ButtonTexture);
			style.down = new TextureRegionDrawable(ButtonTexture);
			style.font = AssetsManager.getInstance().font;
			style.font.getData().setScale(0.5f);

			t = new TextButton("", style);
		}else {
			TextureRegion ButtonTexture = menuAtlas.findRegion("retry"); 
			style.up = new TextureRegionDrawable(ButtonTexture);
			style.down = new TextureRegionDrawable(ButtonTexture);
			style.font = AssetsManager.getInstance().font;
			style.font.getData().setScale(0.5f);

			t = new TextButton("", style);
		}
		

		// The listener is attached before button(t) adds the button to the button table. The label
		// scale then uses the same integer width / 650 rule as the type-0 constructor.
		t.addListener(listener);
		button(t);
		t.getLabel().setFontScale(
				(Gdx.graphics.getWidth() / 650 <= 0.0f) ? 0.5f
						: Gdx.graphics.getWidth() / 650);

		return this;
	}

	@Override
	public float getPrefWidth() {

		// Both types give width / 2.5, for example 1000 px gives 400.
		return (type == 0) ? Gdx.graphics.getWidth() / 2.5f : Gdx.graphics
				.getWidth() / 2.5f;

	}

	@Override
	public float getPrefHeight() {

		// Height / 1.5, for example 720 px gives 480; initialize derives its padding from this
		// value.
		return Gdx.graphics.getHeight() / 1.5f;

	}

}
