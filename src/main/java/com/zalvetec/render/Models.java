/*
 * Loads the game's 3D models through the shared AssetsManager and holds the instances Render
 * draws: four track pieces, a sky, the player's car and a station. initlizeAllModels must run once
 * before any getter is used, because each field stays null until then. Render calls it in its
 * constructor and then moves these instances every frame.
 */
package com.zalvetec.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.zalvetec.manager.AssetsManager;
import com.zalvetec.model.Envo;
import com.zalvetec.model.Hurdles;
import com.zalvetec.model.Player;

public class Models {
	
	private Envo envo;
	private Envo envo1;
    private Envo SkyModel;
    private Envo envo3;
    private Envo envo4;
    private Player playerCar;
    private Hurdles station;
    
    public Models(){}
    
    public void initlizeAllModels(){
    	setEnvo();
    	setPlayerCar();
    	setupSkyModel();
    	setupStation();
    }
    
    private void setupStation(){
    	station = new Hurdles(AssetsManager.getInstance().get("models/station.g3db"));
    	Node planeNode = station.getNode("Plane");
    	NodePart planePart=planeNode.parts.get(0);
    		Material material = planePart.material;
    	
    		// Alpha blending on the station's Plane part lets transparent pixels of images/1.png
    		// show what lies behind it.
    		material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA));

    		material.set(TextureAttribute.createDiffuse((Texture) AssetsManager.getInstance().get("images/1.png")));
    	// The station starts 5 units along +z. Outside the menu, Render's constructor moves it 50
    	// units ahead of the car.
    	station.transform.setToTranslation(0, 0, 5);
    	station.getTranslation();
    }
    
    public Hurdles getStation(){
    	return station;
    }
    
    private void setupSkyModel(){
    	SkyModel = new Envo(AssetsManager.getInstance().get("models/sky.g3db"));
    	SkyModel.transform.setToTranslation(0, -5.0f, -30);
    	SkyModel.setTranslation();
    }
    
    public Envo getSkyModel(){
    	return SkyModel;
    }
    
	public void setEnvo() {
		envo = new Envo(AssetsManager.getInstance().get("models/green_track.g3db"));
    	envo1 = new Envo(AssetsManager.getInstance().get("models/green_track.g3db"));
    	envo3 = new Envo(AssetsManager.getInstance().get("models/green_track.g3db"));
    	envo4 = new Envo(AssetsManager.getInstance().get("models/green_track.g3db"));
    	// envo1 reads envo's translation and envo3 reads envo1's, so the order matters. Each piece
    	// goes one depth further along -z with 0.5 overlap: with a depth of 10, envo sits at 0,
    	// envo1 at -9.5 and envo3 at -19. envo4 keeps its loaded transform.
    	envo.transform.setToTranslation(0, 0, 0);
    	envo.setTranslation();
    	envo1.transform.setToTranslation(0, 0, envo.getTranslation().z - envo.getBoundingbox().getDepth() + 0.5f);
    	envo1.setTranslation();
    	envo3.transform.setToTranslation(0, 0, envo1.getTranslation().z - envo1.getBoundingbox().getDepth() + 0.5f);
    	envo3.setTranslation();
	}
	
	public Envo getEnvo() {
		return envo;
	}
	
	public Envo getEnvo1() {
		return envo1;
	}

	public Envo getEnvo3() {
		return envo3;
	}
	
	public Envo getEnvo4() {
		return envo4;
	}
	
	private void setPlayerCar(){
		playerCar = new Player(AssetsManager.getInstance().get("models/car.g3db"));
	    // Puts the car 1.5 units along -z, the direction Render drives it, and 0.07 units to the
	    // side.
	    playerCar.transform.setToTranslation(0.07f, 0, -1.5f);
	    playerCar.getTranslation();
	    
	}
	
	public Player getPlayerCar(){
		return playerCar;
	}
  
}
