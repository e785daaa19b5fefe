/*
 * Starts the game as the launcher does and drives the main menu. It checks the first screen and
 * music, the settings dialog's music and sound switches, the move to help and to the stage, the
 * purchase offered on back, music across stop and resume, and the end of the heart timer on
 * destroy.
 */
package com.game.tangguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.Set;

public class MainMenuTest extends GameRun {
	@Test
	public void startLoadsAndRunsTheMainMenu() {
		// After startup the running layer is the main menu with its background as child 0.
		GameMain main = (GameMain) layer();
		assertEquals("willres/drawable/main_bg.png", image((Sprite) main.getChildren().get(0)));
		assertTrue(PubSoundPool.mp.isPlaying());
		assertEquals(R.raw.home, PubSoundPool.curr_play_id);
		assertTrue(PubSoundPool._ready);
		assertTrue(shared.getSouLevel(1));
		assertEquals(6, shared.getLifeTotal());

		// Launch also starts a PayActivity carrying msgtype 998, which finishes itself at once;
		// nextPayIntent skips this one.
		Intent first = shadowOf(act).getNextStartedActivity();
		assertEquals(998, first.getIntExtra("msgtype", 0));
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, first).setup().get();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void settingsFlipMusicAndSound() {
		GameMain main = (GameMain) layer();
		tap(main.rSetting);
		assertTrue(main.isDialog);
		// Kept so the test can see the old player released once music is turned back on.
		MediaPlayer first = PubSoundPool.mp;
		tap(main.sMusic.getWorldRect());
		assertFalse(PrefUtil.getBoolPref("music", true));
		assertFalse(PubSoundPool._music);
		assertFalse(PubSoundPool.mp.isPlaying());
		assertEquals("willres/drawable/button_music_close.png", image(main.sMusic));
		tap(main.sMusic.getWorldRect());
		assertTrue(PubSoundPool._music);
		assertTrue(PubSoundPool.mp.isPlaying());
		// Turning music back on uses a new player, and the old one must have reached END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals("willres/drawable/button_music.png", image(main.sMusic));

		tap(main.sVol.getWorldRect());
		assertFalse(PrefUtil.getBoolPref("sound", true));
		assertFalse(PubSoundPool._sound);
		assertEquals("willres/drawable/button_vol_close.png", image(main.sVol));

		// The dialog's only Button child is taken as its close control.
		Node close = null;
		for (Node n : main.sWin.getChildren())
			if (n instanceof Button)
				close = n;
		tap(close.getWorldRect());
		assertFalse(main.isDialog);
		// Closing must remove the window node, and reopening must still work after that.
		assertFalse(main.getChildren().contains(main.sWin));
		tap(main.rSetting);
		assertTrue(main.isDialog);
	}

	@Test
	public void helpReturnsToMainAndPlayLeadsToStage() {
		tap(((GameMain) layer()).rHelp);
		assertTrue(layer() instanceof GameHelp);
		back();
		assertTrue(layer() instanceof GameMain);
		tap(((GameMain) layer()).rPlay);
		assertTrue(layer() instanceof GameStage);
	}

	@Test
	public void backKeyOffersTheVipPackage() {
		back();
		assertEquals(CandyActivity.VIP_PACKAGE, nextPayIntent().getIntExtra("msgtype", 0));
	}

	@Test
	public void stopAndResumeStopAndPlayTheMusic() {
		int[] resumed = { 0 };
		// A lambda stands in as the resume monitor and counts calls.
		act.setStateMonitor(() -> resumed[0]++);
		controller.pause().stop();
		assertFalse(PubSoundPool.mp.isPlaying());
		controller.restart().resume();
		assertTrue(PubSoundPool.mp.isPlaying());
		assertTrue(resumed[0] > 0);
	}

	@Test
	public void destroyEndsTheHeartTimer() throws Exception {
		// Lowering lives by three makes CheackHeart start a timer, which the thread diff below
		// detects.
		shared.setLifeTotal(-3);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		act.CheackHeart();
		Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before);
		// java.util.Timer names its thread with a "Timer" prefix, so only threads started by
		// CheackHeart remain in the set.
		timers.removeIf(t -> !t.getName().startsWith("Timer"));
		assertEquals(1, timers.size());
		// Destroy must stop the timer thread; join waits up to 2 s before asserting it ended.
		controller.pause().stop().destroy();
		for (Thread t : timers) {
			t.join(2000);
			assertFalse(t.isAlive());
		}
	}
}
