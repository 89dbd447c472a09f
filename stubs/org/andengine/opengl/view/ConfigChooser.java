/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.opengl.view;

public class ConfigChooser {
	public ConfigChooser(final boolean pMultiSamplingRequested) {
	}
}
