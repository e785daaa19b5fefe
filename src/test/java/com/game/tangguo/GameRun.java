package com.game.tangguo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts CandyActivity as the launcher does and drives it through the engine's surface view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
	ActivityController<CandyActivity> controller;
	CandyActivity act;
	MyShared shared;

	/** Drops MyShared's singleton, so that it opens this test's fresh preferences, as on a first run. */
	static void forgetShared() throws Exception {
		// Reached by name, so renaming the field breaks every test.
		Field f = MyShared.class.getDeclaredField("myShared");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Before
	public void startGame() throws Exception {
		forgetShared();
		// Gives every media file a 1000 ms length so the shadow MediaPlayer can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(CandyActivity.class).setup();
		act = controller.get();
		// Runs the posted start-up work before tests look at the scene.
		idle(0);
		shared = MyShared.getShared(act);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The layer of the running scene. */
	static Node layer() {
		return Director.getInstance().getRunningScene().getChildren().get(0);
	}

	/** Touches the middle of a rectangle given in the engine's coordinates, then runs what is due in 0.2 s. */
	void tap(WYRect r) {
		// Touch y counts from the top and engine y from the bottom: midY 100 in an 800 high window
		// gives 700.
		float y = Director.getInstance().getWindowSize().height - r.midY();
		act.mGLView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.midX(), y, 0));
		idle(200);
	}

	void back() {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(200);
	}

	/** The msgtype of the next PayActivity that the game started, past the one of the start (998). */
	Intent nextPayIntent() {
		idle(0);
		Intent intent = shadowOf(act).getNextStartedActivity();
		// Skips the msgtype 998 activity started at launch. Gives null if nothing else was
		// started.
		if (intent != null && intent.getIntExtra("msgtype", 0) == 998)
			intent = shadowOf(act).getNextStartedActivity();
		return intent;
	}

	static String image(Sprite s) {
		// Texture path, such as willres/drawable/main_bg.png, to tell which image is shown.
		return s.getTexture().getPath();
	}
}
