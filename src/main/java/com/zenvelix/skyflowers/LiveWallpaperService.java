/*
 * Runs an animated live wallpaper on AndEngine. onCreateEngineOptions measures the display and
 * picks a size tier, onCreateResources loads that tier's images into two texture atlases, and
 * onCreateScene builds a scaled background plus fixed pools of sprites parked far off-screen.
 * onPopulateScene adds a shake callback and an update handler that calls mainLoop at most about 38
 * times a second; mainLoop moves the sprites, respawns those that leave the background through
 * outofborder and the randpos helpers, and parks any beyond the active counts. The GL engine feeds
 * launcher offsets, drags, taps and surface changes back into shared fields such as globalscale,
 * movescale, lastxoffset, dragoffset and chmurabias.
 */
package com.zenvelix.skyflowers;

import android.app.WallpaperManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.gg.wallpaper.WallpaperBase;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends WallpaperBase {
	/**
	 * When true, the next mainLoop call resets shakedelay to 2, parks pooled sprites beyond the
	 * active counts, re-lays the first CLOUDS chmura sprites and clears the flag; onCreateScene
	 * and loadScene set it.
	 */
	static boolean prefchanged = true;
	 
	int layer = 0;
	
	/**
	 * Background scale that makes the background cover both screen dimensions; every sprite is
	 * scaled by the same factor.
	 */
	static float globalscale;
	/**
	 * Multiplies every per-frame step and picks timemult: above 1.09 gives 12, above 0.78 gives
	 * 16, otherwise 21, so the default 0.57 gives 21.
	 */
	static float globalspeed = 0.57f;
	/**
	 * Scaled background height divided by 1280, so step sizes and offsets written in 1280-pixel
	 * units follow the real background size.
	 */
	static float movescale = 1f;
	
	
	/**
	 * Active counts taken from the pools: DANDELIONS of 30 dandelion sprites, BEES of 12 bees, BFS
	 * of 15 motyl slots and CLOUDS of 8 chmura sprites; the loops index the lists up to these
	 * counts, so each must stay within its pool.
	 */
	public static int DANDELIONS = 15;
	public static int BEES = 3;
	public static int BFS = 4;
	/**
	 * touch gates tap spawning and tap boosts in onTap; shake gates the reaction in the shake
	 * callback.
	 */
	public static boolean touch = true;
	public static boolean shake = true;
	public static long speed = 35000000;
	public static int CLOUDS = 4;
	
	/**
	 * Headings in degrees, one per element of the matching list; steps use sin and cos of heading
	 * plus 90, so 0 moves toward +x, 180 toward -x and -90 toward +y only.
	 */
	static float[] motylkierunek = new float[5];
	static float[] motylkierunekleft = new float[5];
	static float[] motylkierunekright = new float[5];
	static float[] beekierunek = new float[12];
	
	
	/**
	 * X position of each chmura sprite kept apart from the sprite; mainLoop lowers it each frame
	 * and copies it into the sprite, and scrolling shifts it, so writing the sprite X directly
	 * would be overwritten next frame.
	 */
	static float[] chmurabias = new float[8];
	
	static Random rand = new Random();
	
	/**
	 * True makes drags move the scene through dragoffset in myTouchEvent; false makes launcher
	 * offsets move it in onOffsetsChanged.
	 */
	public static boolean simulatedscrolling = true;
	private SensorManager mSensorManager;   
	private ShakeEventListener mSensorListener;
	
	/**
	 * Last launcher offset in 0..1 applied to the background; background placement and offset
	 * deltas are measured from it.
	 */
	float lastxoffset=0f;
	/**
	 * Multiplier on all motion; mainLoop raises it by 0.2 per frame while below 1 and pins it at
	 * 1.
	 */
	float pausedelay=1f;
	/**
	 * Countdown that mainLoop lowers by 0.004 per frame while it is 1.3 or more; once below 1.3 it
	 * snaps to 0. From 2 that takes about 175 frames, roughly 4.6 s at 38 frames a second.
	 * Dandelions respawn only at 0, and its value is added to respawn delays.
	 */
	float shakedelay = 2f;
	/**
	 * Defaults only; onCreateEngineOptions and onSurfaceChanged overwrite them with real pixel
	 * sizes.
	 */
	private float screenwidth = 512f;
	private float screenheight = 768f;
	/**
	 * The larger of screen width and height; it selects the asset tier and movescale3.
	 */
	private float wiekszywymiar;

	/**
	 * motyldelay is indexed by slot 0..14, while the motyl speed and heading arrays are indexed by
	 * slot/3. A slot waits while its delay is at least 0, and mainLoop lowers the delay by 0.017
	 * per frame until then.
	 */
	float[] motyldelay = new float [15];
	float[] motylleftspeed = new float [5];
	float[] motylrightspeed = new float [5];
	float[] motylspeed = new float [5];
	float[] beespeed = new float [12];
	float[] beedelay = new float [12];
	/**
	 * One heading per pooled dandelion sprite, in a convention where x grows with sin(heading) and
	 * y with cos(heading).
	 */
	float[] dandelionkierunek =new float[30];
	/**
	 * Shared speed factor for all dandelions; a shake sets it to 10 and mainLoop closes 1/40 of
	 * the gap to 1 each frame.
	 */
	private float dandelionspeed =1f;
	

	float[] chmuraspeed =new float[8];

	/**
	 * dande objects added by taps in the corner area; mainLoop detaches and removes them once they
	 * leave the background.
	 */
	ArrayList<dande> dandelionstouch = new ArrayList<dande>();
	ArrayList<AnimatedSprite>motyl=new ArrayList<AnimatedSprite>();
	ArrayList<AnimatedSprite>motylleft=new ArrayList<AnimatedSprite>();
 	ArrayList<AnimatedSprite>motylright=new ArrayList<AnimatedSprite>();
	ArrayList<AnimatedSprite>bee=new ArrayList<AnimatedSprite>();
	ArrayList<Sprite>dandelion = new ArrayList<Sprite>();
	ArrayList<Sprite>chmura = new ArrayList<Sprite>();

     private double lastRender = 0;
     
     
    /**
     * Spawn point for dandelions: one dandelion width left of the scaled background's left edge,
     * at 1/6.1 of the scaled height in from the low-y edge; it is recomputed whenever the
     * background moves.
     */
    int dandelionstartx;
    int dandelionstarty;

	Camera mCamera;
	int bfsoutofborder = 0;
	/**
	 * Fling strength: set to 1 on a fast release, lowered by 0.034 per frame in mainLoop, which
	 * calls myTouchEvent2 while it is positive, so a fling lasts about 30 frames.
	 */
	private float simulatedtouch = 0f;
	/**
	 * Simulated scroll position clamped to 0..1, used in place of lastxoffset when
	 * simulatedscrolling is true.
	 */
	public float dragoffset = 0f;
	/**
	 * Finger x times 0.8 from the previous touch event; each drag step is measured from it.
	 */
	public float lastdragoffset = 0f;

    /**
     * lastbias sums the drag since ACTION_DOWN, lastbias2 holds the size of the last step, and
     * plusminus is true when the last step went toward smaller x.
     */
    float lastbias = 0f;
    float lastbias2 = 0f;
    boolean plusminus = false;
    /**
     * Pixels of sprite shift per unit of drag step, chosen by tier in onCreateEngineOptions.
     */
    private float movescale3 = 1f;
	public static long mPreferredFrameLengthNanoseconds = 26315789L; // about 38 frames per second
	private ScreenOrientation mScreenOrientation;
	MyBaseWallpaperGLEngine mGLEngine;
	Sprite background;
	Scene scene;
	// Permanent
	private BitmapTextureAtlas pTexture;
	/**
	 * mTexture holds only the background image at (0,0); pTexture holds all sprite images.
	 */
	private BitmapTextureAtlas mTexture;
	
	
	// Permanent TEXTURE REGION
	private TextureRegion BgTextureRegion;
	// Permanent
	TiledTextureRegion motylreg,motylleftreg,motylrightreg,beereg;
	VertexBufferObjectManager vertexBufferObjectManager;
	private TextureRegion dandelionreg1;
	private TextureRegion dandelionreg2;
	private TextureRegion dandelionreg3;
	private TextureRegion chmurareg;
	
	/**
	 * Chooses an asset folder from wiekszywymiar: up to 320 gives 320x512, up to 480 gives
	 * 480x768, up to 800 gives 800x1280, up to 854 gives 854x1366, up to 960 gives 960x1536, and
	 * anything larger gives 1280x2048, so a 1080x1920 display loads the last. Each tier sizes the
	 * atlases and places every image at hand-set offsets that must not overlap, so changing an
	 * image size means moving the offsets after it.
	 */
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		
		
String resolution;
		
		if(wiekszywymiar<=320){//320
			System.out.println("320");
			/*RESOURCE*/
			resolution = "320x512";
			//textura bg
			mTexture = new BitmapTextureAtlas(this.getTextureManager(),512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//textura motyli
			pTexture = new BitmapTextureAtlas(this.getTextureManager(),512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
			// Covers the whole atlas with an empty source before the image regions are placed over
			// it.
			pTexture.addEmptyTextureAtlasSource(0, 0, 512, 512);
			//motyle pixy
			motylreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mside.png",5,5, 6, 1);
			motylleftreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mleft.png",5,45, 7, 2);
			motylrightreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mright.png",5,125, 7, 2);
			beereg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/bee.png",5,205, 2, 1);
			
			// Shared y row for the three dandelion images at x 5, 85 and 170; the variable is then
			// reused for the clouds row.
			int lastoffset = 230;
			
			dandelionreg1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion01.png",5,lastoffset);
			dandelionreg2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion02.png",85,lastoffset);
			dandelionreg3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion03.png",170,lastoffset);
			lastoffset = 260;
			chmurareg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/clouds/clouds01.png",5,lastoffset);

		}else if(wiekszywymiar<=480){
			System.out.println("480");
			/*RESOURCE*/
			resolution = "480x768";
			//textura bg
			mTexture = new BitmapTextureAtlas(this.getTextureManager(),1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//textura motyli
			pTexture = new BitmapTextureAtlas(this.getTextureManager(),1024, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
			pTexture.addEmptyTextureAtlasSource(0, 0, 1024, 512);
			//motyle pixy
			motylreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mside.png",5,5, 6, 1);
			motylleftreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mleft.png",5,65, 7, 2);
			motylrightreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mright.png",5,180, 7, 2);
			beereg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/bee.png",5,295, 2, 1);
			
			int lastoffset = 330;
			
			dandelionreg1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion01.png",5,lastoffset);
			dandelionreg2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion02.png",85,lastoffset);
			dandelionreg3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion03.png",170,lastoffset);
			lastoffset = 65;
			// In this tier the clouds image sits beside the tiled strips at x 530 instead of in a
			// row below them.
			chmurareg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/clouds/clouds01.png",530,lastoffset);

		}else if(wiekszywymiar<=800){
			System.out.println("800");

			/*RESOURCE*/
			resolution = "800x1280";
			//textura bg
			mTexture = new BitmapTextureAtlas(this.getTextureManager(),2048, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//textura motyli
			pTexture = new BitmapTextureAtlas(this.getTextureManager(),1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
			pTexture.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			//motyle pixy
			motylreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mside.png",5,5, 6, 1);
			motylleftreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mleft.png",5,100, 7, 2);
			motylrightreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mright.png",5,300, 7, 2);
			beereg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/bee.png",5,500, 2, 1);
			
			int lastoffset = 555;
			
			dandelionreg1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion01.png",5,lastoffset);
			dandelionreg2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion02.png",85,lastoffset);
			dandelionreg3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion03.png",170,lastoffset);
			lastoffset = 620;
			chmurareg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/clouds/clouds01.png",5,lastoffset);

		}else if(wiekszywymiar<=854){
			System.out.println("854");

			/*RESOURCE*/
			resolution = "854x1366";
			//textura bg
			mTexture = new BitmapTextureAtlas(this.getTextureManager(),2048, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//textura motyli
			pTexture = new BitmapTextureAtlas(this.getTextureManager(),2048, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
			pTexture.addEmptyTextureAtlasSource(0, 0, 2048, 1024);
			//motyle pixy
			motylreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mside.png",5,5, 6, 1);
			motylleftreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mleft.png",5,160, 7, 2);
			motylrightreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mright.png",5,470, 7, 2);
			beereg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/bee.png",5,780, 2, 1);
			
			int lastoffset = 870;
			
			dandelionreg1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion01.png",5,lastoffset);
			dandelionreg2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion02.png",85,lastoffset);
			dandelionreg3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion03.png",170,lastoffset);
			lastoffset = 160;
			// As in the 480 tier, the clouds image goes to the right of the strips, here at x
			// 1405.
			chmurareg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/clouds/clouds01.png",1405,lastoffset);
		}else if(wiekszywymiar<=960){
			System.out.println("960");

			/*RESOURCE*/
			resolution = "960x1536";
			//textura bg
			mTexture = new BitmapTextureAtlas(this.getTextureManager(),2048, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//textura motyli
			pTexture = new BitmapTextureAtlas(this.getTextureManager(),2048, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
			pTexture.addEmptyTextureAtlasSource(0, 0, 2048, 1024);
			//motyle pixy
			motylreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mside.png",5,5, 6, 1);
			motylleftreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mleft.png",5,160, 7, 2);
			motylrightreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mright.png",5,470, 7, 2);
			beereg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/bee.png",5,780, 2, 1);
			
			int lastoffset = 870;
			
			dandelionreg1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion01.png",5,lastoffset);
			dandelionreg2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion02.png",85,lastoffset);
			dandelionreg3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion03.png",170,lastoffset);
			lastoffset = 160;
			chmurareg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/clouds/clouds01.png",1405,lastoffset);
		}else{
			System.out.println("1280");

			/*RESOURCE*/
			resolution = "1280x2048";
			//textura bg
			mTexture = new BitmapTextureAtlas(this.getTextureManager(),2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//textura motyli
			pTexture = new BitmapTextureAtlas(this.getTextureManager(),2048, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
			pTexture.addEmptyTextureAtlasSource(0, 0, 2048, 1024);
			//motyle pixy
			motylreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mside.png",5,5, 6, 1);
			motylleftreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mleft.png",5,160, 7, 2);
			motylrightreg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/mright.png",5,470, 7, 2);
			beereg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pTexture, this, "gfx/"+resolution+"/bee.png",5,780, 2, 1);
			
			int lastoffset = 870;
			
			dandelionreg1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion01.png",5,lastoffset);
			dandelionreg2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion02.png",85,lastoffset);
			dandelionreg3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/dandelion/dandelion03.png",170,lastoffset);
			lastoffset = 160;
			chmurareg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pTexture, this, "gfx/"+resolution+"/clouds/clouds01.png",1405,lastoffset);

		}
		
		
		// The background always fills mTexture from (0,0), whatever the tier.
		BgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/"+resolution+"/bg.jpg",0, 0);
		
		//ladowanie
		this.getTextureManager().loadTexture(this.mTexture);
		this.getTextureManager().loadTexture(this.pTexture);
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}
	
	
	/**
	 * Builds the scene and all sprite pools. Each pool sprite starts parked at 99999 or at a
	 * computed start; how many are active is decided later by mainLoop through the count fields
	 * and prefchanged.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
	

		
		// Re-arms the preference pass so the first mainLoop call parks surplus sprites, and
		// restarts the shake countdown from 2.
		prefchanged=true;
        shakedelay = 2f;
		vertexBufferObjectManager = this.getVertexBufferObjectManager();
		
		// WAZNE! czyszczenie za kazdym razem listy
		bee.clear();
		motyl.clear();
		motylleft.clear();
		motylright.clear();
		chmura.clear();
		dandelion.clear();
		dandelionstouch.clear();

		scene = new Scene();

		//background
		background = new Sprite(0, 0, this.BgTextureRegion, vertexBufferObjectManager);
		// Fits the height first, then the width if the scaled width would not cover the screen.
		// For a 1536x1280 region on a 1080x1920 screen, 1920/1280 = 1.5 gives width 2304, which
		// covers 1080, so globalscale and movescale are both 1.5; on 1920x1080, 0.84375 gives
		// width 1296 < 1920, so globalscale becomes 1920/1536 = 1.25.
		globalscale = screenheight / BgTextureRegion.getHeight();
		if(( BgTextureRegion.getWidth())*globalscale<screenwidth)
			globalscale = screenwidth / BgTextureRegion.getWidth();
		movescale = BgTextureRegion.getHeight()*globalscale/1280f;
		background.setScale(globalscale);
		background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Shifts by the part of the scaled width that does not fit on screen: with overflow 2304 -
		// 1080 = 1224, lastxoffset 0 gives x = +612, 0.5 gives 0 and 1 gives -612.
		background.setPosition(-(background.getWidthScaled()-screenwidth)*(lastxoffset-0.5f), background.getY());
		
		
		
		// Subtracts the same overflow term that was added to the background x, so the two cancel
		// and the camera centre lands on the background's unscaled centre whatever lastxoffset is;
		// later scrolling moves the background under this fixed camera.
		this.getEngine().getCamera().setCenter(background.getSceneCenterCoordinates()[0]-(background.getWidthScaled()-screenwidth)*(-lastxoffset+0.5f), background.getSceneCenterCoordinates()[1]);
		
		scene.attachChild(background);
		// setBFS must run before the attach loops below, because it is what fills the three motyl
		// lists.
		setBFS();
for(int i =0;i<motyl.size();i++){
	scene.attachChild(motyl.get(i));
}
for(int i =0;i<motylleft.size();i++){
	scene.attachChild(motylleft.get(i));
}
for(int i =0;i<motylright.size();i++){
	scene.attachChild(motylright.get(i));
}

// 30 dandelion sprites, each drawing one of the three dandelion regions at random; nextInt(3) only
// yields 0..2, so dand is always set.
for(int i=0;i<30;i++){
	Sprite dand = null;
    switch(rand.nextInt(3)){  
    case 0: dand =new Sprite(99999, 99999, this.dandelionreg1, vertexBufferObjectManager);
              break;  
    case 1: dand =new Sprite(99999, 99999, this.dandelionreg2, vertexBufferObjectManager);
              break;  
    case 2:dand =new Sprite(99999, 99999, this.dandelionreg3, vertexBufferObjectManager);  
              break;  
    }  
	dand.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	scene.attachChild(dand);
	dandelion.add(dand);
	}	


// 12 bees; even indices start with heading 0 and odd ones with 180, and animate(50) shows each
// frame for 50 ms.
for(int i=0;i<12;i++){
	AnimatedSprite be = new AnimatedSprite(99999, 99999, beereg, vertexBufferObjectManager);
	be.animate(50);
	scene.attachChild(be);
	be.setScale(globalscale);
	beespeed[i]=1f;
	if(i%2==0)beekierunek[i] = 0;
	else beekierunek[i] = 180;
	bee.add(be);
}

// 8 chmura sprites with speed 0.55 to 0.8, laid out from the background's left edge one scaled
// width apart, and placed near the low-y edge, raised by up to 50*movescale.
for(int i=0;i<8;i++){
	Sprite chm = new Sprite(0, 0, this.chmurareg, vertexBufferObjectManager);
	chm.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	scene.attachChild(chm);
	chmura.add(chm);
	chmuraspeed[i] = 0.55f+rand.nextFloat()*0.25f;
	chmurabias[i]=background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+chmura.get(i).getWidth()*i*globalscale;
	chmura.get(i).setPosition(chmurabias[i], background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2-(chmura.get(i).getHeight()-chmura.get(i).getHeight()*globalscale)/2-50*rand.nextFloat()*movescale);
	 	
	// i%4 picks the mirroring: a negative x scale flips horizontally and a negative y scale flips
	// vertically, while x is also stretched by a random factor of 1 to 2, so four copies of one
	// image differ.
	if(i%4==0)chmura.get(i).setScale(globalscale*(rand.nextFloat()+1), globalscale);
	else  if(i%4==1)chmura.get(i).setScale(globalscale*(rand.nextFloat()+1), -globalscale);
	else  if(i%4==2)chmura.get(i).setScale(globalscale*(-1-rand.nextFloat()), -globalscale);
	else  if(i%4==3)chmura.get(i).setScale(globalscale*(-1-rand.nextFloat()), globalscale);

}
// getWidth is unscaled here, so x + w/2 - w*globalscale/2 is the scaled left edge; with w 1536, x
// 0 and scale 1.25 it is 768 - 960 = -192, minus one dandelion width.
dandelionstartx = (int) (background.getX()+background.getWidth()/2-background.getWidth()*globalscale/2-dandelion.get(0).getWidth());
dandelionstarty = (int) (background.getY()+background.getHeight()/2-background.getHeight()*globalscale/2+background.getHeight()*globalscale/6.1f);


for(int i=0;i<dandelion.size();i++){
	dandelion.get(i).setPosition(dandelionstartx, dandelionstarty);
	dandelion.get(i).setScale(globalscale);
}
for(int i=0;i<dandelionstouch.size();i++){
	dandelionstouch.get(i).sprite.setScale(globalscale);
	
}
for(int i=0;i<bee.size();i++){
	beespeed[i]=1f;
	bee.get(i).setScale(globalscale);
}
// Slot i maps to list i%3 and element i/3: slot 0 is motyl[0], slot 1 motylright[0], slot 2
// motylleft[0], slot 3 motyl[1]. A delay of up to 14 at 0.017 per frame holds a slot for up to
// about 824 frames, roughly 22 s.
for(int i=0;i<BFS;i++){
	motyldelay[i] = 14f*rand.nextFloat();
	switch(i%3){
	
	case 0: motylspeed[i/3] =1f; motyl.get(i/3).setScale(globalscale);  break;
	case 1:motylrightspeed[i/3] =1f;motylright.get(i/3).setScale(globalscale);break;
	case 2:motylleftspeed[i/3] =1f;motylleft.get(i/3).setScale(globalscale);break;
	}
}
		
		
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}
	
	/**
	 * Advances the animation by one tick, in this order: fling scrolling, the shake countdown and
	 * timemult, the pause ramp, the preference pass, bees, motyl slots, pooled dandelions, tapped
	 * dandelions, then chmura. Every step is a fixed amount per call, not scaled by elapsed time,
	 * so apparent speed follows the tick rate.
	 */
	public void mainLoop(){
			
					

if(simulatedtouch>0){
	simulatedtouch-=0.034f;
	myTouchEvent2();
}
		// Once shakedelay has reached 0, the first branch below runs on every frame, so timemult
		// stays 1 and respawn delays fall in 0..1; the 12, 16 or 21 multipliers apply only while
		// the countdown is still at 1.3 or more.
		float timemult=1;
     // Clears the -90 rotation that onShake gives sprites, once the countdown falls below 1.3.
     if(shakedelay<1.3){
    		for(int u=0;u<motyl.size();u++){ 
    			motyl.get(u).setRotation(0);
    		}
    		for(int u=0;u<motylleft.size();u++){
    			motylleft.get(u).setRotation(0);
    		}
    		for(int u=0;u<motylright.size();u++){
    			motylright.get(u).setRotation(0);
    		}
    		for(int u=0;u<bee.size();u++){ 
    			bee.get(u).setRotation(0);
    		}
    		shakedelay=0;
     }else{shakedelay-=0.004f;
     if(globalspeed>1.09f)timemult=12;
		else if(globalspeed>0.78f)timemult=16;
		else timemult=21;}
     // Grows by 0.2 per frame while below 1, so from 0 it reaches full motion in five frames.
     if(pausedelay<1)pausedelay+=0.2f;else pausedelay =1;
		
		if(prefchanged == true){
			
			shakedelay=2f;
  		// Sets timemult again because prefchanged may be handled on a frame where the branch above
  		// left it at 1.
  		if(globalspeed>1.09f)timemult=12;
		else if(globalspeed>0.78f)timemult=16;
		else timemult=21;

  		// Parks slots BFS..14 with the same i%3 and i/3 mapping; with BFS 4, slots 4..14 are
  		// parked, the first being motylright[1].
  		for(int i = BFS;i<15;i++){
  			switch(i%3){
  			case 0:    			motyl.get(i/3).setPosition(99999,99999);break;
  			case 1:   			motylright.get(i/3).setPosition(99999,99999);break;
  			case 2:    			motylleft.get(i/3).setPosition(99999,99999);break;
  			}
  		}
  		for(int i = BEES;i<bee.size();i++){
  			bee.get(i).setPosition(99999,99999);
  		}
  		for(int i = DANDELIONS;i<dandelion.size();i++){
  			dandelion.get(i).setPosition(9999,99999);
  		}
  		for(int i = CLOUDS;i<chmura.size();i++){
  			chmura.get(i).setPosition(-99999,99999);
  		}
  		// Re-lays the active chmura: x = left edge - width*(1 - globalscale*i), so chmura 0 starts
  		// one unscaled width left of the edge.
  		for(int i=0;i<CLOUDS;i++){
  			chmurabias[i]=background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2-chmura.get(i).getWidth()*(1-globalscale*i);
  			chmura.get(i).setPosition(chmurabias[i], background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2-(chmura.get(i).getHeight()-chmura.get(i).getHeight()*globalscale)/2-50*rand.nextFloat()*movescale);
  		}
  		prefchanged=false;
  	}


		// A bee that has left the background gets a new delay, speed 1, a random side, heading
		// 0±12 or 180±12, and a start just outside that edge; the border check also runs while the
		// bee waits, and the spawn point lies inside the outofborder margin, so it is not
		// respawned again each frame.
		for(int i=0;i<BEES;i++){
  			if(outofborder(bee.get(i))==true){
  				beedelay[i] = rand.nextFloat()*timemult+shakedelay;
  				beespeed[i]=1f;
  				if(rand.nextInt(2)%2==0){
  					bee.get(i).setRotation(0);
  					beekierunek[i]=0;
  					
	  				bee.get(i).setScale(globalscale);
  					beekierunek[i] = rand.nextFloat()*12-rand.nextFloat()*12;
  					// Subtracting half the unscaled and half the scaled width from the edge point
  					// keeps the scaled sprite just outside the left edge.
  					float posLeft[] =  randposoutleft();
  					bee.get(i).setPosition(posLeft[0]-bee.get(i).getWidth()/2-bee.get(i).getWidthScaled()/2, posLeft[1]-bee.get(i).getHeight()/2 + bee.get(i).getHeightScaled()/2);
  				}
  				else{
  					bee.get(i).setRotation(0);
  					beekierunek[i]=180;
  					
	  				bee.get(i).setScale(globalscale);
  					beekierunek[i]=180-rand.nextFloat()*12+rand.nextFloat()*12;
  					float posRight[] =  randposoutright();
  					bee.get(i).setPosition(posRight[0]-bee.get(i).getWidth()/2+bee.get(i).getWidthScaled()/2, posRight[1]-bee.get(i).getHeight()/2 + bee.get(i).getHeightScaled()/2);
  				}
  			}
  			// Heading wanders by up to ±3 degrees per frame; speed closes 1/80 of its gap to 1, so
  			// a boost of 4 falls to about 2.1 after 80 frames.
  			beekierunek[i] = beekierunek[i]+rand.nextFloat()*3-rand.nextFloat()*3;
  			beespeed[i] = beespeed[i] + (1-beespeed[i])/80;
  			// Step length is globalspeed*pausedelay*speed*movescale*7; with 0.57, 1, 1 and 1.5
  			// that is about 6 px per frame, against factor 3 for motyl sprites and 4.5 for
  			// dandelions.
  			float addx = (float) (globalspeed*pausedelay*beespeed[i]*movescale*7*Math.sin((beekierunek[i]+90)*Math.PI/180));
  			// Faces the sprite the way it moves horizontally.
  			if(addx < 0){
  				bee.get(i).setFlippedHorizontal(true);
  			}else bee.get(i).setFlippedHorizontal(false);
  			float addy = (float) (globalspeed*pausedelay*beespeed[i]*movescale*-7*Math.cos((beekierunek[i]+90)*Math.PI/180));
  			// addy holds -k*cos, so subtracting it adds k*cos(heading+90) to y; a sprite only
  			// moves once its delay is below 0 and until then counts down by 0.017.
  			if(beedelay[i]<0)bee.get(i).setPosition(bee.get(i).getX()+addx, bee.get(i).getY()-addy);
  			else 
  				beedelay[i]-=0.017f;
  		}
  		
  		
  		// Walks the active slots; i%3 picks the list and i/3 its element, while motyldelay stays
  		// indexed by slot.
  		for(int i=0;i<BFS;i++){
  			float addx;
  			float addy;
  			switch (i%3){
  			// rysuj motyle lub ruchliwe rzeczy dla 3 motyli
  			case 0:/*MOTYLE PIXY*/
  				if(outofborder(motyl.get(i/3))==true){
  	  				motyldelay[i] = rand.nextFloat()*timemult+shakedelay;
  	  				motyl.get(i/3).setRotation(0);
  					motylspeed[i/3]=1f;
  	  				// Respawns at a random side: from the left with heading 0±35, from the right
  	  				// with 180±35.
  	  				if(rand.nextInt(2)%2==0){
  	  					
  	  					float posLeft[] =  randposoutleft();
  	  					motylkierunek[i/3] = rand.nextFloat()*35-rand.nextFloat()*35;
  	  					motyl.get(i/3).setPosition(posLeft[0]-motyl.get(i/3).getWidth()/2-motyl.get(i/3).getWidthScaled()/2, posLeft[1]-motyl.get(i/3).getHeight()/2 + motyl.get(i/3).getHeightScaled()/2);
  	  				}
  	  				else{
  	  					float posRight[] =  randposoutright();
  	  					motylkierunek[i/3] = rand.nextFloat()*35-rand.nextFloat()*35+180;
  	  					motyl.get(i/3).setPosition(posRight[0]-motyl.get(i/3).getWidth()/2+motyl.get(i/3).getWidthScaled()/2, posRight[1]-motyl.get(i/3).getHeight()/2 + motyl.get(i/3).getHeightScaled()/2);
  	  				}
  	  			}
  	  			// Wanders up to ±1 degree per frame, eases speed toward 1 by 1/80 of the gap, and
  	  			// steps by factor 3 instead of 7.
  	  			motylkierunek[i/3] = motylkierunek[i/3]+rand.nextFloat()*1-rand.nextFloat()*1;
  	  			motylspeed[i/3] = motylspeed[i/3] + (1-motylspeed[i/3])/80;
	  			
		  		addx = (float) (globalspeed*pausedelay*motylspeed[i/3]*movescale*3*Math.sin((motylkierunek[i/3]+90)*Math.PI/180));
	  			if(addx < 0){
	  				motyl.get(i/3).setFlippedHorizontal(true);
	  			}else motyl.get(i/3).setFlippedHorizontal(false);
		  		addy = (float) (globalspeed*pausedelay*motylspeed[i/3]*movescale*-3*Math.cos((motylkierunek[i/3]+90)*Math.PI/180));
	  			if(motyldelay[i]<0)motyl.get(i/3).setPosition(motyl.get(i/3).getX()+addx, motyl.get(i/3).getY()-addy);
	  			else 
		  			motyldelay[i]-=0.017f;
	  			break;
	  			
	  			
	  			// motylright sprites enter from the low-y side: randposout1 gives the left edge's
	  			// low-y quarter or the low-y edge's left half, with heading -45±15 moving +x and
	  			// +y; randposout3 gives the mirror on the right, with heading 225±15 moving -x and
	  			// +y.
	  			case 1:/*MOTYLEprawo*/
	  			if(outofborder(motylright.get(i/3))==true){
	  				motyldelay[i] = rand.nextFloat()*timemult+shakedelay;
	  				motylright.get(i/3).setRotation(0);
	  				motylrightspeed[i/3]=1f;
	  				if(rand.nextInt(2)%2==0){
	  					float posLeft[] =  randposout1();
	  					motylkierunekright[i/3] = -45+rand.nextFloat()*15-rand.nextFloat()*15;
	  				
	  					// Subtracts half of both heights, so the sprite starts beyond the low-y
	  					// edge.
	  					motylright.get(i/3).setPosition(posLeft[0]-motylright.get(i/3).getWidth()/2-motylright.get(i/3).getWidthScaled()/2, posLeft[1]-motylright.get(i/3).getHeight()/2-motylright.get(i/3).getHeightScaled()/2);
	  				}
	  				else{
	  					float posRight[] =  randposout3();
	  					motylkierunekright[i/3] = 45+rand.nextFloat()*15-rand.nextFloat()*15+180;
	  	  				motylright.get(i/3).setPosition(posRight[0]-motylright.get(i/3).getWidth()/2+motylright.get(i/3).getWidthScaled()/2, posRight[1]-motylright.get(i/3).getHeight()/2-motylright.get(i/3).getHeightScaled()/2);
	  				}
	  			}
	  			motylkierunekright[i/3] = motylkierunekright[i/3]+rand.nextFloat()*1-rand.nextFloat()*1;
	  			motylrightspeed[i/3] = motylrightspeed[i/3] + (1-motylrightspeed[i/3])/80;
	  			

	  			addx = (float) (globalspeed*pausedelay*motylrightspeed[i/3]*movescale*3*Math.sin((motylkierunekright[i/3]+90)*Math.PI/180));
	  			if(addx < 0){
	  				motylright.get(i/3).setFlippedHorizontal(true);
	  			}else motylright.get(i/3).setFlippedHorizontal(false);
	  			addy = (float) (globalspeed*pausedelay*motylrightspeed[i/3]*movescale*-3*Math.cos((motylkierunekright[i/3]+90)*Math.PI/180));
	  			if(motyldelay[i]<0)motylright.get(i/3).setPosition(motylright.get(i/3).getX()+addx, motylright.get(i/3).getY()-addy);
	  			else 
	  				motyldelay[i]-=0.017f;
	  			break;
	  			
	  			// motylleft sprites enter from the high-y side: randposout2 with heading 45±15
	  			// moves +x and -y, and randposout4 with heading -225±15 moves -x and -y.
	  			case 2:/*MOTYLEleft*/
		  			if(outofborder(motylleft.get(i/3))==true){
		  				motyldelay[i] = rand.nextFloat()*timemult+shakedelay;
		  				motylleft.get(i/3).setRotation(0);
		  				motylleftspeed[i/3]=1f;
		  				if(rand.nextInt(2)%2==0){
		  					float posLeft[] =  randposout2();
		  					motylkierunekleft[i/3] = (45+rand.nextFloat()*15-rand.nextFloat()*15);
		  				
		  					// Adds half the scaled height and subtracts half the unscaled one, the
		  					// reverse of the motylright placement above.
		  					motylleft.get(i/3).setPosition(posLeft[0]-motylleft.get(i/3).getWidth()/2-motylleft.get(i/3).getWidthScaled()/2, posLeft[1]-motylleft.get(i/3).getHeight()/2+motylleft.get(i/3).getHeightScaled()/2);
		  				}
		  				else{
		  					float posRight[] =  randposout4();
		  					motylkierunekleft[i/3] = -45+rand.nextFloat()*15-rand.nextFloat()*15-180;
		  	  				motylleft.get(i/3).setPosition(posRight[0]-motylleft.get(i/3).getWidth()/2+motylleft.get(i/3).getWidthScaled()/2, posRight[1]-motylleft.get(i/3).getHeight()/2+motylleft.get(i/3).getHeightScaled()/2);
		  				}
		  			}
		  			motylkierunekleft[i/3] = motylkierunekleft[i/3]+rand.nextFloat()*1-rand.nextFloat()*1;
		  			motylleftspeed[i/3] = motylleftspeed[i/3] + (1-motylleftspeed[i/3])/80;
		  			

		  			addx = (float) (globalspeed*pausedelay*motylleftspeed[i/3]*movescale*3*Math.sin((motylkierunekleft[i/3]+90)*Math.PI/180));
		  			if(addx < 0){
		  				motylleft.get(i/3).setFlippedHorizontal(true);
		  			}else motylleft.get(i/3).setFlippedHorizontal(false);
		  			addy = (float) (globalspeed*pausedelay*motylleftspeed[i/3]*movescale*-3*Math.cos((motylkierunekleft[i/3]+90)*Math.PI/180));
		  			if(motyldelay[i]<0)motylleft.get(i/3).setPosition(motylleft.get(i/3).getX()+addx, motylleft.get(i/3).getY()-addy);
		  			else 
		  				motyldelay[i]-=0.017f;
		  			break;
		  			
	  			
  			}
  		}
  		
  		// Dandelions respawn only when shakedelay is exactly 0, at the spawn point with y jitter
  		// of up to ±1/8 of the scaled height and heading 40..110. With heading 40 a step moves
  		// 0.64k in x and 0.77k in y, with 110 it moves 0.94k in x and -0.34k in y.
  		for(int i=0;i<DANDELIONS;i++){
  			if(shakedelay==0)if(outofborder(dandelion.get(i))){
  				dandelion.get(i).setPosition(dandelionstartx,dandelionstarty+rand.nextFloat()*background.getHeight()*globalscale/8-rand.nextFloat()*background.getHeight()*globalscale/8);
  				dandelionkierunek[i] = 40+rand.nextFloat()*70;
  			}
  			dandelion.get(i).setPosition((float) (dandelion.get(i).getX()-globalspeed*pausedelay*dandelionspeed*movescale*4.5f*Math.sin((dandelionkierunek[i]+180)*Math.PI/180)),(float) (dandelion.get(i).getY()-globalspeed*pausedelay*dandelionspeed*movescale*4.5f*Math.cos((dandelionkierunek[i]+180)*Math.PI/180)));
  			// The heading drifts by -0.8..+0.6 per frame, averaging -0.1, so paths slowly bend
  			// toward smaller headings.
  			dandelionkierunek[i] = dandelionkierunek[i]-rand.nextFloat()*0.8f+rand.nextFloat()*0.6f;
  		}

  		dandelionspeed += (1-dandelionspeed)/40;
  		// Tapped dandelions fade in by 0.034 alpha per frame from 0.1, reaching 0.9 after about 24
  		// frames, and move like the pooled ones.
  		for(int i =0;i<dandelionstouch.size();i++){
  			if(shakedelay==0)if(outofborder(dandelionstouch.get(i).sprite)){
  				scene.detachChild(dandelionstouch.get(i).sprite);
  				dandelionstouch.remove(i);
  				i++;
  				if(i>=dandelionstouch.size())break;
  			}
  			
  			if(dandelionstouch.get(i).sprite.getAlpha()<0.9f){
  				dandelionstouch.get(i).sprite.setAlpha(dandelionstouch.get(i).sprite.getAlpha()+0.034f);
  			}
  			
  			dandelionstouch.get(i).sprite.setPosition((float) (dandelionstouch.get(i).sprite.getX()-globalspeed*pausedelay*dandelionspeed*movescale*4.5f*Math.sin((dandelionstouch.get(i).kierunek+180)*Math.PI/180)),(float) (dandelionstouch.get(i).sprite.getY()-globalspeed*pausedelay*dandelionspeed*movescale*4.5f*Math.cos((dandelionstouch.get(i).kierunek+180)*Math.PI/180)));
  			dandelionstouch.get(i).kierunek =dandelionstouch.get(i).kierunek-rand.nextFloat()*0.8f+rand.nextFloat()*0.6f;
  		}
  		
  		// A chmura that has passed the left edge by its own width wraps to just past the right
  		// edge, at a new y and a new random stretch and mirroring.
  		for(int i = 0;i<CLOUDS;i++){
  			if(chmura.get(i).getX()<background.getX()-chmura.get(i).getWidth()/2-chmura.get(i).getWidth()*globalscale/2){
  				chmurabias[i]=background.getSceneCenterCoordinates()[0]+background.getWidthScaled()/2+chmura.get(i).getWidth()*globalscale/2;
  	  			chmura.get(i).setPosition(chmurabias[i], background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2-(chmura.get(i).getHeight()-chmura.get(i).getHeight()*globalscale)/2-50*rand.nextFloat()*movescale);
  	  			if(i%4==0)chmura.get(i).setScale(globalscale*(1+rand.nextFloat()), globalscale);
  				else  if(i%4==1)chmura.get(i).setScale(globalscale*(1+rand.nextFloat()), -globalscale);
  				else  if(i%4==2)chmura.get(i).setScale(globalscale*(-1-rand.nextFloat()), -globalscale);
  				else  if(i%4==3)chmura.get(i).setScale(globalscale*(-1-rand.nextFloat()), globalscale);
  			}
  			// Drift per frame is globalspeed*pausedelay*chmuraspeed*movescale, about 0.6 px with
  			// 0.57, 1, 0.7 and 1.5.
  			chmurabias[i]-= globalspeed*pausedelay*chmuraspeed[i]*movescale;
  			chmura.get(i).setPosition(chmurabias[i], chmura.get(i).getY());
  		}		
		
	
		
	}
	/**
	 * Reads the display size and sets movescale3 by tier: up to 480 it is width*2/1024, up to 960
	 * that times 0.93, above that height/1280. A 480x800 display gives 480*2/1024*0.93 = 0.871875,
	 * and 720x1280 gives 1.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
	
		screenwidth = getResources().getDisplayMetrics().widthPixels;
		screenheight = getResources().getDisplayMetrics().heightPixels;

		
		if(screenwidth>screenheight){
			wiekszywymiar = screenwidth;
		}
		else wiekszywymiar = screenheight;
				
		if(wiekszywymiar<=320){
			movescale3 = screenwidth*2f/1024f;
		}else if(wiekszywymiar<=480){
			movescale3 = screenwidth*2f/1024f;
		}else if(wiekszywymiar<=800){
			movescale3 = screenwidth*2f/1024f*0.93f;
		}else if(wiekszywymiar<=854){
			movescale3 = screenwidth*2f/1024f*0.93f;
		}else if(wiekszywymiar<=960){
			movescale3 = screenwidth*2f/1024f*0.93f;
		}else
			movescale3 = screenheight*1f/1280f;
		
		
		// The camera matches the screen and follows surface size changes; the engine runs
		// landscape-fixed with a ratio policy at the same size.
		mCamera = new Camera(0, 0, screenwidth, screenheight);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
        new RatioResolutionPolicy(screenwidth, screenheight), mCamera);

	}

	    /**
	     * A tapped dandelion that attaches itself to the scene when constructed, so it needs
	     * scene, the regions and dandelionstartx to be set. It starts at alpha 0.1, 250*movescale
	     * in +x and 70*movescale in -y from the spawn point, with heading 40..109 from nextInt(70)
	     * + 40.
	     */
	    class dande{
		    float kierunek;
			Sprite sprite;

		dande(){
			
		    switch(rand.nextInt(3)){  
		    case 0: sprite =new Sprite(0, 0, dandelionreg1, vertexBufferObjectManager);
		              break;  
		    case 1: sprite =new Sprite(0, 0, dandelionreg2, vertexBufferObjectManager);
		              break;  
		    case 2:sprite =new Sprite(0, 0, dandelionreg3, vertexBufferObjectManager);  
		              break;  
		    }   
			sprite.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			sprite.setAlpha(0.1f);
			sprite.setScale(globalscale);
			sprite.setPosition(dandelionstartx+250*movescale, dandelionstarty-70*movescale);
			scene.attachChild(sprite);
			kierunek = rand.nextInt(70)+40;
		
		}
    }
	
			/**
			 * Creates the shake listener and the paced update handler, then marks the scene as
			 * created; the accelerometer is only registered by the engine's onResume, so shakes
			 * are heard from the next resume on.
			 */
			@Override
			public void onPopulateScene(Scene pScene,
					IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
					throws Exception {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensorListener = new ShakeEventListener();
        mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
			int shakespeed=10;
          @Override
          public void onShake()
          {
              // A shake sets shakedelay to 2.4, which holds dandelion respawn for about 275 frames
              // (around 7 s), and sends everything toward +y: dandelion headings become 0 with
              // speed 10, and each moving motyl slot and bee turns to -90 with rotation -90.
              if(shake==true){

      			shakedelay = 2.4f;
      			for(int y=0;y<dandelionstouch.size();y++){
 				dandelionstouch.get(y).kierunek =0;
      			}
      			for(int y=0;y<dandelionkierunek.length;y++){
      				dandelionkierunek[y]=0;
      			}
      			dandelionspeed = 10;
            int i;
              // Covers all 15 slots, active or parked, but only those whose delay is below 0.
              for( i =0;i<15;i++){
                  switch(i%3){
                  case 0:  
                	  if(motyldelay[i]<0){ motylspeed[i/3] =shakespeed; motyl.get(i/3).setRotation(-90); motylkierunek[i/3]=0-90; }
                	  break;
                  case 1:if(motyldelay[i]<0){motylrightspeed[i/3] =shakespeed;motylright.get(i/3).setRotation(-90); motylkierunekright[i/3]=0-90; }break;
                  case 2:if(motyldelay[i]<0){motylleftspeed[i/3] =shakespeed;motylleft.get(i/3).setRotation(-90); motylkierunekleft[i/3]=0-90; }break;
                  }
              }
 
         for( i =0;i<beespeed.length;i++){
          if(beedelay[i]<0){beespeed[i]=5.42f;	
					beekierunek[i]=0-90;
					bee.get(i).setRotation(-90);
			
          }
          }
              }
          }
        		
        });
		scenecreated = true;
		
		getEngine().registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(final float pSecondsElapsed) {
                // Sleeps for whatever remains of the 26315789 ns frame: an update after 0.010 s
                // leaves 16315789 ns, so the update thread sleeps 16 ms before mainLoop runs,
                // which caps ticks near 38 a second.
                long deltaFrameLengthNanoseconds = mPreferredFrameLengthNanoseconds - (long) (pSecondsElapsed * 1000000000l);
                if(deltaFrameLengthNanoseconds <= 0){
                        // frame already took long enough, update immediately
                        mainLoop();
                }else{
                        long sleepTimeMilliseconds = deltaFrameLengthNanoseconds / 1000000L;
                        try {
                                Thread.sleep(sleepTimeMilliseconds);
                        } catch (InterruptedException e) {
                                e.printStackTrace();
                        }
                        mainLoop();
                }
			}
		});
				pOnPopulateSceneCallback.onPopulateSceneFinished();
			}
			
			@Override
			public WallpaperService.Engine onCreateEngine() {
				// Passes the service itself as the renderer listener and keeps the engine in
				// mGLEngine.
				mGLEngine = new MyBaseWallpaperGLEngine(this);
				return mGLEngine;
			}

			

			 /**
			  * Wallpaper GL engine that drives AndEngine's EngineRenderer continuously and
			  * forwards launcher commands, lifecycle, surface size, home-screen offsets and
			  * touches into the service's scene state.
			  */
			 protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine {
			        private EngineRenderer mGLEngineRenderer;

			        private ConfigChooser mConfigChooser;

			        
			        //CONSTRUCT ENGINE
			        public MyBaseWallpaperGLEngine(final IRendererListener pRendererListener) {
			            if(this.mConfigChooser == null){
			                this.mConfigChooser = new ConfigChooser(true);
			            }

				    this.setEGLConfigChooser(this.mConfigChooser);

			            // The renderer draws the service's AndEngine engine using the same config
			            // chooser that was given to the GL surface.
			            this.mGLEngineRenderer = new EngineRenderer(getEngine(), this.mConfigChooser, pRendererListener);

			            this.setRenderer(this.mGLEngineRenderer);
			            this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			            // Needed for onTouchEvent below to receive drags.
			            this.setTouchEventsEnabled(true);
			        }

					@Override
					public Bundle onCommand(String pAction, int pX, int pY,
							int pZ, Bundle pExtras, boolean pResultRequested) {
						// Launcher tap and drop commands go to the service's onTap and onDrop
						// before the base engine handles them.
						if (pAction.equals(WallpaperManager.COMMAND_TAP))
							LiveWallpaperService.this.onTap(pX,pY);
						else if (pAction.equals(WallpaperManager.COMMAND_DROP))
							LiveWallpaperService.this.onDrop(pX,pY);
						return super.onCommand(pAction, pX, pY, pZ, pExtras,
								pResultRequested);
					}

	@Override
	public void onResume() {
		super.onResume();
		 pausedelay = 1;
	       if((mSensorManager != null) && (mSensorListener != null))
           mSensorManager.registerListener(mSensorListener,
           mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
           SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onPause() {
		  if(mSensorManager != null)
	           mSensorManager.unregisterListener(mSensorListener);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mGLEngineRenderer = null;
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		screenwidth = width;
		screenheight = height;
		if(background != null){
			globalscale = screenheight / BgTextureRegion.getHeight();
			if(background.getWidth()*globalscale<screenwidth)
				globalscale = screenwidth / BgTextureRegion.getWidth();
			movescale = BgTextureRegion.getHeight()*globalscale/1280f;
			background.setScale(globalscale);
			background.setPosition(-(background.getWidthScaled()-screenwidth)*(lastxoffset-0.5f), background.getY());
			getEngine().getCamera().setCenter(background.getSceneCenterCoordinates()[0]-(background.getWidthScaled()-screenwidth)*(-lastxoffset+0.5f), background.getSceneCenterCoordinates()[1]);
		}
		if(scenecreated == true){
			for(int i=0;i<CLOUDS;i++){
				chmurabias[i]=background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2-chmura.get(i).getWidth()*(1-globalscale*i);
			}
			for(int i=0;i<8;i++){
				chmura.get(i).setScale(globalscale);
				chmura.get(i).setPosition(chmurabias[i], background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2-(chmura.get(i).getHeight()-chmura.get(i).getHeight()*globalscale)/2-50*rand.nextFloat()*movescale);
			}
			for(int i=0;i<dandelion.size();i++){
				dandelion.get(i).setScale(globalscale);
			}
			for(int i=0;i<dandelionstouch.size();i++){
				dandelionstouch.get(i).sprite.setScale(globalscale);
			}
			for(int i=0;i<bee.size();i++){
				beespeed[i]=1f;
				bee.get(i).setScale(globalscale);
			}
			for(int i=0;i<BFS;i++){
				switch(i%3){
				case 0: motylspeed[i/3] =1f; motyl.get(i/3).setScale(globalscale); break;
				case 1: motylrightspeed[i/3] =1f; motylright.get(i/3).setScale(globalscale); break;
				case 2: motylleftspeed[i/3] =1f; motylleft.get(i/3).setScale(globalscale); break;
				}
			}
		}
		super.onSurfaceChanged(holder, format, width, height);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {
		// Only used when simulatedscrolling is false.
		if(scenecreated == true && simulatedscrolling == false){
			background.setPosition(-(background.getWidthScaled()-screenwidth)*(xOffset-0.5f), background.getY());
			dandelionstartx = (int) (background.getX()+background.getWidth()/2-background.getWidth()*globalscale/2-dandelion.get(0).getWidth());
			dandelionstarty = (int) (background.getY()+background.getHeight()/2-background.getHeight()*globalscale/2+background.getHeight()*globalscale/6.1f);
			// Shifts sprites only when the background is more than 10 px wider than the screen.
			// The shift is movescale*1024 times the offset change, so movescale 1.5 and a move
			// from 0.25 to 0.5 shift sprites by -384 px; chmurabias moves half as far, and
			// lastxoffset is updated only inside this branch.
			if(background.getWidthScaled()-screenwidth>10){
				for(int i=0;i<motylleft.size();i++){
					motylleft.get(i).setPosition(movescale*1024*(lastxoffset-xOffset)+motylleft.get(i).getX(), motylleft.get(i).getY());
				}
				for(int i=0;i<motylright.size();i++){
					motylright.get(i).setPosition(movescale*1024*(lastxoffset-xOffset)+motylright.get(i).getX(), motylright.get(i).getY());
				}
				for(int i=0;i<motyl.size();i++){
					motyl.get(i).setPosition(movescale*1024*(lastxoffset-xOffset)+motyl.get(i).getX(), motyl.get(i).getY());
				}
				for(int i=0;i<chmurabias.length;i++){
					chmurabias[i]+=512*movescale*(lastxoffset-xOffset);
				}
				for(int i=0;i<bee.size();i++){
					bee.get(i).setPosition(movescale*1024*(lastxoffset-xOffset)+bee.get(i).getX(), bee.get(i).getY());
				}
				for(int i=0;i<dandelion.size();i++){
					dandelion.get(i).setPosition(movescale*1024*(lastxoffset-xOffset)+dandelion.get(i).getX(), dandelion.get(i).getY());
				}
				for(int i=0;i<dandelionstouch.size();i++){
					dandelionstouch.get(i).sprite.setPosition(movescale*1024*(lastxoffset-xOffset)+dandelionstouch.get(i).sprite.getX(), dandelionstouch.get(i).sprite.getY());
				}
				lastxoffset = xOffset;
			}
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			lastdragoffset = event.getX()*0.8f;
			lastbias = 0;
			simulatedtouch = 0;
			break;
		case MotionEvent.ACTION_UP:
			// a fast swipe keeps scrolling on its own for a while
			if(Math.abs(lastbias)>screenwidth/8)simulatedtouch = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			// the dandelion tap area does not scroll
			if(background != null && (!(event.getY() < 316*movescale) || !(event.getX() < 415*movescale)))
				myTouchEvent(event);
			break;
		}
	}
			 }

	/**
	 * Fills each of the three motyl lists with 5 animated sprites parked at 99999, each slot with
	 * delay 14 and speed 1. Start headings alternate with slot parity: around 180 or 0 for motyl,
	 * 220 or -40 for motylright, -210 or 30 for motylleft, each ±35; motyl frames last 100 ms and
	 * the others 50 ms.
	 */
	private void setBFS(){
		  for(int i = 0; i<15;i++){
		motyldelay[i] =14;
		switch(i%3){
		
			  
		case 0: {
				motylspeed[i/3] = 1f;
				AnimatedSprite moty = new AnimatedSprite(99999, 99999, motylreg, vertexBufferObjectManager);
				moty.setScale(globalscale);
				moty.animate(100);
				if(i%2==0)motylkierunek[i/3] = rand.nextFloat()*35-rand.nextFloat()*35+180;
				else motylkierunek[i/3] = rand.nextFloat()*35-rand.nextFloat()*35;
				motyl.add(moty);
		}
		break;
		case 1: {
			motylrightspeed[i/3] = 1f;
			AnimatedSprite motylr = new AnimatedSprite(99999, 99999, motylrightreg, vertexBufferObjectManager);
			motylr.animate(50);
			motylr.setScale(globalscale);
			if(i%2==0)motylkierunekright[i/3] = 40+rand.nextFloat()*35-rand.nextFloat()*35+180;
			else motylkierunekright[i/3] = -40+rand.nextFloat()*35-rand.nextFloat()*35;
			
			motylright.add(motylr);
			
		}
		break;
		case 2:{
			motylleftspeed[i/3] = 1f;
			AnimatedSprite motyll = new AnimatedSprite(99999, 99999, motylleftreg, vertexBufferObjectManager);
			motyll.animate(50);
			motyll.setScale(globalscale);
			if(i%2==0)motylkierunekleft[i/3] = -30+rand.nextFloat()*35-rand.nextFloat()*35-180;
			else motylkierunekleft[i/3] = 30+rand.nextFloat()*35-rand.nextFloat()*35;
			motylleft.add(motyll);
		}
		}
	}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Boosts to speed 4 the sprite nearest the tap: every motyl-list element, parked ones
	 * included, and the first BEES bees. The tap becomes a scene point by adding the background's
	 * left edge plus overflow*lastxoffset. Ties keep the earlier candidate, and with nothing
	 * nearer than 99999 the defaults boost motyl[0].
	 */
	void przyspiesz(int eventX, int eventY){
		
		float mindist=99999;
		int minindex = 0;
		int rodzaj = 0;
		for(int i=0;i<motyl.size();i++){
			float DX = eventX+(background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+(background.getWidthScaled()-screenwidth)*(lastxoffset))-motyl.get(i).getX()-motyl.get(i).getWidthScaled()/2;
			float DY = eventY+(background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2)-motyl.get(i).getY()-motyl.get(i).getHeightScaled()/2;
			float dist = (float) Math.sqrt(DX*DX+DY*DY);
			if(dist<mindist){
				rodzaj=0;
				minindex=i;
				mindist = dist;
			}
		}
		for(int i=0;i<motylleft.size();i++){
			float DX = eventX+(background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+(background.getWidthScaled()-screenwidth)*(lastxoffset))-motylleft.get(i).getX()-motylleft.get(i).getWidthScaled()/2;
			float DY = eventY+(background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2)-motylleft.get(i).getY()-motylleft.get(i).getHeightScaled()/2;
			float dist = (float) Math.sqrt(DX*DX+DY*DY);
			if(dist<mindist){
				rodzaj=1;
				minindex=i;
				mindist = dist;
			}
		}
		for(int i=0;i<motylright.size();i++){
			float DX = eventX+(background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+(background.getWidthScaled()-screenwidth)*(lastxoffset))-motylright.get(i).getX()-motylright.get(i).getWidthScaled()/2;
			float DY = eventY+(background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2)-motylright.get(i).getY()-motylright.get(i).getHeightScaled()/2;
			float dist = (float) Math.sqrt(DX*DX+DY*DY);
			if(dist<mindist){
				rodzaj=2;
				minindex=i;
				mindist = dist;
			}
		}
		for(int i=0;i<BEES;i++){
			float DX = eventX+(background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+(background.getWidthScaled()-screenwidth)*(lastxoffset))-bee.get(i).getX()-bee.get(i).getWidthScaled()/2;
			float DY = eventY+(background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2)-bee.get(i).getY()-bee.get(i).getHeightScaled()/2;
			float dist = (float) Math.sqrt(DX*DX+DY*DY);
			if(dist<mindist){
				rodzaj=3;
				minindex=i;
				mindist = dist;
			}
		}
		// minindex is a list index, which matches these speed arrays since they are indexed by
		// element rather than slot.
		switch(rodzaj){
		case 0:motylspeed[minindex] =4;break;
		case 1:motylleftspeed[minindex] =4;break;
		case 2:motylrightspeed[minindex] =4;break;
		case 3:beespeed[minindex] =4;break;
		}
	}
	
	
	 /**
	  * Turns finger motion into dragoffset. Moves below 0.7*screenwidth/8 of total drag do nothing
	  * (94.5 px for 1080); up to twice that, steps are divided by 4*screenwidth, and beyond it by
	  * 2*screenwidth. Example: width 1080, finger 50 px toward smaller x gives a 40 px step and
	  * dragoffset rises by 40/2160 ≈ 0.0185.
	  */
	 void myTouchEvent(MotionEvent event) {
		 if(simulatedscrolling == true){
		 float add = 0.8f*event.getX();
		    lastbias += lastdragoffset-add;
		    lastbias2= Math.abs(lastdragoffset-add);
		    if(Math.abs(lastbias)>screenwidth*0.7f/8){
		    	if(Math.abs(lastbias)<screenwidth*0.7f/8*2){
	        		if(lastdragoffset<add) {
		        		dragoffset-=(add-lastdragoffset)/(4*(screenwidth));
		        		plusminus = false;
		        	}
		        	else{
		        		dragoffset+=(lastdragoffset-add)/(4*(screenwidth));
		        		plusminus = true;
		        	}
		    	}else{
		    		if(lastdragoffset<add) {
		        		dragoffset-=(add-lastdragoffset)/((screenwidth*2));
		        		plusminus = false;
		        	}
		        	else{
		        		dragoffset+=(lastdragoffset-add)/((screenwidth*2));
		        		plusminus = true;
		        	}
		    		
		    	}
	        	// Clamped so the background never scrolls past either end.
	        	if(dragoffset<0)dragoffset=0;
	        	else if(dragoffset>1)dragoffset=1;
		    
	        	if(scenecreated == true){
	        		background.setPosition(-(background.getWidthScaled()-screenwidth)*(dragoffset-0.5f), background.getY());
	    			
	    		    dandelionstartx = (int) (background.getX()+background.getWidth()/2-background.getWidth()*globalscale/2-dandelion.get(0).getWidth());
	    			dandelionstarty = (int) (background.getY()+background.getHeight()/2-background.getHeight()*globalscale/2+background.getHeight()*globalscale/6.1f);
		        	// Sprites shift by movescale3 times the step, toward -x when plusminus is
		        	// true, only while dragoffset is strictly between 0 and 1; waiting motyl slots
		        	// and bees are left alone, while dandelions and chmurabias always move.
		        	if(background.getWidthScaled()-screenwidth>10&&dragoffset<1&&dragoffset>0){
		        		float addx = Math.abs(-movescale3*(lastdragoffset-add));
		                if(plusminus == true)addx *= -1;
		        		for(int i = 0;i<BFS;i++){
			  				if(motyldelay[i]<0)
				  			switch(i%3){
				  			case 0: motyl.get(i/3).setPosition(motyl.get(i/3).getX()+addx, motyl.get(i/3).getY()); break;
				  			case 1: motylright.get(i/3).setPosition(motylright.get(i/3).getX()+addx, motylright.get(i/3).getY()); break;
				  			case 2: motylleft.get(i/3).setPosition(motylleft.get(i/3).getX()+addx, motylleft.get(i/3).getY()); break;
				  			}
		        		}
		        		for(int i=0;i<chmurabias.length;i++){
		        			chmurabias[i]+=addx;
		        		}
		        		for(int i=0;i<bee.size();i++){
		        			if(beedelay[i]<0)bee.get(i).setPosition(bee.get(i).getX()+addx, bee.get(i).getY());
		        		
		        		}
		        		for(int i=0;i<dandelion.size();i++){
		        			dandelion.get(i).setPosition(dandelion.get(i).getX()+addx, dandelion.get(i).getY());
		        		
		        		}
		        		for(int i=0;i<dandelionstouch.size();i++){
		        			dandelionstouch.get(i).sprite.setPosition(dandelionstouch.get(i).sprite.getX()+addx, dandelionstouch.get(i).sprite.getY());
		        		
		        		}
		        		
		        	}
	        		
	        	}
           
           }
        // Updated on every move, dead zone included, so each step measures only the motion since
        // the previous event.
        lastdragoffset = add;
	    }
 		 super.onTouchEvent(event);
	}
	
	 /**
	  * Continues a fling without touch input: each call makes a step of simulatedtouch*lastbias2/2
	  * in the last direction and always uses the 2*screenwidth divisor. With lastbias2 20 the
	  * first step is 10 px, moving dragoffset by 10/2160 on a 1080 px screen, and it shrinks
	  * linearly as mainLoop lowers simulatedtouch.
	  */
	 void  myTouchEvent2() {
		 if(simulatedscrolling == true){
			 float add;
			 if(plusminus == true){
				 add = lastdragoffset-simulatedtouch*lastbias2/2;
			 }
			 else{
				 add = lastdragoffset+simulatedtouch*lastbias2/2;
			 }
	        		if(lastdragoffset<add) {
		        		dragoffset-=(add-lastdragoffset)/((screenwidth*2));
		        		plusminus = false;
		        	}
		        	else{
		        		dragoffset+=(lastdragoffset-add)/((screenwidth*2));
		        		plusminus = true;
		        	}
	        	
	        	if(dragoffset<0)dragoffset=0;
	        	else if(dragoffset>1)dragoffset=1;
	        	
	        	if(scenecreated == true){
	        		background.setPosition(-(background.getWidthScaled()-screenwidth)*(dragoffset-0.5f), background.getY());
	    		    dandelionstartx = (int) (background.getX()+background.getWidth()/2-background.getWidth()*globalscale/2-dandelion.get(0).getWidth());
	    			dandelionstarty = (int) (background.getY()+background.getHeight()/2-background.getHeight()*globalscale/2+background.getHeight()*globalscale/6.1f);
		        	if(background.getWidthScaled()-screenwidth>10&&dragoffset<1&&dragoffset>0){
		        		float addx = Math.abs(-movescale3*(lastdragoffset-add));
 		        		  
		                if(plusminus == true)addx *= -1;
		        		for(int i = 0;i<BFS;i++){
			  				if(motyldelay[i]<0)
				  			switch(i%3){
				  			case 0: motyl.get(i/3).setPosition(motyl.get(i/3).getX()+addx, motyl.get(i/3).getY()); break;
				  			case 1: motylright.get(i/3).setPosition(motylright.get(i/3).getX()+addx, motylright.get(i/3).getY()); break;
				  			case 2: motylleft.get(i/3).setPosition(motylleft.get(i/3).getX()+addx, motylleft.get(i/3).getY()); break;
				  			}
		        		}
		        		for(int i=0;i<chmurabias.length;i++){
		        			chmurabias[i]+=addx;
		        		}
		        		for(int i=0;i<bee.size();i++){
		        			if(beedelay[i]<0)bee.get(i).setPosition(bee.get(i).getX()+addx, bee.get(i).getY());
		        		
		        		}
		        		for(int i=0;i<dandelion.size();i++){
		        			dandelion.get(i).setPosition(dandelion.get(i).getX()+addx, dandelion.get(i).getY());
		        		
		        		}
		        		for(int i=0;i<dandelionstouch.size();i++){
		        			dandelionstouch.get(i).sprite.setPosition(dandelionstouch.get(i).sprite.getX()+addx, dandelionstouch.get(i).sprite.getY());
		        		
		        		}
		        		
		        	}
	        		
	        	}
	        // Advancing lastdragoffset by the synthetic step keeps the next comparison in the same
	        // direction.
	        lastdragoffset = add;
	    }
	}
	
	 /**
	  * The scaled background's left edge at a random y within its middle half (centre ±H/4),
	  * truncated to whole pixels.
	  */
	 public float[] randposoutleft(){
		float[] out =new float[2];
		int Y;
		int X;
		X =(int) (background.getSceneCenterCoordinates()[0]-background.getWidth()*globalscale/2);
		Y=(int) (background.getSceneCenterCoordinates()[1]+rand.nextFloat()*(background.getHeight()*globalscale)*0.5f-background.getHeight()*globalscale/4);
		out[0]=X;
		out[1]=Y;
		return out;
	}

	/**
	 * As randposoutleft, on the right edge.
	 */
	public float[] randposoutright(){
			float[] out =new float[2];
			int Y;
			int X;
			X =(int) (background.getSceneCenterCoordinates()[0]+background.getWidth()*globalscale/2);
			Y=(int) (background.getSceneCenterCoordinates()[1]+rand.nextFloat()*(background.getHeight()*globalscale)*0.5f-background.getHeight()*globalscale/4);
			out[0]=X;
			out[1]=Y;
				return out;
	}
	
		/**
		 * Picks one of two edges at random: the left edge within the low-y quarter of the height,
		 * or the low-y edge within its left half.
		 */
		public float[] randposout1(){
			float[] out =new float[2];
			int Y;
			int X;
			int side = rand.nextInt(2);
			switch(side){
			case 0: X =(int) (background.getX()+background.getWidth()/2-background.getWidth()*globalscale/2); Y=(int) (background.getSceneCenterCoordinates()[1]+rand.nextFloat()*(background.getHeight()*globalscale)/4-background.getHeight()*globalscale/2);break;
			case 1: X =(int) (background.getX()+background.getWidth()/2-rand.nextFloat()*(background.getWidth()*globalscale)/2); Y=(int) (background.getSceneCenterCoordinates()[1]-background.getHeight()*globalscale/2);break;
		default: X=0;Y=0;
		}
		out[0]=X;
		out[1]=Y;
		return out;
	}

		/**
		 * The left edge within the high-y quarter, or the high-y edge within its left half.
		 */
		public float[] randposout2(){
			float[] out =new float[2];
			int Y;
			int X;
			int side = rand.nextInt(2);
			switch(side){
			case 0: X =(int) (background.getSceneCenterCoordinates()[0]-background.getWidth()*globalscale/2); Y=(int) (background.getSceneCenterCoordinates()[1]-rand.nextFloat()*(background.getHeight()*globalscale)/4+background.getHeight()*globalscale/2);break;
			case 1: X =(int) (background.getSceneCenterCoordinates()[0]-rand.nextFloat()*(background.getWidth()*globalscale)/2); Y=(int) (background.getSceneCenterCoordinates()[1]+background.getHeightScaled()/2);break;
		default: X=0;Y=0;
		}
		out[0]=X;
		out[1]=Y;
		return out;
	}
	/**
	 * The right edge within the low-y quarter, or the low-y edge within its right half.
	 */
	public float[] randposout3(){
		float[] out =new float[2];
		int Y;
		int X;
		int side = rand.nextInt(2);
		switch(side){
		case 0: X =(int) (background.getSceneCenterCoordinates()[0]+background.getWidth()*globalscale/2); Y=(int) (background.getSceneCenterCoordinates()[1]+rand.nextFloat()*(background.getHeight()*globalscale)/4-background.getHeight()*globalscale/2);break;
		case 1: X =(int) (background.getX()+background.getWidth()/2+rand.nextFloat()*(background.getWidth()*globalscale)/2); Y=(int) (background.getSceneCenterCoordinates()[1]-background.getHeight()*globalscale/2);break;
	default: X=0;Y=0;
	}
	out[0]=X;
	out[1]=Y;
	return out;
	}
	/**
	 * The right edge within the high-y quarter, or the high-y edge within its right half.
	 */
	public float[] randposout4(){
		float[] out =new float[2];
		int Y;
		int X;
		int side = rand.nextInt(2);
		switch(side){
		case 0: X =(int) (background.getSceneCenterCoordinates()[0]+background.getWidth()*globalscale/2); Y=(int) (background.getSceneCenterCoordinates()[1]-rand.nextFloat()*(background.getHeight()*globalscale)/4+background.getHeight()*globalscale/2);break;
		case 1: X =(int) (background.getX()+background.getWidth()/2+rand.nextFloat()*(background.getWidth()*globalscale)/2); Y=(int) (background.getSceneCenterCoordinates()[1]+background.getHeight()*globalscale/2);break;
	default: X=0;Y=0;
	}
	out[0]=X;
	out[1]=Y;
	return out;
	}


	 /**
	  * True once the sprite is past any background edge, with margins of the unscaled size times
	  * (0.75*globalscale - 0.5), which turn negative below a scale of 2/3. The left test allows an
	  * extra w*(2.5*globalscale - 0.5), so with scale 1 a sprite spawned at edge - w gives -0.75w
	  * against -2w and is not yet out.
	  */
	 public boolean outofborder(Sprite thi){
		 float centerx = background.getSceneCenterCoordinates()[0];
		 float centery = background.getSceneCenterCoordinates()[1];
		 return ( 
					 /*Y*/(thi.getY()-thi.getHeight()*(globalscale*0.75f-0.5f) > centery+background.getHeightScaled()/2) ||

					 /*Y*/(thi.getY()+thi.getHeight()*(globalscale*0.75f-0.5f) < centery-background.getHeightScaled()/2) ||

				 	 /*X*/(thi.getX()+thi.getWidth()*(globalscale*0.75f-0.5f) < centerx-background.getWidthScaled()/2-thi.getWidth()*(globalscale*2.5f-0.5f)) ||

				     /*X*/(thi.getX()-thi.getWidth()*(globalscale*0.75f-0.5f) > centerx+background.getWidthScaled()/2)
			    			);
	    }
	 /**
	  * Java picks this overload for AnimatedSprite arguments (bees and motyl sprites); it differs
	  * only in the low-y test, which uses 0.5 + 0.75*globalscale.
	  */
	 public boolean outofborder(AnimatedSprite thi){
		 float centerx = background.getSceneCenterCoordinates()[0];
		 float centery = background.getSceneCenterCoordinates()[1];
		 return ( 
					 /*Y*/(thi.getY()-thi.getHeight()*(globalscale*0.75f-0.5f) > centery+background.getHeightScaled()/2) ||

					 /*Y*/(thi.getY()+thi.getHeight()*(0.5f+globalscale*0.75f) < centery-background.getHeightScaled()/2) ||

				 	 /*X*/(thi.getX()+thi.getWidth()*(globalscale*0.75f-0.5f) < centerx-background.getWidthScaled()/2-thi.getWidth()*(globalscale*2.5f-0.5f)) ||

				     /*X*/(thi.getX()-thi.getWidth()*(globalscale*0.75f-0.5f) > centerx+background.getWidthScaled()/2)
			    			);
	    }


	    @Override
	    public void onPauseGame() {
	    	
	        super.onPauseGame();
	    }
	 
	    @Override
	    public void onResumeGame() {
	    	
	        super.onResumeGame();
	    }
	 @Override
	 protected void onTap(int pX, int pY) {
		 	// With touch false nothing happens, because the else belongs to the inner corner test.
		 	// In the corner, 7 dande are added while fewer than 50 exist, so the list can reach
		 	// 56; elsewhere the nearest sprite is boosted.
		 	if(background != null){
		if(touch == true)
	    if(pY < 316*movescale && pX < 415*movescale){
        // Runs on the update thread, the same thread on which mainLoop walks dandelionstouch.
        getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
        if(dandelionstouch.size() < 50)
        for(int y=0;y<7;y++){
			dandelionstouch.add(new dande());
		}
			}
		});
    	
    }else{
    	
              	if(simulatedscrolling == true)przyspieszS(pX, pY);
            	else {
            		przyspiesz(pX, pY);
                 	
            	}
        
    }
		 	}
        super.onTap(pX, pY); 
	}
	/**
	 * Set by onPopulateScene and loadScene; it gates the surface, offset and drag handlers that
	 * read the sprite lists.
	 */
	private boolean scenecreated = false;
	
	 /**
	  * Same search as przyspiesz, but the tap's scene x uses dragoffset, matching simulated
	  * scrolling.
	  */
	 void przyspieszS(int eventX, int eventY){
			
			float mindist=99999;
			int minindex = 0;
			int rodzaj = 0;
			for(int i=0;i<motyl.size();i++){
				float DX = eventX+(background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+(background.getWidthScaled()-screenwidth)*(dragoffset))-motyl.get(i).getX()-motyl.get(i).getWidthScaled()/2;
				float DY = eventY+(background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2)-motyl.get(i).getY()-motyl.get(i).getHeightScaled()/2;
				float dist = (float) Math.sqrt(DX*DX+DY*DY);
				if(dist<mindist){
					rodzaj=0;
					minindex=i;
					mindist = dist;
				}
			}
			for(int i=0;i<motylleft.size();i++){
				float DX = eventX+(background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+(background.getWidthScaled()-screenwidth)*(dragoffset))-motylleft.get(i).getX()-motylleft.get(i).getWidthScaled()/2;
				float DY = eventY+(background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2)-motylleft.get(i).getY()-motylleft.get(i).getHeightScaled()/2;
				float dist = (float) Math.sqrt(DX*DX+DY*DY);
				if(dist<mindist){
					rodzaj=1;
					minindex=i;
					mindist = dist;
				}
			}
			for(int i=0;i<motylright.size();i++){
				float DX = eventX+(background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+(background.getWidthScaled()-screenwidth)*(dragoffset))-motylright.get(i).getX()-motylright.get(i).getWidthScaled()/2;
				float DY = eventY+(background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2)-motylright.get(i).getY()-motylright.get(i).getHeightScaled()/2;
				float dist = (float) Math.sqrt(DX*DX+DY*DY);
				if(dist<mindist){
					rodzaj=2;
					minindex=i;
					mindist = dist;
				}
			}
			for(int i=0;i<BEES;i++){
				float DX = eventX+(background.getSceneCenterCoordinates()[0]-background.getWidthScaled()/2+(background.getWidthScaled()-screenwidth)*(dragoffset))-bee.get(i).getX()-bee.get(i).getWidthScaled()/2;
				float DY = eventY+(background.getSceneCenterCoordinates()[1]-background.getHeightScaled()/2)-bee.get(i).getY()-bee.get(i).getHeightScaled()/2;
				float dist = (float) Math.sqrt(DX*DX+DY*DY);
				if(dist<mindist){
					rodzaj=3;
					minindex=i;
					mindist = dist;
				}
			}
			switch(rodzaj){
			case 0:motylspeed[minindex] =4;break;
			case 1:motylleftspeed[minindex] =4;break;
			case 2:motylrightspeed[minindex] =4;break;
			case 3:beespeed[minindex] =4;break;
			}
		}

	 @Override
	 public void loadScene(){
		 shakedelay=2;
		 prefchanged=true;
		 scenecreated = true;
	 }
}
