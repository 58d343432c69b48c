package com.jalnetor.game;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalnetor.game.device.Device;
import com.jalnetor.game.device.ShadowAssetSoundPool;
import com.zalvetec.BaseClass;
import com.zalvetec.manager.AssetsManager;
import com.zalvetec.render.Models;
import com.zalvetec.screen.PlayScreen;
import com.zalvetec.utils.GameUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/** Runs the game from its launcher through the device stand-in, and taps it where a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected AndroidLauncher activity;
	protected Device device;

	/** Starts the app as a fresh process would, and waits for the menu. */
	protected void launch() throws Exception {
		// GameUtils and AssetsManager keep static instances that outlive an activity, so both are
		// cleared here; a second launch within one test rebuilds them too.
		GameUtils.getInstance().nullInstance();
		// The instance field is private and static, hence reflection and the null owner in set.
		Field assets = AssetsManager.class.getDeclaredField("instance");
		assets.setAccessible(true);
		assets.set(null, null);
		activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		device = new Device(activity);
		// Waits at most 600 frames for loading to hand over to PlayScreen; if it never does,
		// launch returns anyway and the test's own checks fail.
		for (int i = 0; i < 600 && !(screen() instanceof PlayScreen); i++) {
			device.frames(1);
		}
		device.frames(5);
	}

	/** Launches the game and taps Play. */
	protected void play() throws Exception {
		launch();
		tap("playButton");
		device.frames(5);
	}

	protected Object screen() {
		return BaseClass.getManagerScreen().getScreen();
	}

	protected static GameUtils game() {
		return GameUtils.getInstance();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField sees only one class's own fields, so the search climbs through
		// superclasses and the nearest declaration wins. A wrong T fails as a ClassCastException
		// at the caller.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** A widget of the screen shown now, by its field's name. */
	protected <T extends Actor> T actor(String name) throws Exception {
		return field(screen(), name);
	}

	/** Whether a widget of the screen shown now, by its field's name, stands on its stage. */
	protected boolean onStage(String name) throws Exception {
		Stage stage = field(screen(), "stage");
		return stage.getActors().contains(actor(name), true);
	}

	/** The text of a button of the screen shown now, by its field's name. */
	protected String text(String button) throws Exception {
		return ((TextButton) actor(button)).getText().toString();
	}

	/** A button of the dialog on the stage now: 0 is Run again, 1 is Resume or Restart. */
	protected Actor dialogButton(int index) throws Exception {
		Stage stage = field(screen(), "stage");
		for (Actor actor : stage.getActors()) {
			if (actor instanceof Dialog) {
				// Takes the first Dialog found on the stage; an index past its buttons throws.
				return ((Dialog) actor).getButtonTable().getChildren().get(index);
			}
		}
		throw new AssertionError("no dialog shows");
	}

	protected Models models() throws Exception {
		return field(field(screen(), "render"), "models");
	}

	/** Where a widget's centre is on the screen, in pixels from the top left. */
	protected static Vector2 onScreen(Actor actor, float fractionUp) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() * fractionUp));
		// Stage y counts up from the bottom, touch y down from the top: on an 800-pixel-high
		// screen, stage y 100 becomes touch y 700.
		point.y = Gdx.graphics.getHeight() - point.y;
		return point;
	}

	protected void press(Actor actor) {
		Vector2 point = onScreen(actor, 0.5f);
		device.touchDown(point.x, point.y);
		// Two frames let the game's loop handle the touch before the next step.
		device.frames(2);
	}

	protected void release(Actor actor) {
		Vector2 point = onScreen(actor, 0.5f);
		device.touchUp(point.x, point.y);
		device.frames(2);
	}

	protected void tap(Actor actor) {
		press(actor);
		release(actor);
	}

	protected void tap(String name) throws Exception {
		tap(actor(name));
	}

	/** Drags the speed slider from its foot to its head and holds it there. */
	protected void fullThrottle() throws Exception {
		Actor slider = actor("speedSlider");
		// 0.02 and 0.98 keep both ends just inside the slider. With foot y 700 and head y 300, the
		// five drags go to 620, 540, 460, 380 and 300.
		Vector2 foot = onScreen(slider, 0.02f), head = onScreen(slider, 0.98f);
		device.touchDown(foot.x, foot.y);
		device.frames(1);
		for (int step = 1; step <= 5; step++) {
			device.touchDrag(foot.x, foot.y + (head.y - foot.y) * step / 5);
			device.frames(1);
		}
	}

	protected void letGoThrottle() throws Exception {
		Vector2 head = onScreen(actor("speedSlider"), 0.98f);
		device.touchUp(head.x, head.y);
		device.frames(1);
	}

	protected float carZ() throws Exception {
		return models().getPlayerCar().getTranslation().z;
	}

	protected float stationZ() throws Exception {
		return models().getStation().getTranslation().z;
	}

	/** Drives at full throttle to the station ahead and brakes to a stop beside its platform. */
	protected void stopAtStation() throws Exception {
		fullThrottle();
		// The car moves toward smaller z; this stops 3.75 units short of the station's z, or after
		// 1500 frames.
		for (int i = 0; i < 1500 && carZ() > stationZ() + 3.75f; i++) {
			device.frames(1);
		}
		letGoThrottle();
		press(actor("breakButton"));
		device.run(1);
		release(actor("breakButton"));
	}

	/** Drives at full throttle until the game is over, then lets go. */
	protected void driveUntilGameOver() throws Exception {
		fullThrottle();
		// Gives up after 1500 frames, leaving isGameOver false for the caller to catch.
		for (int i = 0; i < 1500 && !game().isGameOver; i++) {
			device.frames(1);
		}
		letGoThrottle();
	}

	/** How often a sound has played on the phone's sound pool so far. */
	protected int plays(String sound) throws Exception {
		// Counts are totals for the whole test, so callers compare against a count taken before
		// acting. The path is built as ShadowAssetSoundPool names loaded sounds, so the two match.
		Object loaded = AssetsManager.getInstance().get(sound);
		SoundPool pool = field(loaded, "soundPool");
		String path = ShadowAssetSoundPool.pathOf(((AndroidFileHandle) Gdx.files.internal(sound)).getAssetFileDescriptor());
		return ((ShadowSoundPool) Shadow.extract(pool)).getPathPlaybacks(path).size();
	}
}
