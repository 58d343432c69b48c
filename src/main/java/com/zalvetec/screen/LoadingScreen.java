/*
 * Screen type that adds nothing to the behaviour it inherits from Screen2dManager.
 */
package com.zalvetec.screen;

import com.zalvetec.manager.Screen2dManager;

public class LoadingScreen extends Screen2dManager{
	
}
