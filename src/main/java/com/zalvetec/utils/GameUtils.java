/*
 * Lazily created shared holder of mutable game state that other code reads and writes directly
 * through public fields: speed, counters, score, sound and pause flags, and per-event booleans.
 * getInstance creates the object on its first call. nullInstance drops it, so the next getInstance
 * starts again from these field defaults.
 */
package com.zalvetec.utils;

public class GameUtils {

	private static GameUtils instance;

	public int trainInitialSpeed = 1;
	public int numOfGreens = 5;
	public int numberOfBrowns = 0;

	public boolean isGameOver = false;

	public boolean isRaceButtonPressed = false,
			isBreakButtonPressed = false;

	public float carRace = 0;
	public boolean MenuUI = true;

	public boolean isGameSoundPlay = true;
	public int gameScore = 0;

	public int speed = 0;

	public boolean isNumerAdded1 = false;
	public boolean isNumerAdded2 = false;
	public boolean isNumerAdded3 = false;
	public boolean isNumerAdded4 = false;

	public boolean stopAtStation = false;

	public boolean isCloseCall1 = false;
	public boolean isCloseCall2 = false;
	public boolean isCloseCall3 = false;
	public boolean isCloseCall4 = false;
	public boolean isGamePaused = false;
	public boolean shouldTrainStop = false;

	public boolean isTrainCloser = false;

	public boolean playHorn = false;

	public int DoorCount = 0;
	
	public boolean greenligntOn = false;
	
	public int nextStationKm = 0;
	
	public boolean ISDOOROPENEDCLOSED= true;
	
	public boolean isNextStationTextShown = false;
	

	public static GameUtils getInstance() {

		if (instance == null) {

			instance = new GameUtils();

		}

		return instance;
	}

	/**
	 * References already held elsewhere keep the old object; only later getInstance calls see the
	 * new one.
	 */
	public void nullInstance() {
		instance = null;
	}
}
