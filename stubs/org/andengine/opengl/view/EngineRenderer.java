/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.opengl.view;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;

/** Hands surface created and changed to its listener, and each drawn frame to the engine. */
public class EngineRenderer implements GLSurfaceView.Renderer {
	private final Engine mEngine;
	private final IRendererListener mRendererListener;

	public EngineRenderer(final Engine pEngine, final ConfigChooser pConfigChooser, final IRendererListener pRendererListener) {
		this.mEngine = pEngine;
		this.mRendererListener = pRendererListener;
	}

	@Override
	public void onSurfaceCreated(final GL10 pGL, final EGLConfig pEGLConfig) {
		this.mRendererListener.onSurfaceCreated();
	}

	@Override
	public void onSurfaceChanged(final GL10 pGL, final int pWidth, final int pHeight) {
		this.mRendererListener.onSurfaceChanged(pWidth, pHeight);
	}

	@Override
	public void onDrawFrame(final GL10 pGL) {
		this.mEngine.onDrawFrame();
	}
}
