/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.engine.camera;

public class Camera {
	private float mCenterX;
	private float mCenterY;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
