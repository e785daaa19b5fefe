/*
 * Checks rules that need no running screen: the locale choice of image folders, first-run values
 * in the progress store, the daily gift counter, and the row count for late stages.
 */
package com.game.tangguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Drops the store singleton so Load sees empty preferences, as on a first launch.
	 */
	private MyShared firstRun() throws Exception {
		GameRun.forgetShared();
		return MyShared.getShared(context);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void assetsPickTheChineseFolderOnlyForChinaAndTaiwan() throws Exception {
		Assets.init(context);
		Field f = Assets.class.getDeclaredField("drawables");
		f.setAccessible(true);
		// A Chinese folder holding only main_title is injected into Assets' private map, then
		// removed in finally.
		Map<String, Map<String, String>> drawables = (Map<String, Map<String, String>>) f.get(null);
		Map<String, String> zh = new HashMap<String, String>();
		zh.put("main_title.jpg", "willres/drawable-zh/main_title.jpg");
		drawables.put("drawable-zh", zh);
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			// zh_CN takes the injected file, while main_bg, missing from that folder, falls back
			// to the default folder.
			assertEquals("willres/drawable-zh/main_title.jpg", Assets.get("main_title"));
			assertEquals("willres/drawable/main_bg.png", Assets.get("main_bg"));
			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			assertEquals("willres/drawable-zh/main_title.jpg", Assets.get("main_title"));
			// zh_HK and en_US both use the default folder, so only China and Taiwan pick the
			// Chinese one.
			Locale.setDefault(new Locale("zh", "HK"));
			assertEquals("willres/drawable/main_title.png", Assets.get("main_title"));
			Locale.setDefault(Locale.US);
			assertEquals("willres/drawable/main_title.png", Assets.get("main_title"));
		} finally {
			// Locale and map are restored so other tests see the defaults.
			Locale.setDefault(before);
			drawables.remove("drawable-zh");
		}
	}

	@Test
	public void loadSetsFirstRunValuesOnlyOnce() throws Exception {
		MyShared shared = firstRun();
		// The first Load returns false and sets level 1 open, level 2 locked, 6 lives and 5 magic.
		assertFalse(shared.Load(context));
		assertTrue(shared.getSouLevel(1));
		assertFalse(shared.getSouLevel(2));
		assertEquals(6, shared.getLifeTotal());
		assertEquals(5, shared.getMagicTotal());
		shared.setMagicTotal(3);
		// A second Load returns true and keeps saved values, so 5 magic plus 3 stays 8.
		assertTrue(shared.Load(context));
		assertEquals(8, shared.getMagicTotal());
	}

	@Test
	public void giftPropsNeedsTheSameDateTwice() throws Exception {
		MyShared shared = firstRun();
		// The same value read twice gives 0, then 3 with the gift granted. A new value gives 2
		// without a gift and becomes the stored start value.
		assertEquals(0, shared.SameCont("2026-12-12"));
		assertFalse(shared.GiftProps("2026-12-12"));
		assertEquals(3, shared.SameCont("2026-12-12"));
		assertTrue(shared.GiftProps("2026-12-12"));
		assertEquals(2, shared.SameCont("2026-12-13"));
		assertFalse(shared.GiftProps("2026-12-13"));
		assertEquals("2026-12-13", shared.getStartData());
	}

	@Test
	public void threeRowCountGrowsAfterStage110() {
		// The four points fit one more row per five stages past 110: 115 gives 9 and 150 gives 16.
		assertEquals(8, Constant.getThreeRowcount(110));
		assertEquals(8, Constant.getThreeRowcount(111));
		assertEquals(9, Constant.getThreeRowcount(115));
		assertEquals(16, Constant.getThreeRowcount(150));
	}
}
