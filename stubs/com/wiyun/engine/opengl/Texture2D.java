// Stand-in for the 2D engine's texture: keeps the asset path of an image, opened through the Director's context.
package com.wiyun.engine.opengl;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;

public class Texture2D {
	private final String path;

	private Texture2D(String path) {
		this.path = path;
	}

	public static Texture2D make(String assetPath) {
		try {
			Director.getInstance().getContext().getAssets().open(assetPath).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no image asset: " + assetPath, e);
		}
		return new Texture2D(assetPath);
	}

	public String getPath() {
		return path;
	}
}
