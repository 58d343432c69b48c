/*
 * Builds and runs the in-game screen of a train-driving game, laying a scene2d HUD of image
 * buttons and a vertical throttle slider over a 3D scene drawn by a Render object. show() loads
 * assets, creates Render from the inherited modelBatch, camera, stage, lights and decalBatch, then
 * builds every control and adds either the driving HUD or the menu buttons (play, sound, rate) to
 * the stage, depending on GameUtils.MenuUI. render(float) runs once per frame and works in a fixed
 * order: it decays the throttle, eases the camera sideways and steps frame-counted mission and
 * next-station messages. It then updates door art and press feedback and swaps the stage for pause
 * or game-over dialogs, then calls render.startRendering, draws batch overlays and finally the
 * stage. Almost all state is shared through the GameUtils singleton. Restarting or returning to
 * the menu sets its flags and then asks BaseClass.getManagerScreen() to create PLAYSCREEN again.
 */
package com.zalvetec.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zalvetec.BaseClass;
import com.zalvetec.manager.AssetsManager;
import com.zalvetec.manager.CallbackManager;
import com.zalvetec.manager.Screen3DManager;
import com.zalvetec.manager.ScreenManager;
import com.zalvetec.render.Render;
import com.zalvetec.utils.DialogueBox;
import com.zalvetec.utils.GameUtils;

import java.util.Random;

/**
 * Screen3DManager supplies the camera, stage, batches and lights used here. show() must run before
 * render(float) or dispose(), because both read fields that only show() assigns, such as render,
 * speedSlider and the buttons.
 */
public class PlayScreen extends Screen3DManager {

    /**
     * Atlas of named HUD regions. Door, sound, play and pause art are looked up in it by name each
     * time a style is swapped.
     */
    private TextureAtlas gamePlayUI;
    /**
     * Each button gets its own style object because several handlers replace up/down on the style
     * itself. Sharing one style would change every button using it. The exception is
     * closeCallButtonStyle, which four close-call labels share and which has no drawables, so
     * those buttons show only text.
     */
    private TextButton.TextButtonStyle playButtonStyle, rateUsButtonStyle, pauseButtonStyle, speedButtonStyle, breakButtonStyle, raceButtonStyle, closeCallButtonStyle, gameOverButtonStyle;
    private TextButton.TextButtonStyle soundButtonStyle, doorOpenButtonStyle, scoreButtonStyle, hornButtonStyle, nextStationButtonStyle, camerButtonStyle, missionButtonStyle;
    private TextureRegion logoImage;
    /**
     * Vertical throttle with range 0..100 in steps of 1. Its value is copied into GameUtils.speed
     * every frame, so it is the source of truth for speed.
     */
    private Slider speedSlider;
    /**
     * isRacePressed and isBreakPressed drive the shrink-on-press feedback in render. isSoundOn
     * mirrors GameUtils.isGameSoundPlay. isPausedButtonPressed is true only between the pause
     * button's touchDown and touchUp.
     */
    private boolean isRacePressed = false, isBreakPressed = false, isSoundOn = true, isPausedButtonPressed = false;
    /**
     * Drawn straight through batch rather than as stage actors, so stage.clear() on pause or game
     * over never removes them.
     */
    private Texture pauseBackground, closeDoorMessageButton, openDoorMesgButton, stopMessageButton;
    private TextButton rateUs, breakButton, scoreButton, soundButton, playButton, raceButton, pauseButton, speedButton, doorOpenButton, hornButton, gameOverButton;
    private Render render;
    private CallbackManager cbManager;
    /**
     * isGameOverAnimationEnded makes the first game-over frame clear the stage, request the
     * interstitial ad and add the banner exactly once.
     */
    private boolean isCloseCallShown = false, isGameOverAnimationEnded = false;
    /**
     * Banner x position. It starts just off the left edge and gains 12 px per game-over frame.
     */
    private float gameOverTextPositionX = -5;
    private int doorclickCOunt = 0;
    private TextButton nextStationButton, cameraButton, closeCallButton1, closeCallButton2, missionButton, closeCallButton11, closeCallButton22;
    /**
     * cameraAngleLeft picks which side the camera drifts toward. isGameStart stays true until the
     * opening mission text has run its 300 frames.
     */
    private boolean cameraAngleLeft = false, isGameStart = true;
    /**
     * True while a mission-completed message is pending or displayed. The mission checks in render
     * only run while it is false, so a second completion cannot overwrite a message on screen.
     */
    private boolean showMessage = false;
    private String messageForMission = "";
    /**
     * ppreviousPassengersAdded is the score threshold already used up by finished missions.
     * missionNUmber is the mission being played, 0 before the intro ends. showMissionNumber counts
     * frames a mission message has been visible.
     */
    private int ppreviousPassengersAdded = 0, missionNUmber = 0, showMissionNumber = 0;

    /**
     * Only stores the callback manager and clears the game-over flag. All assets and UI are
     * created later in show(), not here.
     */
    public PlayScreen(CallbackManager cb) {
        this.cbManager = cb;
        GameUtils.getInstance().isGameOver = false;
    }

    /**
     * Builds the whole screen on every show. Because the listeners close over the fields assigned
     * here, calling it again would replace every control.
     */
    @Override
    public void show() {
        super.show();

        // Must precede every AssetsManager get(...) below, which look up assets by path.
        AssetsManager.getInstance().loadAssets();
        // Per-run reset: collision flag, game-over flag and score go back to their start values.
        // Sound follows the setting saved through cbManager.
        Render.isCollided = false;
        GameUtils.getInstance().isGameOver = false;
        GameUtils.getInstance().gameScore = 0;
        GameUtils.getInstance().isGameSoundPlay = cbManager.getSoundSetting();
        // Render gets the inherited 3D resources after super.show(). It is the object whose
        // startRendering draws the scene each frame and whose shader dispose() frees.
        render = new Render(modelBatch, camera, stage, lights, decalBatch);


        gamePlayUI = AssetsManager.getInstance().get("sprites/menuui");
        pauseBackground = AssetsManager.getInstance().get("images/gradientbackground.png");


        logoImage = new TextureRegion((Texture) AssetsManager.getInstance().get("images/logo.png"));

        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
        sliderStyle.background = new TextureRegionDrawable(gamePlayUI.findRegion("speedbar"));
        sliderStyle.knob = new TextureRegionDrawable(gamePlayUI.findRegion("speedpdl"));
        // Arguments are min 0, max 100, step 1 and vertical = true.
        speedSlider = new Slider(0, 100, 1, true, sliderStyle);
        // Quarter screen width by a third of its height, anchored bottom-right. On a 1280x720
        // screen that is 320x240 at x = 960, y = 0.
        speedSlider.setSize(Gdx.graphics.getWidth() / 4, Gdx.graphics.getHeight() / 3);
        speedSlider.setPosition(Gdx.graphics.getWidth() - speedSlider.getWidth(), 0);
        // While the knob is dragged, speed follows the slider. isRaceButtonPressed is true for any
        // value above zero and false at exactly zero. Once the drag ends, render's decay and
        // per-frame copy take over.
        speedSlider.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                System.out.println("SLIDER VALUE : " + speedSlider.getValue());
                // The cast truncates, but the step of 1 already keeps values whole.
                GameUtils.getInstance().speed = (int) (speedSlider.getValue());
                if (speedSlider.getValue() > 0) {
                    GameUtils.getInstance().isRaceButtonPressed = true;
                } else {
                    GameUtils.getInstance().isRaceButtonPressed = false;

                }
            }

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {

                super.dragStop(event, x, y, pointer);
            }
        });
        hornButtonStyle = new TextButton.TextButtonStyle();
        hornButtonStyle.font = AssetsManager.getInstance().font;
        hornButtonStyle.up = new TextureRegionDrawable(gamePlayUI.findRegion("hornoff"));
        hornButtonStyle.down = new TextureRegionDrawable(gamePlayUI.findRegion("hornon"));
        hornButton = new TextButton("", hornButtonStyle);
        // A tenth of the width by a sixth of the height, on the left edge. On a 720-high screen it
        // is 120 px tall with its bottom at 360 + 60 = 420, so it sits above the door button.
        hornButton.setSize(Gdx.graphics.getWidth() / 10, Gdx.graphics.getHeight() / 6);
        hornButton.setPosition(0, (Gdx.graphics.getHeight()) / 2 + hornButton.getHeight() / 2);
        // density * 1.2 / 2 equals density * 0.6. At density 2 the label scale is 1.2. Most HUD
        // labels use this formula with a different factor.
        hornButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        hornButton.getLabel().setColor(Color.YELLOW);


        // Starts with score_bg art, but render swaps in the atlas "score" region while the banner
        // shows and sets both drawables to null to hide it.
        nextStationButtonStyle = new TextButton.TextButtonStyle();
        nextStationButtonStyle.font = AssetsManager.getInstance().font;
        nextStationButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
        nextStationButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
        nextStationButton = new TextButton("", nextStationButtonStyle);
        nextStationButton.setSize(Gdx.graphics.getWidth() / 4, Gdx.graphics.getHeight() / 5);
        // Centred horizontally, with its bottom edge half its own height above the screen middle.
        nextStationButton.setPosition(Gdx.graphics.getWidth() / 2 - nextStationButton.getWidth() / 2, Gdx.graphics.getHeight() / 2 + nextStationButton.getHeight() / 2);

        nextStationButton.getLabel().setFontScale((0.9f * Gdx.graphics.getDensity()) / 2);
        nextStationButton.getLabel().setColor(Color.BLACK);

        // The horn flag is true only while a finger is down. touchUp always clears it, so the horn
        // cannot stay latched on.
        hornButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameUtils.getInstance().playHorn = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GameUtils.getInstance().playHorn = false;
                super.touchUp(event, x, y, pointer, button);


            }
        });


        // Up and down use the same texture. The visible press response is the 10 px shrink that
        // render applies while isBreakPressed is true.
        breakButtonStyle = new TextButton.TextButtonStyle();
        breakButtonStyle.font = AssetsManager.getInstance().font;
        breakButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/break_pdl.png")));
        breakButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/break_pdl.png")));
        breakButton = new TextButton("", breakButtonStyle);
        breakButton.setSize(Gdx.graphics.getWidth() / 10, Gdx.graphics.getHeight() / 6);
        // Placed flush left of the throttle slider at the bottom. At 1280 wide, the slider is 320
        // and the brake is 128, so x = 1280 - 320 - 128 = 832.
        breakButton.setPosition((Gdx.graphics.getWidth()) - speedSlider.getWidth() - breakButton.getWidth(), 0);
        breakButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        breakButton.getLabel().setColor(Color.YELLOW);

        // Half the width by a fifth of the height, centred like the next-station banner. render
        // toggles its drawables between score_bg and null to show or hide mission text.
        missionButtonStyle = new TextButton.TextButtonStyle();
        missionButtonStyle.font = AssetsManager.getInstance().font;
        missionButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/station.png")));
        missionButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/station.png")));
        missionButton = new TextButton("", missionButtonStyle);
        missionButton.setSize(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 5);
        missionButton.setPosition(Gdx.graphics.getWidth() / 2 - missionButton.getWidth() / 2, Gdx.graphics.getHeight() / 2 + missionButton.getHeight() / 2);
        missionButton.getLabel().setFontScale((0.9f * Gdx.graphics.getDensity()) / 2);
        missionButton.getLabel().setColor(Color.WHITE);


        camerButtonStyle = new TextButton.TextButtonStyle();
        camerButtonStyle.font = AssetsManager.getInstance().font;
        camerButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/camera.png")));
        camerButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/camera.png")));
        cameraButton = new TextButton("", camerButtonStyle);
        cameraButton.setSize(Gdx.graphics.getWidth() / 10, Gdx.graphics.getHeight() / 6);
        // Right edge, with its bottom at mid-height.
        cameraButton.setPosition(Gdx.graphics.getWidth() - cameraButton.getWidth(), Gdx.graphics.getHeight() / 2);
        cameraButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        cameraButton.getLabel().setColor(Color.YELLOW);

        // The toggle happens in touchUp, which scene2d calls for any release after an accepted
        // touchDown. Every tap therefore flips the camera side once, even when released off the
        // button.
        cameraButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (cameraAngleLeft) {
                    cameraAngleLeft = false;
                } else
                    cameraAngleLeft = true;

            }
        });


        // Prompt images for the top-centre overlay. render picks one from the stop, door and
        // proximity flags.
        openDoorMesgButton = AssetsManager.getInstance().get("images/opendoor.png");
        closeDoorMessageButton = AssetsManager.getInstance().get("images/closedoor.png");
        stopMessageButton = AssetsManager.getInstance().get("images/stop.png");

        doorOpenButtonStyle = new TextButton.TextButtonStyle();
        doorOpenButtonStyle.font = AssetsManager.getInstance().font;
        doorOpenButtonStyle.up = new TextureRegionDrawable(gamePlayUI.findRegion("doorclose"));
        doorOpenButtonStyle.down = new TextureRegionDrawable(gamePlayUI.findRegion("doorclose"));
        doorOpenButton = new TextButton("", doorOpenButtonStyle);
        // A seventh of the width by a quarter of the height, on the left edge with its top at
        // mid-height, just below the horn.
        doorOpenButton.setSize(Gdx.graphics.getWidth() / 7, Gdx.graphics.getHeight() / 4);
        doorOpenButton.setPosition(0, Gdx.graphics.getHeight() / 2 - doorOpenButton.getHeight());
        doorOpenButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        doorOpenButton.getLabel().setColor(Color.YELLOW);
        // DoorCount drives a two-tap cycle. From 0, the first tap makes it 1 and shows the open
        // art. The second makes it 2, shows closed art and sets ISDOOROPENEDCLOSED. After that the
        // handler ignores taps until that flag is cleared again.
        doorOpenButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!GameUtils.getInstance().ISDOOROPENEDCLOSED) {

                    // first tap opens the door, second tap closes it
                    GameUtils.getInstance().DoorCount++;
                    if (GameUtils.getInstance().DoorCount <= 1) {
                        doorOpenButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("dooropen"));
                        doorOpenButton.getStyle().down = new TextureRegionDrawable(gamePlayUI.findRegion("dooropen"));


                    } else {
                        doorOpenButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("doorclose"));
                        doorOpenButton.getStyle().down = new TextureRegionDrawable(gamePlayUI.findRegion("doorclose"));
                    }

                    if (GameUtils.getInstance().DoorCount >= 2) {
                        GameUtils.getInstance().ISDOOROPENEDCLOSED = true;
                        // Clearing showMessage once the door cycle ends lets render's mission
                        // check detect a new completion.
                        showMessage = false;
                    }
                }
                // Returning super.touchDown keeps this listener registered for the matching
                // touchUp, as in the other buttons.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });


        gameOverButtonStyle = new TextButton.TextButtonStyle();
        gameOverButtonStyle.font = AssetsManager.getInstance().font;
        gameOverButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/game_over.png")));
        gameOverButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/game_over.png")));
        // No size is set, so the banner takes its preferred size from the game_over drawable. Its
        // x is overwritten every game-over frame.
        gameOverButton = new TextButton("", gameOverButtonStyle);
        gameOverButton.setPosition(-10, Gdx.graphics.getHeight() / 2 - gameOverButton.getHeight() / 2);
        gameOverButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        gameOverButton.getLabel().setColor(Color.YELLOW);


        // Only a font is set. The four close-call buttons built from this style are bare floating
        // labels.
        closeCallButtonStyle = new TextButton.TextButtonStyle();
        closeCallButtonStyle.font = AssetsManager.getInstance().font;
        closeCallButton1 = new TextButton("", closeCallButtonStyle);
        closeCallButton1.setPosition(Gdx.graphics.getWidth() / 2 - closeCallButton1.getWidth() / 2, Gdx.graphics.getHeight() / 2 - closeCallButton1.getWidth() / 2);
        closeCallButton1.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        closeCallButton1.getLabel().setColor(Color.WHITE);
        closeCallButton11 = new TextButton("", closeCallButtonStyle);
        closeCallButton11.setPosition(Gdx.graphics.getWidth() / 2 - closeCallButton11.getWidth() / 2, Gdx.graphics.getHeight() / 2 - closeCallButton11.getWidth() / 2);
        closeCallButton11.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        closeCallButton11.getLabel().setColor(Color.WHITE);
        closeCallButton2 = new TextButton("", closeCallButtonStyle);
        closeCallButton2.setPosition(Gdx.graphics.getWidth() / 2 - closeCallButton2.getWidth() / 2, Gdx.graphics.getHeight() / 2 - closeCallButton2.getWidth() / 2);
        closeCallButton2.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        closeCallButton2.getLabel().setColor(Color.WHITE);
        closeCallButton22 = new TextButton("", closeCallButtonStyle);
        closeCallButton22.setPosition(Gdx.graphics.getWidth() / 2 - closeCallButton22.getWidth() / 2, Gdx.graphics.getHeight() / 2 - closeCallButton22.getWidth() / 2);
        closeCallButton22.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        closeCallButton22.getLabel().setColor(Color.WHITE);

        // Same press pattern as the brake: GameUtils.isRaceButtonPressed and isRacePressed hold
        // only between touchDown and touchUp.
        raceButtonStyle = new TextButton.TextButtonStyle();
        raceButtonStyle.font = AssetsManager.getInstance().font;
        raceButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
        raceButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
        raceButton = new TextButton("", raceButtonStyle);
        // Two brake-button widths in from the right edge, at the bottom.
        raceButton.setPosition((Gdx.graphics.getWidth()) - breakButton.getWidth() - breakButton.getWidth(), 0);
        raceButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
        raceButton.getLabel().setColor(Color.YELLOW);

        speedButtonStyle = new TextButton.TextButtonStyle();
        speedButtonStyle.font = AssetsManager.getInstance().font;
        speedButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
        speedButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
        speedButton = new TextButton("", speedButtonStyle);
        // One sixth by one seventh of the screen, using int division. At 1280x720 that is 213x102,
        // centred at the top, so x = 640 - 106.5 = 533.5 and y = 618.
        speedButton.setSize(Gdx.graphics.getWidth() / 6, Gdx.graphics.getHeight() / 7);
        speedButton.setPosition(Gdx.graphics.getWidth() / 2 - speedButton.getWidth() / 2, (Gdx.graphics.getHeight()) - speedButton.getHeight());
        speedButton.getLabel().setFontScale((1.3f * Gdx.graphics.getDensity()) / 2);
        speedButton.getLabel().setColor(Color.WHITE);


        // Top-right corner. While running, render fills it with the score and, two lines below,
        // twice the score.
        scoreButtonStyle = new TextButton.TextButtonStyle();
        scoreButtonStyle.font = AssetsManager.getInstance().font;
        scoreButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score.png")));
        scoreButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score.png")));
        scoreButton = new TextButton("", scoreButtonStyle);
        scoreButton.setSize(Gdx.graphics.getWidth() / 10, Gdx.graphics.getHeight() / 6);
        scoreButton.setPosition((Gdx.graphics.getWidth()) - scoreButton.getWidth(), (Gdx.graphics.getHeight()) - scoreButton.getHeight());
        // density * 0.7 / 2 is 0.35 per density unit, smaller than the 0.6 used on most buttons,
        // so two lines of numbers fit.
        scoreButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 0.7f) / 2);
        scoreButton.getLabel().setColor(Color.BLUE);


        pauseButtonStyle = new TextButton.TextButtonStyle();
        pauseButtonStyle.font = AssetsManager.getInstance().font;
        pauseButtonStyle.up = new TextureRegionDrawable(gamePlayUI.findRegion("pause"));
        pauseButtonStyle.down = new TextureRegionDrawable(gamePlayUI.findRegion("pause"));
        pauseButton = new TextButton("", pauseButtonStyle);
        // A fifth of the width by a tenth of the height, at the top-left corner.
        pauseButton.setSize(Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 10);
        pauseButton.setPosition(0, Gdx.graphics.getHeight() - pauseButton.getHeight());
        pauseButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 0.7f) / 2);
        pauseButton.getLabel().setColor(Color.WHITE);
        // touchDown only marks the press for the shrink feedback, and only when the game is not
        // already paused. touchUp does the real work by setting isGamePaused. render sees that on
        // its next frame and swaps the HUD for the pause dialog.
        pauseButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!GameUtils.getInstance().isGamePaused) {
                    isPausedButtonPressed = true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                GameUtils.getInstance().isGamePaused = true;
                isPausedButtonPressed = false;

            }
        });
        // Braking zeroes the slider at once. render's next copy of the slider value then sets
        // GameUtils.speed to 0. The brake flag stays true only while held.
        breakButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameUtils.getInstance().isBreakButtonPressed = true;
                isBreakPressed = true;
                speedSlider.setValue(0.0f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                isBreakPressed = false;
                GameUtils.getInstance().isBreakButtonPressed = false;


            }
        });

        raceButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameUtils.getInstance().isRaceButtonPressed = true;
                System.out.println("**************Race Button Pressed ******************");
                isRacePressed = true;
                return super.touchDown(event, x, y, pointer, button);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GameUtils.getInstance().isRaceButtonPressed = false;
                isRacePressed = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // MenuUI chooses which controls go on the stage. The driving HUD is built in both modes
        // but only added outside the menu. In the menu, render still sets its texts, but nothing
        // draws them.
        if (!GameUtils.getInstance().MenuUI) {
            stage.addActor(breakButton);
            stage.addActor(scoreButton);
            stage.addActor(speedButton);
            stage.addActor(pauseButton);
            stage.addActor(closeCallButton1);
            stage.addActor(closeCallButton11);
            stage.addActor(closeCallButton2);
            stage.addActor(closeCallButton22);
            stage.addActor(speedSlider);
            stage.addActor(hornButton);
            stage.addActor(cameraButton);
            stage.addActor(doorOpenButton);
            stage.addActor(nextStationButton);
            stage.addActor(missionButton);
        }
        // playButton, soundButton and rateUs are created only in this branch, so outside menu mode
        // they stay null. render touches them only through press flags that their own listeners
        // set, or while MenuUI is true.
        if (GameUtils.getInstance().MenuUI) {
            playButtonStyle = new TextButton.TextButtonStyle();
            playButtonStyle.font = AssetsManager.getInstance().font;
            playButtonStyle.up = new TextureRegionDrawable(gamePlayUI.findRegion("play"));
            playButtonStyle.down = new TextureRegionDrawable(gamePlayUI.findRegion("play"));
            playButton = new TextButton("", playButtonStyle);
            playButton.setSize(Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 10);
            // Two of its own widths in from the right edge, vertically centred.
            playButton.setPosition((Gdx.graphics.getWidth()) - playButton.getWidth() - playButton.getWidth(), (Gdx.graphics.getHeight()) / 2 - playButton.getHeight() / 2);
            playButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
            playButton.getLabel().setColor(Color.YELLOW);
            stage.addActor(playButton);
            // touchDown leaves menu mode at once. touchUp then requests PLAYSCREEN with MenuUI
            // false, so that show() builds the driving HUD instead of the menu.
            playButton.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GameUtils.getInstance().MenuUI = false;
                    GameUtils.getInstance().shouldTrainStop = false;
                    isPlayButtonPressed = true;
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    GameUtils.getInstance().MenuUI = false;
                    isPlayButtonPressed = false;
                    BaseClass.getManagerScreen().createScreen(ScreenManager.PLAYSCREEN);

                }
            });

            soundButtonStyle = new TextButton.TextButtonStyle();
            soundButtonStyle.font = AssetsManager.getInstance().font;
            soundButtonStyle.up = new TextureRegionDrawable(gamePlayUI.findRegion("sound"));
            soundButtonStyle.down = new TextureRegionDrawable(gamePlayUI.findRegion("sound"));
            soundButton = new TextButton("", soundButtonStyle);
            soundButton.setSize(Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 10);
            soundButton.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
            // Right edge, with its top one button height below the screen top: y = H - 2h.
            soundButton.setPosition((Gdx.graphics.getWidth()) - soundButton.getWidth(), (Gdx.graphics.getHeight()) - soundButton.getHeight() - soundButton.getHeight());
            soundButton.getLabel().setColor(Color.YELLOW);
            stage.addActor(soundButton);
            // Only the up drawable is matched to the saved setting here. down keeps the "sound"
            // art until the first tap sets both.
            isSoundOn = GameUtils.getInstance().isGameSoundPlay;
            if (GameUtils.getInstance().isGameSoundPlay) {
                soundButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("sound"));
            } else {
                soundButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("soundoff"));
            }
            // Each tap flips the state, swaps both drawables and writes GameUtils.isGameSoundPlay.
            // It then persists the new value through cbManager.saveSoundSetting, so the choice
            // survives restarts.
            soundButton.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    isSoundButtonPressed = true;
                    if (isSoundOn) {
                        isSoundOn = false;
                        soundButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("soundoff"));
                        soundButton.getStyle().down = new TextureRegionDrawable(gamePlayUI.findRegion("soundoff"));
                        GameUtils.getInstance().isGameSoundPlay = false;
                    } else {
                        isSoundOn = true;
                        soundButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("sound"));
                        soundButton.getStyle().down = new TextureRegionDrawable(gamePlayUI.findRegion("sound"));

                        GameUtils.getInstance().isGameSoundPlay = true;
                    }
                    cbManager.saveSoundSetting(isSoundOn);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    isSoundButtonPressed = false;
                }
            });

            rateUsButtonStyle = new TextButton.TextButtonStyle();
            rateUsButtonStyle.font = AssetsManager.getInstance().font;
            rateUsButtonStyle.up = new TextureRegionDrawable(gamePlayUI.findRegion("rateus"));
            rateUsButtonStyle.down = new TextureRegionDrawable(gamePlayUI.findRegion("rateus"));
            rateUs = new TextButton("", rateUsButtonStyle);
            rateUs.setSize(Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 10);
            // Right edge, with its bottom one button height above the screen bottom.
            rateUs.setPosition((Gdx.graphics.getWidth()) - rateUs.getWidth(), rateUs.getHeight());
            rateUs.getLabel().setFontScale((Gdx.graphics.getDensity() * 1.2f) / 2);
            rateUs.getLabel().setColor(Color.YELLOW);
            // The store page opens in touchUp, so any release after a press opens it, including
            // one off the button. touchDown only raises the press flag for the shrink feedback.
            rateUs.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    isRateButtonPressed = false;
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    isRateButtonPressed = true;
                    return super.touchDown(event, x, y, pointer, button);
                }


            });
            stage.addActor(rateUs);

        }
        // Created empty here. The game-over branch of render fills its label and adds the two
        // buttons when the banner finishes.
        dialogueBox = new DialogueBox("", 0, 0, 0);

    }

    /**
     * Press flags for the menu-only buttons, read by render's shrink feedback.
     */
    private boolean isSoundButtonPressed, isRateButtonPressed, isPlayButtonPressed;

    /**
     * The order inside this method matters. State and stage changes come first, then the 3D scene,
     * then batch overlays, and stage.draw() last, so the HUD and dialogs always appear on top of
     * the scene.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        // throttle falls back by itself while the slider isn't held
        if (!speedSlider.isDragging()) {
            // Drops one unit per frame. A throttle released at 60 reaches 0 after 60 frames, and
            // Slider.setValue clamps at the minimum so it stays at 0.
            speedVal = speedSlider.getValue() - 1;
            speedSlider.setValue(speedVal);
        }

        // The camera drifts 0.005 per frame toward x = -0.5 or +0.5. A full swing from one side to
        // the other covers 1.0 and takes 200 frames. The checks can overshoot a limit by less than
        // one step.
        if (cameraAngleLeft) {
            if (camera.position.x > -0.5f) {
                camera.position.x = camera.position.x - 0.005f;
            }


        } else {

            if (camera.position.x < 0.5f) {
                camera.position.x = camera.position.x + 0.005f;
            }

        }


        // Shows the first mission text for 300 frames, about five seconds at 60 fps, because the
        // count is per frame. It then hides the button, sets missionNUmber to 1 and ends the
        // intro.
        if (isGameStart && !GameUtils.getInstance().MenuUI) {
            if (showMissionNumber < 300) {
                showMissionNumber++;
                missionButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
                missionButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
                missionButton.setText("Pick 25 passengers to complete this mission");
            } else {
                // Null drawables with empty text leave the button on the stage but invisible.
                missionButtonStyle.up = null;
                missionButtonStyle.down = null;
                missionButton.setText("");
                showMissionNumber = 0;
                missionNUmber = 1;
                isGameStart = false;
            }
        } else if (!isGameStart && GameUtils.getInstance().isNextStationTextShown) {

            // Mission 1 needs a score of 25. Completing it moves the threshold to 25 and queues a
            // message naming the next target of 40.
            if (missionNUmber == 1 && GameUtils.getInstance().gameScore >= 25 && !showMessage) {
                missionNUmber = 2;
                showMissionNumber = 0;
                messageForMission = "Mission 1 Completed \n Pick 40 Passengers to complete next mission";
                ppreviousPassengersAdded = 25;
                showMessage = true;
            } else if (missionNUmber > 1 && !showMessage) {
                otherPassengers = GameUtils.getInstance().gameScore - ppreviousPassengersAdded;
                System.out.println("OTHER PASSENGERS ==========!!!!!!!!!!!!!!!!!!!============== " + otherPassengers);
                if (otherPassengers - 15 >= 0) {
                    ppreviousPassengersAdded = ppreviousPassengersAdded + 15;
                    showMessage = true;
                    missionNUmber++;
                    // missionNUmber has already been incremented, so the finished mission is
                    // missionNUmber - 1. The next target is the new threshold plus 15.
                    messageForMission = "Mission " + (missionNUmber - 1) + " Completed \n Pick " + (ppreviousPassengersAdded + 15) + " Passengers to complete next mission";
                }
            }

            // The pending message stays on the mission button for 300 frames. It is then hidden,
            // the counter resets, and isNextStationTextShown is cleared, which pauses mission
            // checks until the banner logic sets it again.
            if (showMessage) {
                if (showMissionNumber < 300) {
                    showMissionNumber++;
                    missionButtonStyle.up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
                    missionButtonStyle.down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/score_bg.png")));
                    missionButton.setText(messageForMission);
                } else {
                    missionButtonStyle.up = null;
                    missionButtonStyle.down = null;
                    missionButton.setText("");
                    showMessage = false;
                    showMissionNumber = 0;
                    GameUtils.getInstance().isNextStationTextShown = false;
                }
            }
        }
        // The banner shows only while the train is stopped at a station with the green light.
        // showNextStation counts those frames, and updates stop after 500.
        if (GameUtils.getInstance().stopAtStation && GameUtils.getInstance().greenligntOn) {
            showNextStation++;
            if (showNextStation < 500) {
                nextStationButtonStyle.up = new TextureRegionDrawable(gamePlayUI.findRegion("score"));
                nextStationButtonStyle.down = new TextureRegionDrawable(gamePlayUI.findRegion("score"));
                nextStationButton.setText("NEXT STATION \n" + GameUtils.getInstance().nextStationKm + " km");
            }
        } else {
            // Outside that state the banner is hidden and a new distance of 1 to 4 km (nextInt(4)
            // + 1) is rolled every frame. The banner therefore shows whichever value was rolled on
            // the last frame before it appeared.
            showNextStation = 0;
            nextStationButtonStyle.up = null;
            nextStationButtonStyle.down = null;
            nextStationButton.setText("");
            GameUtils.getInstance().isNextStationTextShown = true;
            GameUtils.getInstance().nextStationKm = new Random().nextInt(4) + 1;
        }
        // Overwrites whatever the drag listener wrote, so GameUtils.speed always equals the
        // slider's current, decayed value.
        GameUtils.getInstance().speed = (int) speedSlider.getValue();
        // Door art priority: red while isTrainCloser is true and the train is not stopped at a
        // station. Otherwise the art follows DoorCount until the open-close cycle completes, and
        // shows closed after that.
        if (GameUtils.getInstance().isTrainCloser && !GameUtils.getInstance().stopAtStation) {
            doorOpenButton.getStyle().up = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/door_red.png")));
            doorOpenButton.getStyle().down = new TextureRegionDrawable(new TextureRegion((Texture) AssetsManager.getInstance().get("images/door_red.png")));

        } else if (!GameUtils.getInstance().ISDOOROPENEDCLOSED) {
            // A DoorCount of 0 shows closed and any higher count shows open. Reaching 2 also sets
            // ISDOOROPENEDCLOSED, so from the next frame the final branch shows closed art.
            if (GameUtils.getInstance().DoorCount <= 0) {

                doorOpenButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("doorclose"));
                doorOpenButton.getStyle().down = new TextureRegionDrawable(gamePlayUI.findRegion("doorclose"));


            } else {
                doorOpenButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("dooropen"));
                doorOpenButton.getStyle().down = new TextureRegionDrawable(gamePlayUI.findRegion("dooropen"));


            }

            if (GameUtils.getInstance().DoorCount >= 2) {
                GameUtils.getInstance().ISDOOROPENEDCLOSED = true;
            }

        } else {
            doorOpenButton.getStyle().up = new TextureRegionDrawable(gamePlayUI.findRegion("doorclose"));
            doorOpenButton.getStyle().down = new TextureRegionDrawable(gamePlayUI.findRegion("doorclose"));


        }


        // pulse the door button while the train waits at a station
        if (GameUtils.getInstance().stopAtStation && GameUtils.getInstance().DoorCount < 2) {
            // While waiting at a station with the door cycle unfinished, isTrainCloser is forced
            // false.
            GameUtils.getInstance().isTrainCloser = false;
            // numOfScale rises by 0.5 per second from 1.0 to 1.5, and each frame adds it in pixels
            // to width and height, shifting by half to stay centred. It then falls back to 1.0
            // while subtracting the same way. At 60 fps each phase lasts about 60 frames and
            // changes the size by about 75 px. The same numOfScale and scale fields also drive the
            // menu play-button pulse.
            if (numOfScale < 1.5f && !scale) {
                numOfScale = numOfScale + (0.5f * Gdx.graphics.getDeltaTime());
                doorOpenButton.setWidth(doorOpenButton.getWidth() + numOfScale);
                doorOpenButton.setHeight(doorOpenButton.getHeight() + numOfScale);
                doorOpenButton.setPosition(doorOpenButton.getX() - numOfScale / 2, doorOpenButton.getY() - numOfScale / 2);
            } else {
                scale = true;
                numOfScale = numOfScale - (0.5f * Gdx.graphics.getDeltaTime());
                doorOpenButton.setWidth(doorOpenButton.getWidth() - numOfScale);
                doorOpenButton.setHeight(doorOpenButton.getHeight() - numOfScale);
                doorOpenButton.setPosition(doorOpenButton.getX() + numOfScale / 2, doorOpenButton.getY() + numOfScale / 2);
                if (numOfScale <= 1.0f) {
                    scale = false;
                }
            }
        }
        // Press feedback shrinks the button by 10 px and moves it 5 px so it stays centred. The
        // scaled flag makes the shrink and the restore happen once each per press, however many
        // frames the finger stays down.
        if (isPausedButtonPressed && !isPauseButtonScaled) {
            isPauseButtonScaled = true;
            pauseButton.setWidth(pauseButton.getWidth() - 10);
            pauseButton.setHeight(pauseButton.getHeight() - 10);
            pauseButton.setPosition(pauseButton.getX() + 5, pauseButton.getY() + 5);
        } else if (!isPausedButtonPressed && isPauseButtonScaled) {
            isPauseButtonScaled = false;
            pauseButton.setWidth(pauseButton.getWidth() + 10);
            pauseButton.setHeight(pauseButton.getHeight() + 10);
            pauseButton.setPosition(pauseButton.getX() - 5, pauseButton.getY() - 5);
        }
        // Same shrink-and-restore pattern. rateUs exists only in menu mode, and only its own
        // listener sets the flag.
        if (isRateButtonPressed && !isRateButtonScaled) {
            isRateButtonScaled = true;
            rateUs.setWidth(rateUs.getWidth() - 10);
            rateUs.setHeight(rateUs.getHeight() - 10);
            rateUs.setPosition(rateUs.getX() + 5, rateUs.getY() + 5);
        } else if (!isRateButtonPressed && isRateButtonScaled) {
            isRateButtonScaled = false;
            rateUs.setWidth(rateUs.getWidth() + 10);
            rateUs.setHeight(rateUs.getHeight() + 10);
            rateUs.setPosition(rateUs.getX() - 5, rateUs.getY() - 5);
        }

        // Same pattern for the menu sound toggle.
        if (isSoundButtonPressed && !isSoundButtonScaled) {
            isSoundButtonScaled = true;
            soundButton.setWidth(soundButton.getWidth() - 10);
            soundButton.setHeight(soundButton.getHeight() - 10);
            soundButton.setPosition(soundButton.getX() + 5, soundButton.getY() + 5);
        } else if (!isSoundButtonPressed && isSoundButtonScaled) {
            isSoundButtonScaled = false;
            soundButton.setWidth(soundButton.getWidth() + 10);
            soundButton.setHeight(soundButton.getHeight() + 10);
            soundButton.setPosition(soundButton.getX() - 5, soundButton.getY() - 5);
        }

        // Same pattern for the play button. It runs alongside the menu pulse below, which also
        // resizes playButton.
        if (isPlayButtonPressed && !isPlayButtonScaled) {
            isPlayButtonScaled = true;
            playButton.setWidth(playButton.getWidth() - 10);
            playButton.setHeight(playButton.getHeight() - 10);
            playButton.setPosition(playButton.getX() + 5, playButton.getY() + 5);
        } else if (!isPlayButtonPressed && isPlayButtonScaled) {
            isPlayButtonScaled = false;
            playButton.setWidth(playButton.getWidth() + 10);
            playButton.setHeight(playButton.getHeight() + 10);
            playButton.setPosition(playButton.getX() - 5, playButton.getY() - 5);
        }


        // Same pattern, driven by the race button's press flag.
        if (isRacePressed && !isRaceButtonScaled) {
            isRaceButtonScaled = true;
            raceButton.setWidth(raceButton.getWidth() - 10);
            raceButton.setHeight(raceButton.getHeight() - 10);
            raceButton.setPosition(raceButton.getX() + 5, raceButton.getY() + 5);
        } else if (!isRacePressed && isRaceButtonScaled) {
            isRaceButtonScaled = false;
            raceButton.setWidth(raceButton.getWidth() + 10);
            raceButton.setHeight(raceButton.getHeight() + 10);
            raceButton.setPosition(raceButton.getX() - 5, raceButton.getY() - 5);
        }

        // Same pattern for the brake, whose flag is held for as long as the brake is pressed.
        if (isBreakPressed && !isBreakButtonScaled) {
            isBreakButtonScaled = true;
            breakButton.setWidth(breakButton.getWidth() - 10);
            breakButton.setHeight(breakButton.getHeight() - 10);
            breakButton.setPosition(breakButton.getX() + 5, breakButton.getY() + 5);
        } else if (!isBreakPressed && isBreakButtonScaled) {
            isBreakButtonScaled = false;
            breakButton.setWidth(breakButton.getWidth() + 10);
            breakButton.setHeight(breakButton.getHeight() + 10);
            breakButton.setPosition(breakButton.getX() - 5, breakButton.getY() - 5);

        }
        // Menu-mode pulse on the play button, using the same arithmetic and the same numOfScale
        // and scale state as the door pulse.
        if (GameUtils.getInstance().MenuUI) {
            if (numOfScale < 1.5f && !scale) {
                numOfScale = numOfScale + (0.5f * Gdx.graphics.getDeltaTime());
                playButton.setWidth(playButton.getWidth() + numOfScale);
                playButton.setHeight(playButton.getHeight() + numOfScale);
                playButton.setPosition(playButton.getX() - numOfScale / 2, playButton.getY() - numOfScale / 2);
            } else {
                scale = true;
                numOfScale = numOfScale - (0.5f * Gdx.graphics.getDeltaTime());
                playButton.setWidth(playButton.getWidth() - numOfScale);
                playButton.setHeight(playButton.getHeight() - numOfScale);
                playButton.setPosition(playButton.getX() + numOfScale / 2, playButton.getY() + numOfScale / 2);
                if (numOfScale <= 1.0f) {
                    scale = false;
                }
            }
        }
        // Runs once per pause. isPausedMenuShown blocks repeats, and stage.clear() removes every
        // HUD actor before the dialog goes in.
        if (GameUtils.getInstance().isGamePaused && !isPausedMenuShown) {
            isPausedMenuShown = true;

            stage.clear();


            dialogueBoxPaused = new DialogueBox("", 2, 0, 0);
            dialogueBoxPaused.label.setText("");
            // "Run again" returns to the menu by setting MenuUI to true, clearing the game-over,
            // pause, stop and close-call flags, and requesting a new PLAYSCREEN.
            dialogueBoxPaused.button("Run again", new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameUtils.getInstance().MenuUI = true;
                    GameUtils.getInstance().isGameOver = false;
                    GameUtils.getInstance().isGamePaused = false;
                    GameUtils.getInstance().shouldTrainStop = false;
                    GameUtils.getInstance().isCloseCall1 = GameUtils.getInstance().isCloseCall2 = GameUtils.getInstance().isCloseCall3 = GameUtils.getInstance().isCloseCall4 = false;
                    BaseClass.getManagerScreen().createScreen(ScreenManager.PLAYSCREEN);

                }
            }).button("Resume", new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameUtils.getInstance().isGamePaused = false;
                    isPausedMenuShown = false;
                    stage.clear();
                    stage.addActor(speedSlider);
                    stage.addActor(breakButton);
                    stage.addActor(scoreButton);
                    stage.addActor(speedButton);
                    stage.addActor(doorOpenButton);
                    stage.addActor(hornButton);
                    stage.addActor(cameraButton);
                    stage.addActor(closeCallButton1);
                    stage.addActor(closeCallButton11);
                    stage.addActor(closeCallButton2);
                    stage.addActor(closeCallButton22);
                    stage.addActor(pauseButton);
                    stage.addActor(nextStationButton);
                    stage.addActor(missionButton);
                }
            }).show(stage);
            // Lets the dialog sit partly outside the stage bounds instead of being pushed back
            // inside.
            dialogueBoxPaused.setKeepWithinStage(false);

        }

        // The scene is drawn after this frame's state and stage changes and before the overlays
        // and stage.draw(), which draw over it.
        render.startRendering(delta);

        // Set every frame, so the stage keeps receiving touches whichever HUD, dialog or menu is
        // on it.
        Gdx.input.setInputProcessor(stage);

        // HUD texts update only while the game is running. The score label shows the score and,
        // two lines down, double the score.
        if (!GameUtils.getInstance().isGameOver && !GameUtils.getInstance().isGamePaused) {
            scoreButton.setText("" + GameUtils.getInstance().gameScore + "\n\n" + (GameUtils.getInstance().gameScore * 2));
            speedButton.setText("" + GameUtils.getInstance().speed + " Km/h");


            // each close-call label floats upward at its own speed and resets once near the top
            if (GameUtils.getInstance().isCloseCall1) {
                // Label 1 rises 2 px per frame from mid-height and resets once above three
                // quarters of the screen height. At 720 px it climbs from 360 to above 540 in 91
                // frames.
                closeCallButton1.getLabel().setText("CloseCall +10");
                closeCallPositionY1 += 2;
                closeCallButton1.setText("CloseCall +10");
                closeCallButton1.setPosition(Gdx.graphics.getWidth() / 2 - closeCallButton1.getWidth() / 2, closeCallPositionY1);
                if (closeCallPositionY1 > Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 4) {
                    GameUtils.getInstance().isCloseCall1 = false;
                    closeCallPositionY1 = Gdx.graphics.getHeight() / 2;
                }
            } else {
                closeCallButton1.setText("");
            }


            // Label 2 rises 3.5 px per frame. Each label has its own flag and y field, so several
            // can be shown at once.
            if (GameUtils.getInstance().isCloseCall2) {
                closeCallButton11.getLabel().setText("CloseCall +10");
                closeCallPositionY11 += 3.5f;
                closeCallButton11.setText("CloseCall +10");
                closeCallButton11.setPosition(Gdx.graphics.getWidth() / 2 - closeCallButton11.getWidth() / 2, closeCallPositionY11);
                if (closeCallPositionY11 > Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 4) {
                    GameUtils.getInstance().isCloseCall2 = false;
                    closeCallPositionY11 = Gdx.graphics.getHeight() / 2;
                }
            } else {
                closeCallButton11.setText("");
            }


            // Label 3 rises 3 px per frame, with the same reset rule.
            if (GameUtils.getInstance().isCloseCall3) {
                closeCallButton2.getLabel().setText("CloseCall +10");
                closeCallPositionY2 += 3;
                closeCallButton2.setText("CloseCall +10");
                closeCallButton2.setPosition(Gdx.graphics.getWidth() / 2 - closeCallButton2.getWidth() / 2, closeCallPositionY2);
                if (closeCallPositionY2 > Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 4) {
                    GameUtils.getInstance().isCloseCall3 = false;
                    closeCallPositionY2 = Gdx.graphics.getHeight() / 2;
                }
            } else {
                closeCallButton2.setText("");
            }


            // Label 4 rises 2.5 px per frame, with the same reset rule.
            if (GameUtils.getInstance().isCloseCall4) {
                closeCallButton22.getLabel().setText("CloseCall +10");
                closeCallPositionY22 += 2.5f;
                closeCallButton22.setText("CloseCall +10");
                closeCallButton22.setPosition(Gdx.graphics.getWidth() / 2 - closeCallButton22.getWidth() / 2, closeCallPositionY22);
                if (closeCallPositionY22 > Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 4) {
                    GameUtils.getInstance().isCloseCall4 = false;
                    closeCallPositionY22 = Gdx.graphics.getHeight() / 2;
                }
            } else {
                closeCallButton22.setText("");
            }


        }
        // Dims the frame while paused or after game over by drawing the gradient at half alpha
        // over the whole screen. Alpha is set back to 1 afterwards so later draws with this batch
        // are not faded.
        if (GameUtils.getInstance().isGameOver || GameUtils.getInstance().isGamePaused) {


            batch.begin();

            Color c = batch.getColor();
            batch.setColor(c.r, c.g, c.b, 0.5f);
            batch.draw(pauseBackground, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.setColor(c.r, c.g, c.b, 1f);
            batch.end();


        }
        // Only one prompt is shown, in priority order. The stop prompt needs a required stop, the
        // train close and speed above 0. After that comes "close door" when DoorCount is 1, then
        // "open door" when it is 0, both needing isTrainCloser. The x offset uses the texture's
        // pixel width, but the image is drawn at a fifth by a sixth of the screen.
        if (GameUtils.getInstance().shouldTrainStop && GameUtils.getInstance().isTrainCloser && GameUtils.getInstance().speed > 0) {
            batch.begin();
            batch.draw(stopMessageButton, Gdx.graphics.getWidth() / 2 - stopMessageButton.getWidth() - stopMessageButton.getWidth() / 3, (Gdx.graphics.getHeight()) - (Gdx.graphics.getHeight() / 3), Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 6);
            batch.end();
        } else if ((GameUtils.getInstance().DoorCount == 1) && GameUtils.getInstance().isTrainCloser) {

            batch.begin();
            batch.draw(closeDoorMessageButton, Gdx.graphics.getWidth() / 2 - closeDoorMessageButton.getWidth() - closeDoorMessageButton.getWidth() / 3, (Gdx.graphics.getHeight()) - (Gdx.graphics.getHeight() / 3), Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 6);
            batch.end();

        } else if ((GameUtils.getInstance().DoorCount == 0) && GameUtils.getInstance().isTrainCloser) {
            batch.begin();
            batch.draw(openDoorMesgButton, Gdx.graphics.getWidth() / 2 - openDoorMesgButton.getWidth() - openDoorMesgButton.getWidth() / 3, (Gdx.graphics.getHeight()) - (Gdx.graphics.getHeight() / 3), Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 6);
            batch.end();
        }
        // Game-over handling runs every frame until the screen changes. Speed is held at 0, the
        // score text is replaced, and a beaten high score is saved. After the save the values are
        // equal, so no further writes happen.
        if (GameUtils.getInstance().isGameOver && !GameUtils.getInstance().isGamePaused) {
            GameUtils.getInstance().speed = 0;
            scoreButton.setText("Score: " + GameUtils.getInstance().gameScore);
            speedButton.setText("" + GameUtils.getInstance().speed);
            if (cbManager.getHighScore() < GameUtils.getInstance().gameScore) {
                cbManager.savehighScore(GameUtils.getInstance().gameScore);
            }


            // First game-over frame only: clear the HUD, request the interstitial ad through
            // cbManager and add the sliding banner.
            if (!isGameOverAnimationEnded) {
                stage.clear();
                cbManager.showInterstialAd();
                isGameOverAnimationEnded = true;
                stage.addActor(gameOverButton);
            }

            // slide the game-over banner across, then show the score dialog
            gameOverTextPositionX = gameOverTextPositionX + 12f;
            gameOverButton.setPosition(gameOverTextPositionX, Gdx.graphics.getHeight() / 2 - gameOverButton.getHeight() / 2);
            GameOverTime++;

            // Once the banner is fully past the right edge, the stage is cleared and the score
            // dialog is filled in. At 1280 px with a 400 px banner the threshold is 1480, reached
            // after 124 frames, at x = 1483. isGameOverShown keeps the buttons from being added
            // again on later frames.
            if (!isGameOverShown && gameOverTextPositionX > Gdx.graphics.getWidth()+gameOverButton.getWidth()/2) {

                stage.clear();
                isGameOverShown = true;

                dialogueBox.label.setText("Score : " + GameUtils.getInstance().gameScore + " \nHigh Score : " + cbManager.getHighScore());
                // Same reset as the pause dialog's "Run again", except isGamePaused is not touched
                // here.
                dialogueBox.button("Run again", new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        GameUtils.getInstance().MenuUI = true;
                        GameUtils.getInstance().isGameOver = false;
                        GameUtils.getInstance().shouldTrainStop = false;
                        GameUtils.getInstance().isCloseCall1 = GameUtils.getInstance().isCloseCall2 = GameUtils.getInstance().isCloseCall3 = GameUtils.getInstance().isCloseCall4 = false;
                        BaseClass.getManagerScreen().createScreen(ScreenManager.PLAYSCREEN);

                    }
                }).button("Restart", new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        GameUtils.getInstance().isGameOver = false;
                        GameUtils.getInstance().shouldTrainStop = false;
                        GameUtils.getInstance().isCloseCall1 = GameUtils.getInstance().isCloseCall2 = GameUtils.getInstance().isCloseCall3 = GameUtils.getInstance().isCloseCall4 = false;
                        GameUtils.getInstance().nullInstance();
                        GameUtils.getInstance().MenuUI = false;
                        BaseClass.getManagerScreen().createScreen(ScreenManager.PLAYSCREEN);

                    }
                }).show(stage);
                dialogueBox.setKeepWithinStage(false);
                // Points input at the stage again right after the dialog is added.
                Gdx.input.setInputProcessor(stage);
            }
        }

        if (GameUtils.getInstance().MenuUI) {


            batch.begin();

            batch.end();

        }

        // Drawn last, so HUD buttons and dialogs sit above the 3D scene and every batch overlay.
        stage.draw();

    }

    /**
     * Pulse amplitude in pixels per frame, kept between about 1.0 and 1.5. It is shared by the
     * door-button pulse and the menu play-button pulse.
     */
    float numOfScale = 1.0f;
    /**
     * Each scaled flag records whether its button is currently shrunk, pairing each 10 px shrink
     * with exactly one restore. scale marks the shrinking half of a pulse.
     */
    private boolean isRaceButtonScaled = false, isPauseButtonScaled, isBreakButtonScaled, isPausedMenuShown, isPlayButtonScaled, isSoundButtonScaled, isRateButtonScaled, isDoorScaled, scale = false;

    /**
     * Holds the slider value minus one for the per-frame throttle decay.
     */
    private float speedVal = 0;
    /**
     * Start heights of the four close-call labels, set at mid-screen when the object is built and
     * reset there after each rise. Gdx.graphics must already exist when PlayScreen is constructed.
     */
    private float closeCallPositionY1 = Gdx.graphics.getHeight() / 2;
    private float closeCallPositionY11 = Gdx.graphics.getHeight() / 2;
    private float closeCallPositionY2 = Gdx.graphics.getHeight() / 2;
    private float closeCallPositionY22 = Gdx.graphics.getHeight() / 2;
    private int GameOverTime = 0;
    /**
     * Set once the game-over dialog has been filled in, so its buttons are added only once.
     */
    private boolean isGameOverShown = false;
    /**
     * dialogueBox is built in show() and used for the game-over score. dialogueBoxPaused is
     * rebuilt on every pause.
     */
    DialogueBox dialogueBox;
    DialogueBox dialogueBoxPaused;

    @Override
    public void fixUpdate(double alpha) {
        super.fixUpdate(alpha);
    }

    /**
     * After the base class cleanup this frees the shader of the Render built in show(), so it
     * assumes show() has already run.
     */
    @Override
    public void dispose() {
        super.dispose();
        render.shader.dispose();
    }

    /**
     * otherPassengers is the score gained since the last completed mission threshold, compared
     * against 15 in render.
     */
    int firstMissionPassengers = 0, otherPassengers = 0;
    /**
     * Frames the next-station banner has been visible. It is reset to 0 whenever the banner is
     * hidden.
     */
    private int showNextStation = 0;
    private int rand1 = 0;

}
