/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
