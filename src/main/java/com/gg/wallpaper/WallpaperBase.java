/*
 * Live wallpaper base that owns an AndEngine engine, built in onCreate from the subclass's engine
 * options, and ties the game's lifecycle to surface and service callbacks. The first surface runs
 * the subclass's resource, scene and populate steps, each from the previous step's callback. It
 * then marks the game created and resumes it. onResume and onPause start or stop the engine only
 * after creation and only when the paused state actually changes.
 */
package com.gg.wallpaper;

import android.view.MotionEvent;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public abstract class WallpaperBase extends GLWallpaperService implements IGameInterface, IRendererListener {
	private org.andengine.engine.Engine mEngine; // AndEngine's, not WallpaperService.Engine
	private boolean mGameCreated = false;
	/**
	 * Starts true so that the onResume at the end of creation flips it and starts the engine.
	 */
	private boolean mGamePaused = true;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	@Override
	public void onDestroy() {
		// Stops a running engine before teardown; before the game exists this does nothing.
		onPause();
		super.onDestroy();
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	// the first surface makes the game: resources, then the scene, then its population
	@Override
	public void onSurfaceCreated() {
		if(mGameCreated){
			loadScene();
			return;
		}
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						onCreateScene(new OnCreateSceneCallback() {
							@Override
							public void onCreateSceneFinished(Scene pScene) {
								// The engine holds the scene before population starts.
								mEngine.setScene(pScene);
								try {
									onPopulateScene(pScene, new OnPopulateSceneCallback() {
										@Override
										public void onPopulateSceneFinished() {
											// Set before onResume, which does nothing while the
											// game is uncreated.
											mGameCreated = true;
											onResume();
										}
									});
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							}
						});
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		} catch (Exception e) {
			// An exception from any step is rethrown unchecked, and mGameCreated stays false.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onSurfaceChanged(int pWidth, int pHeight) {
	}

	protected void onResume() {
		if(mGameCreated && mGamePaused){
			mGamePaused = false;
			onResumeGame();
		}
	}

	protected void onPause() {
		if(mGameCreated && !mGamePaused){
			mGamePaused = true;
			onPauseGame();
		}
	}

	@Override
	public void onResumeGame() {
		mEngine.start();
	}

	@Override
	public void onPauseGame() {
		mEngine.stop();
	}

	protected void onTap(int pX, int pY) {
	}

	protected void onDrop(int pX, int pY) {
	}

	public void onTouchEvent(MotionEvent pEvent) {
	}

	// a later surface: the subclass starts its scene state over
	public void loadScene() {
	}
}
