/* Stand-in for AndEngine GLES2's class of this name, with only the members Sky Flowers calls: plain state, no GL. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;

public class Scene {
	private final ArrayList<Sprite> mChildren = new ArrayList<Sprite>();

	/**
	 * No parent check here; AndEngine throws for an attached child.
	 */
	public void attachChild(final Sprite pSprite) {
		this.mChildren.add(pSprite);
	}

	public boolean detachChild(final Sprite pSprite) {
		return this.mChildren.remove(pSprite);
	}
}
