/*
 * Shows a full-screen help picture and leaves it on any touch or on the back key. The exit route
 * depends on the flag given to the constructor.
 */
package com.game.tangguo;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYRect;

/* 帮助页：点击或返回键回到来的地方 */
public class GameHelp extends PubLayer {
	/**
	 * True sends the exit to the main menu. False sends it to help_to_game.
	 */
	boolean fromMain;

	public GameHelp(GameManager gm, boolean fromMain) {
		super(gm);
		this.fromMain = fromMain;
		of_create_label_sprite(WYRect.make(0, 0, ws.width, ws.height),
				PubTexture2D.make(PubTextureManager.help_bg));
		setTouchEnabled(true);
		setKeyEnabled(true);
	}

	void back() {
		// ScreensTest opens help from the stage and sees this exit land on GameView, not back on
		// the stage.
		toLayer(0.0f, fromMain ? PubLoadLayer.help_to_main : PubLoadLayer.help_to_game);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		back();
		return super.wyTouchesBegan(event);
	}

	public boolean wyKeyDown(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.wyKeyDown(event);
	}
}
