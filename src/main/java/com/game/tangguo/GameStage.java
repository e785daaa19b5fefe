/*
 * Level-select screen with a fixed 4-by-5 grid of 20 level tiles under counters for lives, magic
 * and stars. drawNumber rebuilds every tile from the progress store: open tiles show their number
 * and earned stars, and locked tiles show a lock. A touch on an open tile spends a life, stores
 * the level in GameManager and switches to the game. With no lives left it asks the activity for a
 * life purchase instead. Purchases and the heart timer refresh the counters and tiles through
 * refreshNumber.
 */
package com.game.tangguo;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

/* 关卡页：一页 20 关 */
public class GameStage extends PubLayer {
	/**
	 * Holds the most recently built stage so code outside the scene can reach it.
	 */
	public static GameStage shareGameStage = null;
	static final int PAGE_LEVELS = 20;
	MyShared mShared;
	Label lLife, lMagic, lStar;
	WYRect rHelp;
	/**
	 * Hit boxes in window pixels, fixed once in the constructor; index i is level i+1.
	 */
	WYRect[] rLevel = new WYRect[PAGE_LEVELS];
	/**
	 * Tile sprites, replaced on every drawNumber; null until the first call.
	 */
	Sprite[] sLevel = new Sprite[PAGE_LEVELS];

	public GameStage(GameManager gm) {
		super(gm);
		mShared = gm.mShared;
		of_create_label_sprite(WYRect.make(0, 0, ws.width, ws.height),
				PubTexture2D.make(PubTextureManager.stage_bg));
		// Counter row sits 60 design units below the top edge, scaled by fw.
		float top = ws.height - 60f * fw;
		// of_create_counter takes x in design units but y already in pixels, which is why only top
		// carries fw.
		lLife = of_create_counter(20f, top, PubTextureManager.icon_life);
		lMagic = of_create_counter(180f, top, PubTextureManager.icon_magic);
		lStar = of_create_counter(340f, top, PubTextureManager.icon_star);
		for (int i = 0; i < PAGE_LEVELS; i++) {
			// Column is i % 4 and row is i / 4; for i = 5 the tile sits at design x 30+110 = 140
			// and two rows of 110 below top, so the 20 tiles fill 5 rows of 4.
			rLevel[i] = WYRect.make((30f + i % 4 * 110f) * fw, top - (i / 4 + 1) * 110f * fw,
					90f * fw, 90f * fw);
		}
		rHelp = WYRect.make(ws.width - 80f * fw, 20f * fw, 60f * fw, 60f * fw);
		of_create_label_sprite(rHelp, PubTexture2D.make(PubTextureManager.stage_help));
		drawNumber();
		setTouchEnabled(true);
		setKeyEnabled(true);
		shareGameStage = this;
	}

	void drawNumber() {
		lLife.setText(String.valueOf(mShared.getLifeTotal()));
		lMagic.setText(String.valueOf(mShared.getMagicTotal()));
		lStar.setText(String.valueOf(mShared.getStarTotal()));
		for (int i = 0; i < PAGE_LEVELS; i++) {
			// Old tile sprites are removed first, or each refresh would stack a new tile over the
			// last.
			if (sLevel[i] != null)
				removeChild(sLevel[i], true);
			// Levels are 1-based in the store while the arrays are 0-based.
			boolean open = mShared.getSouLevel(i + 1);
			sLevel[i] = of_create_label_sprite(rLevel[i], PubTexture2D
					.make(open ? PubTextureManager.stage_open : PubTextureManager.stage_lock));
			if (open) {
				of_create_label(sLevel[i], WYRect.make(0, 40f * fw, 90f * fw, 40f * fw), String.valueOf(i + 1));
				// Stars are children of the tile, so a level with 2 stars has 3 children: the
				// number label plus two star sprites.
				for (int s = 0; s < mShared.getLevelStar(i + 1); s++) {
					of_create_label_sprite(sLevel[i], WYRect.make((5f + s * 28f) * fw, 5f * fw, 24f * fw, 24f * fw),
							PubTexture2D.make(PubTextureManager.icon_star));
				}
			}
		}
	}

	/* 心的计时器在自己的线程里调用 */
	public void refreshNumber() {
		// Drawing is handed to the engine via Director.runThread instead of running on the
		// caller's thread; the labels change only once the engine runs it, so ScreensTest idles
		// the looper before checking.
		Director.getInstance().runThread(new Runnable() {
			public void run() {
				drawNumber();
			}
		});
	}

	/**
	 * Rewards go through GameManager so the saved values change before the counters are redrawn.
	 */
	public void addMMBuy(int type) {
		g.addMMBuy(type);
		refreshNumber();
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		// Touch coordinates are flipped into the engine's GL space, matching the pixel rects built
		// above.
		WYPoint pt = Director.getInstance().convertToGL(event.getX(), event.getY());
		if (rHelp.containsPoint(pt)) {
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			toLayer(0.0f, PubLoadLayer.stage_to_help);
		}
		// The level check still runs after a help hit; only the scene switch decides what is shown
		// next.
		for (int i = 0; i < PAGE_LEVELS; i++) {
			if (rLevel[i].containsPoint(pt) && mShared.getSouLevel(i + 1)) {
				PubSoundPool.playAction(PubSoundPool.sound_button_click);
				// ScreensTest shows setLifeTotal adds its argument, and that this call drops the
				// total by one.
				if (mShared.getLifeTotal() > 0) {
					mShared.setLifeTotal(Constant.life_tmp);
					// Must be set before the switch so the new GameView reads the chosen level.
					g.level = i + 1;
					toLayer(0.0f, PubLoadLayer.stage_to_game);
				} else {
					// With zero lives the screen stays put and the activity starts the life-heart
					// purchase.
					g.act.addLifeHeart();
				}
			}
		}
		return super.wyTouchesBegan(event);
	}

	public boolean wyKeyDown(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			toLayer(0.0f, PubLoadLayer.stage_to_main);
		}
		return super.wyKeyDown(event);
	}
}
