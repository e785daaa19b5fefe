package com.game.tangguo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app in Robolectric and prints the main menu; run with -Dtest=StartApp (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.buildActivity(CandyActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Node layer = Director.getInstance().getRunningScene().getChildren().get(0);
		System.out.println("Running layer: " + layer.getClass().getSimpleName());
		print(layer);
	}

	private static void print(Node node) {
		if (node instanceof Sprite)
			System.out.println("  " + ((Sprite) node).getTexture().getPath());
		for (Node child : node.getChildren())
			print(child);
	}
}
