package com.game.tangguo;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Starts the app in Robolectric (as GameRun does) and prints the main menu; run with -Dtest=StartApp (see README). */
public class StartApp extends GameRun {
	static {
		// Sends Android log output to the console.
		ShadowLog.stream = System.out;
	}

	@Test
	public void start() {
		Node layer = layer();
		System.out.println("Running layer: " + layer.getClass().getSimpleName());
		print(layer);
	}

	private static void print(Node node) {
		// Prints each sprite's image path, depth first.
		if (node instanceof Sprite)
			System.out.println("  " + image((Sprite) node));
		for (Node child : node.getChildren())
			print(child);
	}
}
