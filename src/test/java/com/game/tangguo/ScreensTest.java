/*
 * Runs from the stage screen and checks tile drawing and counters, spending a life to enter a
 * level, refusal on a locked level or with no lives, the route from stage help, and how rewards
 * change the store and the tiles.
 */
package com.game.tangguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

import org.junit.Before;
import org.junit.Test;

public class ScreensTest extends GameRun {
	GameStage stage;

	@Before
	public void openStage() {
		// Each test starts on the stage, reached by tapping Play on the main menu.
		tap(((GameMain) layer()).rPlay);
		stage = (GameStage) layer();
	}

	/**
	 * The first Label child of a tile is its level number; locked tiles have none, so this returns
	 * null.
	 */
	private static String number(Node level) {
		for (Node n : level.getChildren())
			if (n instanceof Label)
				return ((Label) n).getText();
		return null;
	}

	@Test
	public void stageShowsLevelsAndTotals() {
		assertEquals("willres/drawable/stage_open.png", image(stage.sLevel[0]));
		assertEquals("1", number(stage.sLevel[0]));
		assertEquals("willres/drawable/stage_lock.png", image(stage.sLevel[19]));
		assertNull(number(stage.sLevel[19]));
		assertEquals(String.valueOf(shared.getLifeTotal()), stage.lLife.getText());
		assertEquals(String.valueOf(shared.getMagicTotal()), stage.lMagic.getText());
		assertEquals(String.valueOf(shared.getStarTotal()), stage.lStar.getText());
		// Two stars on level 1 must redraw as three children once the posted refresh runs.
		shared.setLevelStar(1, 2);
		stage.refreshNumber();
		idle(0);
		assertEquals(3, stage.sLevel[0].getChildren().size());
	}

	@Test
	public void openLevelSpendsALifeAndOpensTheGame() {
		int lives = shared.getLifeTotal();
		// Tapping open level 1 costs one life and opens GameView for level 1.
		tap(stage.rLevel[0]);
		assertEquals(lives - 1, shared.getLifeTotal());
		GameView game = (GameView) layer();
		assertEquals("第1关", game.lLevel.getText());
		assertEquals(String.valueOf(lives - 1), game.lLife.getText());
		assertEquals(String.valueOf(shared.getMagicTotal()), game.lMagic.getText());

		// Magic is changed behind the screen; only the resume callback can bring the label up to
		// date.
		shared.setMagicTotal(2);
		controller.pause().resume();
		assertEquals(String.valueOf(shared.getMagicTotal()), game.lMagic.getText());
		back();
		assertTrue(layer() instanceof GameStage);
	}

	@Test
	public void lockedLevelOrNoLivesStaysOnTheStage() {
		int lives = shared.getLifeTotal();
		// A locked tile does nothing: same layer, same lives and no purchase started.
		tap(stage.rLevel[19]);
		assertEquals(stage, layer());
		assertEquals(lives, shared.getLifeTotal());
		assertNull(nextPayIntent());

		// Adding minus the total brings lives to exactly 0, which makes an open tile offer the
		// life purchase instead.
		shared.setLifeTotal(-lives);
		tap(stage.rLevel[0]);
		assertEquals(stage, layer());
		assertEquals(0, shared.getLifeTotal());
		assertEquals(CandyActivity.LIFE_HEART, nextPayIntent().getIntExtra("msgtype", 0));
		shared.setLifeTotal(lives);

		back();
		assertTrue(layer() instanceof GameMain);
	}

	@Test
	public void helpFromStageLeadsToTheGame() {
		tap(stage.rHelp);
		assertTrue(layer() instanceof GameHelp);
		// Any touch leaves help; from the stage the exit lands on the game, not back on the stage.
		tap(WYRect.make(10, 10, 10, 10));
		assertTrue(layer() instanceof GameView);
	}

	@Test
	public void rewardsAddMagicAndLivesOrPassTheLevel() {
		int magic = shared.getMagicTotal(), lives = shared.getLifeTotal();
		// Type 1 adds the free magic and life amounts, and the idle runs the posted redraw.
		stage.addMMBuy(1);
		idle(0);
		assertEquals(magic + Constant.Free_MAGIC_NUMBER, shared.getMagicTotal());
		assertEquals(lives + Constant.Free_LIFE_NUMBER, shared.getLifeTotal());
		assertEquals(String.valueOf(shared.getMagicTotal()), stage.lMagic.getText());
		assertEquals(String.valueOf(shared.getLifeTotal()), stage.lLife.getText());

		tap(stage.rLevel[0]);
		GameView game = (GameView) layer();
		// Type 2 opens level 2 and gives level 1 its first star. The repeat below must not add a
		// second star.
		game.addMMBuy(2);
		assertTrue(shared.getSouLevel(2));
		assertEquals(1, shared.getLevelStar(1));
		assertEquals(1, shared.getStarTotal());
		game.addMMBuy(2);
		assertEquals(1, shared.getStarTotal());
	}
}
