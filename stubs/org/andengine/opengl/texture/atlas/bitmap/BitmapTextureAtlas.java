/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas {
	/**
	 * Size and options are dropped here; AndEngine keeps them.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
	}

	/** Clears a part of the atlas; without GL there are no pixels to clear. */
	public void addEmptyTextureAtlasSource(final int pTextureX, final int pTextureY, final int pWidth, final int pHeight) {
	}
}
