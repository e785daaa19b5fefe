// Stand-in for the 2D engine's cross-fade: a scene that holds the scene it leads to.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class CrossFadeTransition extends Scene {
	public static CrossFadeTransition make_2(float duration, Scene scene) {
		CrossFadeTransition t = new CrossFadeTransition();
		t.addChild(scene);
		return t;
	}
}
