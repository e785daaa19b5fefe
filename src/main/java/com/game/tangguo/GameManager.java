/*
 * Ties the activity to the saved progress store and remembers the level picked on the stage
 * screen. It also turns a purchase type into changes in that store; both screens route their
 * purchase rewards through it.
 */
package com.game.tangguo;

public class GameManager {
	public CandyActivity act;
	public MyShared mShared;
	/* 在关卡页选中的关卡，游戏页显示它 */
	public int level = 1;

	public GameManager(CandyActivity pact) {
		act = pact;
		// Load runs on every construction; RulesTest shows it sets first-run values only when
		// nothing is saved yet.
		mShared = MyShared.getShared(pact);
		mShared.Load(pact);
	}

	/* 1 神秘礼物, 3 惊喜大礼: 魔法和生命; 2 马上通关: 开启下一关 */
	public void addMMBuy(int type) {
		// Type 2 opens level+1. It grants a star only when this level has none, so a second call
		// leaves the star total unchanged, as ScreensTest checks.
		if (type == 2) {
			mShared.setSouLevel(level + 1);
			if (mShared.getLevelStar(level) == 0) {
				mShared.setLevelStar(level, 1);
				mShared.setStarTotal(1);
			}
		} else if (type == 1 || type == 3) {
			mShared.setMagicTotal(Constant.Free_MAGIC_NUMBER);
			mShared.setLifeTotal(Constant.Free_LIFE_NUMBER);
		}
	}
}
