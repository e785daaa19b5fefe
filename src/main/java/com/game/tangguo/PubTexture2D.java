/*
 * Shortcut that fetches a texture by name from the single PubTextureManager cache.
 */
package com.game.tangguo;

import com.wiyun.engine.opengl.Texture2D;

public class PubTexture2D {
	public static Texture2D make(String name) {
		return PubTextureManager.get().texture(name);
	}
}
