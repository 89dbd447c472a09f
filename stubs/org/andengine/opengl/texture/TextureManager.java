/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	/** There is no GL here to upload the texture to. */
	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}
}
