/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.engine.camera;

public class Camera {
	/** Nothing here draws, so the view is not kept. */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}

	/**
	 * Ignored here; AndEngine keeps this flag.
	 */
	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
	}

	/** Nothing here draws, so the centre is not kept. */
	public void setCenter(final float pCenterX, final float pCenterY) {
	}
}
