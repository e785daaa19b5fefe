// Stand-in for the 2D engine's button: a sprite whose selector the Director fires on a touch inside it.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Sprite {
	TargetSelector selector;

	public static Button make(Texture2D texture, TargetSelector selector) {
		Button b = new Button();
		b.setTexture(texture);
		b.selector = selector;
		return b;
	}
}
