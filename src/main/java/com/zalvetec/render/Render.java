/*
 * Draws each frame of the driving scene and advances its state. The models go through one
 * ModelBatch with a custom shader, the clouds through a DecalBatch, and the stage is drawn last on
 * top. Motion runs toward -z: startMoving turns the race and brake flags and the speed held in the
 * GameUtils singleton into a z velocity (carRace) for camera, car and sky, then recycles track,
 * station and clouds ahead of the camera. Distance to the station drives its signals. Red forces a
 * stop, a timed door sequence scores passengers and turns the light green, and passing the station
 * under red ends the game.
 */
package com.zalvetec.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zalvetec.manager.AssetsManager;
import com.zalvetec.manager.SoundManager;
import com.zalvetec.utils.GameUtils;
import com.zalvetec.utils.Shaders;

import java.util.ArrayList;
import java.util.Random;

public class Render {
	
	/**
	 * Set together with isGameOver when the car passes the station while a stop is required.
	 * Nothing here clears it.
	 */
	public static boolean isCollided = false;
	
	
	private com.badlogic.gdx.utils.StringBuilder labelText;
	FPSLogger logger = new FPSLogger();

	Random r = new Random();
	
	private String[] colorCodes = {"#00f", "#f00", "#f0f", "#ff0", "#0f0","#0ff"};

	private ArrayList<Decal> envoDecals = new ArrayList<Decal>();
	
    /**
     * Stop countdown, lowered by 10 per frame once DoorCount reaches 2. It goes from 100 to -10 in
     * 11 frames and is then reset to 100.
     */
    private int stopTime = 100;
    private int Rand = 0;
	
	/**
	 * Passengers boarding at this stop. -1 marks the stop as already scored; it returns to 0 once
	 * the station is again more than 5 units ahead with DoorCount below 2.
	 */
	int numOfPassengers=0;
	int leavePassenges=0;
    
    /**
     * envo/envo3 recycle while numOfGreen is at least 0, and envo1/envo4 while numberOfBrown is.
     * Each counter reaching 0 arms the other with 5, so the pairs take turns.
     */
    private int numOfGreen = 5;
    private int numberOfBrown = -1;
    public Shader shader = new Shaders();
    
	private ModelBatch modelBatch;
	private PerspectiveCamera camera;
    private Stage stage;
    private Environment lights;
    private Models models;
    public SoundManager sound;
    Random random;
    
    private TextureAtlas envoAtlas;
    private DecalBatch decalBatch;

	
	/**
	 * Models must be initialised before the station is placed below, and envoAtlas must be
	 * assigned before the setDecal methods look up regions in it.
	 */
	public Render(ModelBatch modelBatch,PerspectiveCamera camera,Stage stage,Environment lights, DecalBatch decalBatch){
	    
		shader.init();

		this.modelBatch=modelBatch;
		this.camera=camera;
		this.stage=stage;
		this.lights=lights;
		models=new Models();
		sound = new SoundManager();

		random = new Random();
		
		
		envoAtlas = AssetsManager.getInstance().get("sprites/clouds");
		this.decalBatch = decalBatch;
		models.initlizeAllModels();
		setDecals();
		setDecal2();
		setDecal3();
	    if(!GameUtils.getInstance().MenuUI){
	    	// Outside the menu, the station starts 50 units ahead of the car along -z, with the
	    	// stop and approach flags cleared.
	    	models.getStation().transform.setToTranslation(0,0,models.getPlayerCar().getTranslation().z-50.0f);
	    	models.getStation().setTranslationValue();
	    	GameUtils.getInstance().stopAtStation = false;
	    	GameUtils.getInstance().isTrainCloser = false;
	    }
	    
	}
	
	private void setDecal3() {
		Decal cloudDecal1 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud2"), true);
		cloudDecal1.setPosition(new Vector3(-5f, -6f, -2f));
		cloudDecal1.rotateY(-45);
		envoDecals.add(cloudDecal1);
		
		Decal cloudDecal2 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud2"), true);
		cloudDecal2.setPosition(new Vector3(5f, 6f, -6f));
		cloudDecal2.rotateY(45);
		envoDecals.add(cloudDecal2);
		
		Decal cloudDecal3 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud3"), true);
		cloudDecal3.setPosition(new Vector3(0.3f, 0f, -8.0f));
		cloudDecal3.rotateY(45);
		envoDecals.add(cloudDecal3);
		
		Decal cloudDecal4 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud3"), true);
		cloudDecal4.setPosition(new Vector3(-4f, -3f, -12.0f));
		cloudDecal4.rotateY(-45);
		envoDecals.add(cloudDecal4);
		
	}
	
	private void setDecal2() {
		Decal cloudDecal1 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud2"), true);
		cloudDecal1.setPosition(new Vector3(-0.9f, -0.2f, -2f));
		cloudDecal1.rotateY(45);
		envoDecals.add(cloudDecal1);
		
		Decal cloudDecal2 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud2"), true);
		cloudDecal2.setPosition(new Vector3(-0.3f, -0.9f, -6.0f));
		cloudDecal2.rotateY(45);
		envoDecals.add(cloudDecal2);
		
		Decal cloudDecal3 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud3"), true);
		cloudDecal3.setPosition(new Vector3(-0.9f, -0.9f, -8.0f));
		cloudDecal3.rotateY(45);
		envoDecals.add(cloudDecal3);
		
		Decal cloudDecal4 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud3"), true);
		cloudDecal4.setPosition(new Vector3(-1.3f, 0.3f, -12.0f));
		cloudDecal4.rotateY(45);
		envoDecals.add(cloudDecal4);
		
		Decal cloudDecal5 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud4"), true);
		cloudDecal5.setPosition(new Vector3(-0.9f, -0.3f, -14.0f));
		cloudDecal5.rotateY(45);
		envoDecals.add(cloudDecal5);
		
		Decal cloudDecal6 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud4"), true);
		cloudDecal6.setPosition(new Vector3(-2f, 0.5f, -16f));
		cloudDecal6.rotateY(45);
		envoDecals.add(cloudDecal6);
		
		Decal cloudDecal7 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud5"), true);
		cloudDecal7.setPosition(new Vector3(0.3f, 0f, -18f));
		cloudDecal7.rotateY(45);
		envoDecals.add(cloudDecal7);
	}
	
	/**
	 * Clouds span z from -2 to -18, inside the 20-unit cycle of translatePassedDecals, so recycled
	 * clouds keep their spacing.
	 */
	private void setDecals() {
		Decal cloudDecal1 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud2"), true);
		cloudDecal1.setPosition(new Vector3(2f, -0.1f, -2f));
		cloudDecal1.rotateY(-45);
		envoDecals.add(cloudDecal1);
		
		Decal cloudDecal2 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud2"), true);
		cloudDecal2.setPosition(new Vector3(0.3f, 0f, -6.0f));
		cloudDecal2.rotateY(45);
		envoDecals.add(cloudDecal2);

		Decal cloudDecal3 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud3"), true);
		cloudDecal3.setPosition(new Vector3(1.5f, -0.3f, -8.0f));
		cloudDecal3.rotateY(-45);
		envoDecals.add(cloudDecal3);
		
		Decal cloudDecal4 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud3"), true);
		cloudDecal4.setPosition(new Vector3(1.3f, -3.2f, -12.0f));
		cloudDecal4.rotateY(-45);
		envoDecals.add(cloudDecal4);
		
		Decal cloudDecal5 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud4"), true);
		cloudDecal5.setPosition(new Vector3(3.9f, -2.1f, -14.0f));
		cloudDecal5.rotateY(-45);
		envoDecals.add(cloudDecal5);
		
		Decal cloudDecal6 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud4"), true);
		cloudDecal6.setPosition(new Vector3(4.5f, -0.1f, -16f));
		cloudDecal6.rotateY(-45);
		envoDecals.add(cloudDecal6);
		
		Decal cloudDecal7 = Decal.newDecal(1, 1, envoAtlas.findRegion("cloud5"), true);
		cloudDecal7.setPosition(new Vector3(1.9f, -2f, -18f));
		cloudDecal7.rotateY(-45);
		envoDecals.add(cloudDecal7);
	}
	
	/**
	 * Drawing comes before movement, so each frame shows the positions left by the previous
	 * startMoving call.
	 */
	public void startRendering(float delta){
		modelBatch.begin(camera);
		
		modelBatch.render(models.getEnvo(),shader);
		modelBatch.render(models.getEnvo3(),shader);
		modelBatch.render(models.getEnvo1(),shader);
		modelBatch.render(models.getEnvo4(),shader);
		
		modelBatch.render(models.getSkyModel(), shader);
		
		modelBatch.render(models.getPlayerCar(), shader);

		if (!GameUtils.getInstance().MenuUI)
			modelBatch.render(models.getStation(), shader);

		modelBatch.end();
		
		
		
		if(!GameUtils.getInstance().MenuUI && !GameUtils.getInstance().isGamePaused){
			if(GameUtils.getInstance().isGameSoundPlay){
				// Gameplay and engine sounds need both the race button and a speed above 3;
				// otherwise both are stopped.
				if(GameUtils.getInstance().isRaceButtonPressed && GameUtils.getInstance().speed > 3){
					// Game Play Sound
					sound.playGamePlaySound();
					sound.playCarEngineSound();
				}else{
					sound.stopSound();
					sound.stopCarEngineSound();
					
				}
			
				if(GameUtils.getInstance().isBreakButtonPressed){
					// play break sound
					sound.PlayGameBrakeSound();
				}else{
					sound.stopGameBrakeSound();
				}
				
				// The door sound plays only while DoorCount is exactly 1.
				if(GameUtils.getInstance().DoorCount==1){
					// open & close door sound
					sound.playDoorOpenSound();
				}else{
					sound.stopDoorOpenSOund();
				}
			} else {
				sound.stopSound();
			}
		}
		
		// Game over or pause halts all movement and stops the gameplay and engine sounds.
		if(!GameUtils.getInstance().isGameOver && !GameUtils.getInstance().isGamePaused)
			startMoving(delta);
		else {
            sound.stopSound();
            sound.stopCarEngineSound();
        	
        }
		
		// Clouds are queued again every frame and drawn by flush after the models.
		for (Decal decal : envoDecals) {
			decalBatch.add(decal);
		}
		decalBatch.flush();
		
		stage.draw();
		
	}
	
	
	private void startMoving(float delta){
		camera.update();
		
		translatePassedEnvo();
		
		translatePassedStation();
		
		translatePassedDecals();
		
		if(GameUtils.getInstance().playHorn){
			sound.playHornSound();
		}else{
			sound.isHornSoundPLaying = false;
		}
		
		// carRace is the z speed per second, and a negative value drives forward. With the race
		// button, speed 40 gives -40/20 = -2, but only while carRace is at least -5. Any speed
		// between 0 and 20 is set to -0.5, so speed 5 gets -0.5 instead of -0.25.
		if(GameUtils.getInstance().isRaceButtonPressed){
			if(GameUtils.getInstance().carRace >=-5 && GameUtils.getInstance().speed >0 ){
				GameUtils.getInstance().carRace = -GameUtils.getInstance().speed/20;
			}	
			
			if(GameUtils.getInstance().speed > 0 && GameUtils.getInstance().speed <20 ){
				GameUtils.getInstance().carRace = -0.5f;
			}
			
		}
		else{
			// With no race button and no speed, carRace rises by 0.02 per frame. It can step just
			// past 0, for example from -0.01 to 0.01, and the car then stands still.
			if(GameUtils.getInstance().speed <=0 && GameUtils.getInstance().carRace <=0){
				GameUtils.getInstance().carRace = GameUtils.getInstance().carRace+0.02f;
			}
		    // A speed of at most 20 holds carRace at -0.5 even without the race button.
		    if(GameUtils.getInstance().speed <=20 && GameUtils.getInstance().speed >0 ){
			     GameUtils.getInstance().carRace = -0.5f;
		  }
			
		}
		// Braking cuts speed by 2 per frame and raises carRace by 0.12. Once carRace is no longer
		// negative, speed is zeroed.
		if(GameUtils.getInstance().isBreakButtonPressed){
			if(GameUtils.getInstance().speed>0){
				GameUtils.getInstance().speed -=2;
			}
			
		    if(GameUtils.getInstance().carRace <0.0f)
			GameUtils.getInstance().carRace = GameUtils.getInstance().carRace+0.12f;
		    else 
		    	GameUtils.getInstance().speed=0;
			
		}
		// Only a negative carRace moves camera, car and sky, by carRace times the frame time. At
		// -2 and 60 frames per second, that is about 0.033 units per frame.
		if(GameUtils.getInstance().carRace < 0.0f)
			{
			camera.translate(0, 0,GameUtils.getInstance().carRace*Gdx.graphics.getDeltaTime());
			models.getPlayerCar().transform.translate(0,0,GameUtils.getInstance().carRace*Gdx.graphics.getDeltaTime());
			models.getSkyModel().transform.translate(0,0,GameUtils.getInstance().carRace*Gdx.graphics.getDeltaTime());
			
            }

		models.getPlayerCar().setTranslationValue();
		
		// While the station is more than 5 units ahead, redLightOn runs every frame whatever
		// DoorCount is, keeping shouldTrainStop true. Within 5 units or past the station,
		// stopAtStation is raised; once DoorCount reaches 2, the stop is scored and the countdown
		// runs.
		if(!GameUtils.getInstance().MenuUI && models.getStation().getTranslation().z <models.getPlayerCar().getTranslation().z-5.0f ){
			    	GameUtils.getInstance().stopAtStation = false;
			    	if(GameUtils.getInstance().DoorCount < 2)
					   numOfPassengers=0;
					redLightOn();
					}
			    	else{
			    		if(!GameUtils.getInstance().stopAtStation)
			    		    GameUtils.getInstance().stopAtStation = true;	
			    		
			    		if( GameUtils.getInstance().DoorCount >=2 ){
			    			if(numOfPassengers!= -1){
			    				System.out.println("***********************FUCKING PASSENGERS COUNT***************8");
			    				// Adds 1 or 2 boarding passengers to gameScore. The -1 marker
			    				// keeps later frames of the same stop from scoring again.
			    				numOfPassengers = random.nextInt(2)+1;
			    				leavePassenges = random.nextInt(1)+1;
			    				leavePassenges -=GameUtils.getInstance().gameScore;
			    				GameUtils.getInstance().gameScore += numOfPassengers;
						    	numOfPassengers=-1;
			    			}
						        //boarding passengers
						stopTime = stopTime -10;
						// When the countdown ends, DoorCount resets and greenLightOn lifts the
						// stop requirement, so the car can pass without ending the game.
						if(stopTime < 0){
									
							stopTime=100;
							GameUtils.getInstance().DoorCount = 0;
							greenLightOn();
									}
							} 			    		
			    	}

	  // On the menu, car, camera and sky glide forward at a fixed 1.5 units per second, whatever
	  // the speed.
	  if(GameUtils.getInstance().MenuUI){	
	            camera.translate(0,0,Gdx.graphics.getDeltaTime()*-1.5f);
		        models.getPlayerCar().transform.translate(0,0,Gdx.graphics.getDeltaTime()*-1.5f);
		        models.getSkyModel().transform.translate(0,0,Gdx.graphics.getDeltaTime()*-1.5f);
		}
	  
	  if(!GameUtils.getInstance().MenuUI){
		  
		  // Compares how far the car is behind the station's z. Under 10 marks the train as close,
		  // under 4 at speed 1 or less sets ISDOOROPENEDCLOSED false, and passing it while a stop
		  // is required ends the game.
		  if(GameUtils.getInstance().shouldTrainStop && models.getPlayerCar().getTranslation().z < models.getStation().getTranslation().z + 10 ){
			  GameUtils.getInstance().isTrainCloser = true;
		  }
		  if( GameUtils.getInstance().shouldTrainStop && models.getPlayerCar().getTranslation().z < models.getStation().getTranslation().z + 4 && GameUtils.getInstance().speed <= 1){
			  GameUtils.getInstance().ISDOOROPENEDCLOSED = false;
		  }
		  
		  if(GameUtils.getInstance().shouldTrainStop && models.getPlayerCar().getTranslation().z < models.getStation().getTranslation().z){
		       GameUtils.getInstance().isGameOver = true;
		       isCollided = true;
		  }
		 
	  }
		
		
	}
	

	private void translatePassedDecals() {

		for (Decal decal : envoDecals) {
			// A cloud more than 1 unit behind the camera (at greater z) moves 20 units ahead along
			// -z and keeps its x and y.
			if ( decal.getPosition().z > camera.position.z +1) {
				decal.setPosition(new Vector3 (decal.getPosition().x, decal.getPosition().y, decal.getPosition().z - 20));
			}
		}
	}

	private void translatePassedStation() 
	{

		// Once car z plus car depth falls below station z minus station depth, the station moves
		// ahead of the car. The distance is nextStationKm times 20, so 3 gives 60, or 20 when
		// nextStationKm is 0.
		if(models.getPlayerCar().getTranslation().z+models.getPlayerCar().getBoundingbox().getDepth()< models.getStation().getTranslation().z-models.getStation().getBoundingbox().getDepth()){
			if(GameUtils.getInstance().nextStationKm !=0){

	    		models.getStation().transform.setToTranslation(0,0,models.getPlayerCar().getTranslation().z-GameUtils.getInstance().nextStationKm*20);
			}else{

	    		models.getStation().transform.setToTranslation(0,0,models.getPlayerCar().getTranslation().z-20.0f);
			}
	    	models.getStation().setTranslationValue();
		}

	}
	
	
	/**
	 * Puts the red texture on both red light nodes of the station instance and resets both green
	 * nodes, then requires a stop.
	 */
	private void redLightOn() {

		GameUtils.getInstance().greenligntOn = false;
		  
		Node lightNode = models.getStation().getNode("red_light");
		NodePart lightPart = lightNode.parts.first();
		
		Material material = lightPart.material;
		material.set(TextureAttribute.createDiffuse((Texture) AssetsManager.getInstance().get("images/r.jpg")));
		
		Node lightNode1 = models.getStation().getNode("red_light.001");
		NodePart lightPart1 = lightNode1.parts.first();
		
		Material material1 = lightPart1.material;
		material1.set(TextureAttribute.createDiffuse((Texture) AssetsManager.getInstance().get("images/r.jpg")));
		lightOff("green_light");
		lightOff("green_light.001");
		
		GameUtils.getInstance().shouldTrainStop = true;
			
	}
	
	/**
	 * Mirrors redLightOn: the green texture goes on both green nodes, the red nodes are reset, and
	 * the stop requirement is lifted.
	 */
	private void greenLightOn() {
		
		
			GameUtils.getInstance().greenligntOn = true;
		  
  			Node lightNode = models.getStation().getNode("green_light");
  			NodePart lightPart = lightNode.parts.get(0);

  		Material material = lightPart.material;
  		material.set(TextureAttribute.createDiffuse((Texture) AssetsManager.getInstance().get("images/g.jpg")));
  		
  		Node lightNode1 = models.getStation().getNode("green_light.001");
  			NodePart lightPart1 = lightNode1.parts.first();

  		Material material1 = lightPart1.material;
  		material1.set(TextureAttribute.createDiffuse((Texture) AssetsManager.getInstance().get("images/g.jpg")));
  		lightOff("red_light");
  		lightOff("red_light.001");
		
		GameUtils.getInstance().shouldTrainStop = false;
			
	}
	
	// Puts a light's material back to the station model's own, unlit one
	private void lightOff(String light) {
		Material material = models.getStation().getNode(light).parts.first().material;
		// Clearing first drops the diffuse texture set by redLightOn or greenLightOn. After set,
		// only the attributes of the model's node material remain.
		material.clear();
		material.set(models.getStation().model.getNode(light).parts.first().material);
	}
	
	

	// Moves track pieces the camera has passed ahead of the one in front of it
	private void translatePassedEnvo() 
	{
		
		if(numOfGreen >=0){
			// A green piece recycles once the camera passes its middle and jumps one depth beyond
			// the other green piece with no overlap. With depth 10, envo at 0 and envo3 at -19,
			// the camera passing -5 moves envo to -29.
			if(camera.position.z <  models.getEnvo().getTranslation().z - (models.getEnvo().getBoundingbox().getDepth()/2))
			{
				numOfGreen--;
				models.getEnvo().transform.setToTranslation(0, 0, models.getEnvo3().getTranslation().z - models.getEnvo3().getBoundingbox().getDepth());
				models.getEnvo().setTranslation();
			
			}
					
			if(camera.position.z <  models.getEnvo3().getTranslation().z - (models.getEnvo3().getBoundingbox().getDepth()/2))
			{
				numOfGreen--;
				
				models.getEnvo3().transform.setToTranslation(0, 0,  models.getEnvo().getTranslation().z-models.getEnvo().getBoundingbox().getDepth() );
				models.getEnvo3().setTranslation();

			}
			// While numOfGreen is 0, numberOfBrown is re-armed to 5 every frame. The green pair
			// keeps recycling until numOfGreen drops to -1.
			if(numOfGreen == 0){
				numberOfBrown = 5;
			}
			  
		}
		
		if(numberOfBrown >=0){
			if(camera.position.z <  models.getEnvo1().getTranslation().z - (models.getEnvo1().getBoundingbox().getDepth()/2))
			{
				
				// The brown pair keeps the 0.5 overlap that setEnvo used when laying out the
				// track.
				models.getEnvo1().transform.setToTranslation(0, 0,  models.getEnvo4().getTranslation().z-models.getEnvo4().getBoundingbox().getDepth()+0.5f);
				models.getEnvo1().setTranslation();
				numberOfBrown--;
			
			}
			if(camera.position.z <  models.getEnvo4().getTranslation().z - (models.getEnvo4().getBoundingbox().getDepth()/2))
			{
				
				
				models.getEnvo4().transform.setToTranslation(0, 0,   models.getEnvo1().getTranslation().z-models.getEnvo1().getBoundingbox().getDepth()+0.5f);
				models.getEnvo4().setTranslation();
				numberOfBrown--;

			}
			
			// Reaching 0 re-arms the green pair with 5; the brown pair itself stops only once
			// numberOfBrown drops to -1.
			if(numberOfBrown == 0){
				numOfGreen = 5;
			}
		}

	}
	
}
