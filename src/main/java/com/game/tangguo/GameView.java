/*
 * Game screen header showing the current level, lives and magic. It registers itself with the
 * activity as the resume monitor, so each resume rereads the counts from the store; purchases
 * refresh the header the same way.
 */
package com.game.tangguo;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.types.WYRect;

/* 游戏页：关卡、生命和魔法 */
public class GameView extends PubLayer implements ActivityState {
	/**
	 * Latest game screen, kept where other code can reach it.
	 */
	public static GameView shareGameView = null;
	Label lLevel, lLife, lMagic;

	public GameView(GameManager gm) {
		super(gm);
		of_create_label_sprite(WYRect.make(0, 0, ws.width, ws.height),
				PubTexture2D.make(PubTextureManager.game_bg));
		float top = ws.height - 60f * fw;
		lLevel = of_create_label(this, WYRect.make(20f * fw, top, 140f * fw, 40f * fw), "");
		lLife = of_create_counter(180f, top, PubTextureManager.icon_life);
		lMagic = of_create_counter(340f, top, PubTextureManager.icon_magic);
		refreshNumber();
		setKeyEnabled(true);
		// After this the activity calls act_resume on every resume, which ScreensTest checks by
		// changing magic while paused.
		g.act.setStateMonitor(this);
		shareGameView = this;
	}

	public void refreshNumber() {
		// Reads g.level, which GameStage sets just before switching here; the text reads "Level
		// N".
		lLevel.setText("第" + g.level + "关");
		lLife.setText(String.valueOf(g.mShared.getLifeTotal()));
		lMagic.setText(String.valueOf(g.mShared.getMagicTotal()));
	}

	public void addMMBuy(int type) {
		g.addMMBuy(type);
		refreshNumber();
	}

	public void act_resume() {
		refreshNumber();
	}

	/**
	 * Back always returns to the stage, whatever screen opened the game.
	 */
	public boolean wyKeyDown(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			toLayer(0.0f, PubLoadLayer.game_to_stage);
		}
		return super.wyKeyDown(event);
	}
}
