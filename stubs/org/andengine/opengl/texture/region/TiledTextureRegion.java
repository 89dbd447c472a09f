/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A sheet of tiles in columns and rows; its size is one tile's. */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final int pTextureX, final int pTextureY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth / pTileColumns, pHeight / pTileRows);
	}
}
