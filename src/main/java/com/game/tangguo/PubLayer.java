/*
 * Base for every screen, laid out in a 480x800 design space. fw and fh scale design units to the
 * real window. It offers helpers that size a node to a rect, centre it there and add it to a
 * parent, plus a twinkling-star effect. toLayer moves between screens by replacing the whole scene
 * with a loading layer for the given route.
 */
package com.game.tangguo;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

/* 各页面的基类，按 480x800 设计，fw/fh 为缩放比例 */
public class PubLayer extends Layer {
	GameManager g;
	WYSize ws;
	float fw, fh;

	public PubLayer(GameManager gm) {
		g = gm;
		ws = Director.getInstance().getWindowSize();
		// For a 720-pixel-wide window fw = 720 / 480 = 1.5, so 40 design units draw as 60 pixels.
		fw = ws.width / 480f;
		fh = ws.height / 800f;
	}

	public float getWHRatio() {
		return ws.width / ws.height;
	}

	public Sprite of_create_label_sprite(WYRect rect, Texture2D tex) {
		return of_create_label_sprite(this, rect, tex);
	}

	/**
	 * Same as the two-argument form but with a chosen z, used to lift the stars above the z-0
	 * background.
	 */
	public Sprite of_create_label_sprite(WYRect rect, Texture2D tex, int z) {
		return place(this, Sprite.make(tex), rect, z);
	}

	public Sprite of_create_label_sprite(Node parent, WYRect rect, Texture2D tex) {
		return place(parent, Sprite.make(tex), rect, 0);
	}

	public Button of_create_button(Node parent, WYRect rect, Texture2D tex, TargetSelector selector) {
		return place(parent, Button.make(tex, selector), rect, 0);
	}

	public Label of_create_label(Node parent, WYRect rect, String text) {
		return place(parent, Label.make(text), rect, 0);
	}

	/* 图标加数字，x 为设计坐标 */
	public Label of_create_counter(float x, float y, String icon) {
		// The icon takes 40 units at x, and the number label starts 50 units right of it and is 90
		// wide; the label starts empty.
		of_create_label_sprite(WYRect.make(x * fw, y, 40f * fw, 40f * fw), PubTexture2D.make(icon));
		return of_create_label(this, WYRect.make((x + 50f) * fw, y, 90f * fw, 40f * fw), "");
	}

	private <T extends Node> T place(Node parent, T node, WYRect rect, int z) {
		// Nodes are sized to the rect and placed by its centre, so every rect here is read as a
		// bounding box, not an anchor point.
		node.setContentSize(rect.size.width, rect.size.height);
		node.setPosition(rect.midX(), rect.midY());
		parent.addChild(node, z);
		return node;
	}

	/* n 个闪烁的星星 */
	public void of_play_particle_starlight(int n) {
		Random random = new Random();
		for (int i = 0; i < n; i++) {
			float size = 30f * fw;
			// Positions stay within the window minus one star size, so no star hangs off the right
			// or top edge.
			Sprite star = of_create_label_sprite(WYRect.make(random.nextFloat() * (ws.width - size),
					random.nextFloat() * (ws.height - size), size, size),
					PubTexture2D.make(PubTextureManager.starlight), 1);
			// The same fade and its reverse make one in-and-out cycle that RepeatForever loops.
			IntervalAction fade = (IntervalAction) FadeTo.make(0.8f, 255, 60).autoRelease();
			star.runAction(RepeatForever.make(
					(IntervalAction) Sequence.make(fade, fade.reverse()).autoRelease()).autoRelease());
		}
	}

	public void toLayer(float t, int type) {
		// A fresh scene holding a PubLoadLayer for the route type replaces the running scene
		// outright; GameRun's layer() reads child 0 of this scene.
		Scene s = (Scene) Scene.make().autoRelease(true);
		s.addChild(new PubLoadLayer(g, type));
		Director.getInstance().replaceScene(s);
	}
}
