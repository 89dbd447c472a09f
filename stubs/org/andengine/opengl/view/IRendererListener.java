/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.opengl.view;

/**
 * Both callbacks lack the GLState argument that AndEngine passes first.
 */
public interface IRendererListener {
	public void onSurfaceCreated();

	public void onSurfaceChanged(final int pWidth, final int pHeight);
}
