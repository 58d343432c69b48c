/*
 * Wraps the gameplay sounds from AssetsManager with one flag per sound, so repeated per-frame play
 * calls start a sound only once, until the matching stop clears its flag. The horn, engine and
 * brake play methods also need the GameUtils sound switch to be on. The constructor fetches the
 * sounds, so loadAssets must have finished first.
 */
package com.zalvetec.manager;

import com.badlogic.gdx.audio.Sound;
import com.zalvetec.utils.GameUtils;

public class SoundManager {

    private Sound brakeSound;
    private Sound HornSound;
    private Sound carEngineSOund;
    private Sound carAccidentSound;
    private Sound gamePlaySound,doorOpenSound;
    private boolean isGamePlaySound = false;
    private boolean isGameBrakeSound = false;
    private boolean isCarCrashed = false;
    public boolean isHornSoundPLaying;
    private boolean isCarEngineSoundPlaying = false;
    private boolean isDoorOpenSoundPlaying = false;
    public SoundManager() {
        setGamePlaySound();

    }

    private void setGamePlaySound() {
        // AssetManager.get throws when the asset is not loaded, so this fails while loading is
        // still in progress.
        brakeSound = AssetsManager.getInstance().get("sounds/brake_sound.mp3");
        carEngineSOund = AssetsManager.getInstance().get("sounds/car_engine.mp3");
        HornSound = AssetsManager.getInstance().get("sounds/train_horn.mp3");
        doorOpenSound = AssetsManager.getInstance().get("sounds/openDoor.mp3");
    }

    public void playDoorOpenSound(){
        if(!isDoorOpenSoundPlaying){
            doorOpenSound.play();
            isDoorOpenSoundPlaying =true;
        }
    }

    public void stopDoorOpenSOund(){
        if(isDoorOpenSoundPlaying){
            doorOpenSound.stop();
            isDoorOpenSoundPlaying = false;
        }
    }

    public void playGamePlaySound() {
        if (!isGamePlaySound && GameUtils.getInstance().isGameSoundPlay) {
            isGamePlaySound = true;
        }
    }

    public void playHornSound() {
        if (!isHornSoundPLaying && GameUtils.getInstance().isGameSoundPlay) {
            HornSound.play();
            isHornSoundPLaying = true;
        }
    }



    /**
     * Unlike the other stops, this leaves isHornSoundPLaying set, so playHornSound stays silent
     * until other code resets that public flag.
     */
    public void stopHornSound(){
        HornSound.stop();
    }

    public void playCarEngineSound() {
        if (!isCarEngineSoundPlaying && GameUtils.getInstance().isGameSoundPlay) {
            isCarEngineSoundPlaying = true;
            // Looped rather than played once, so the engine runs until stopSound or
            // stopCarEngineSound.
            carEngineSOund.loop();
        }
    }

    public void playCarCrashSound() {
        if (!isCarCrashed) {
            isCarCrashed = true;

        }
    }

    public void PlayGameBrakeSound() {
        if (!isGameBrakeSound && GameUtils.getInstance().isGameSoundPlay) {
            isGameBrakeSound = true;
            brakeSound.play();
        }
    }

    public void stopGameBrakeSound() {
        if (isGameBrakeSound) {
            isGameBrakeSound = false;
            brakeSound.stop();
        }
    }
    public void stopSound(){
        // Does the same as stopCarEngineSound; either one clears the engine flag so
        // playCarEngineSound can loop again.
        if(isCarEngineSoundPlaying){
            carEngineSOund.stop();
            isCarEngineSoundPlaying = false;
        }
    }
    public void stopCarEngineSound(){
        if(isCarEngineSoundPlaying){
            carEngineSOund.stop();
            isCarEngineSoundPlaying = false;
        }
    }

}
