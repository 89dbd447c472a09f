/* Stand-in for the GLWallpaperService of AndEngine's live-wallpaper extension, with only the members Sky Flowers calls.
 * There is no GL thread: the engine's surface calls go to the renderer, and while resumed in
 * RENDERMODE_CONTINUOUSLY each frame is drawn from the main looper, one every FRAME_MILLIS. */
package org.andengine.extension.opengl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.opengl.view.ConfigChooser;

public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends WallpaperService.Engine {
		private static final long FRAME_MILLIS = 16;

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private GLSurfaceView.Renderer mRenderer;
		private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
		private boolean mResumed;

		private final Runnable mDrawFrame = new Runnable() {
			@Override
			public void run() {
				if(GLEngine.this.mResumed && GLEngine.this.mRenderer != null) {
					GLEngine.this.mRenderer.onDrawFrame(null);
					if(GLEngine.this.mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
						GLEngine.this.mHandler.postDelayed(this, FRAME_MILLIS);
					}
				}
			}
		};

		/** There is no EGL here to configure. */
		public void setEGLConfigChooser(final ConfigChooser pConfigChooser) {
		}

		public void setRenderer(final GLSurfaceView.Renderer pRenderer) {
			this.mRenderer = pRenderer;
		}

		public void setRenderMode(final int pRenderMode) {
			this.mRenderMode = pRenderMode;
		}

		public void onResume() {
			if(!this.mResumed) {
				this.mResumed = true;
				this.mHandler.postDelayed(this.mDrawFrame, FRAME_MILLIS);
			}
		}

		public void onPause() {
			this.mResumed = false;
			this.mHandler.removeCallbacks(this.mDrawFrame);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if(pVisible) {
				this.onResume();
			} else {
				this.onPause();
			}
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pHolder) {
			super.onSurfaceCreated(pHolder);
			this.mRenderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			this.mRenderer.onSurfaceChanged(null, pWidth, pHeight);
		}

		@Override
		public void onDestroy() {
			this.onPause();
			super.onDestroy();
		}
	}
}
