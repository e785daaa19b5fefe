/*
 * Drives every purchase offer through PayActivity with both billing paths, which answer unpaid
 * unless a test sets them to paid. It checks that each offer opens the right activity type with
 * its paycode, fails without pay, and rewards lives and magic when paid. It also covers the
 * in-game path that orders on its own after a delay, and the progress toasts sent through
 * IAPHandler.
 */
package com.game.tangguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iap.cmcc.Payment;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameRun {
	/**
	 * The paid flags and pay type are static or saved, so each test resets them to keep the next
	 * test unpaid.
	 */
	@After
	public void unpaid() {
		Payment.setPaid(false);
		Purchase.setPaid(false);
		shared.setMMPayType(false);
	}

	/**
	 * Builds the PayActivity the game last asked for and runs its posted work.
	 */
	private PayActivity openPay() {
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, nextPayIntent()).setup().get();
		idle(0);
		return pay;
	}

	private static void click(PayActivity pay, int id) {
		pay.findViewById(id).performClick();
		idle(0);
	}

	@Test
	public void eachOfferBindsItsButtonsAndFailsUnpaid() {
		// Index in this array must equal the activity type PayActivity reports, and paycodes
		// follow the same order.
		Runnable[] offers = { act::addBigSurprise, act::addFailureBuyPass, act::addSuccessGiftPackage,
				act::addMagicBall, act::addLifeHeart, act::addVipPackage };
		String[] paycodes = { "30000888089401", "30000888089402", "30000888089403", "30000888089405",
				"30000888089404", "30000888089406" };
		for (int type = 0; type < offers.length; type++) {
			offers[type].run();
			PayActivity pay = openPay();
			// The first run of each offer confirms unpaid and expects a failure toast and a
			// finished activity.
			assertEquals(type, pay.iActivityType);
			click(pay, R.id.btn_confirm);
			// PayCodexx is static, so it keeps the last ordered paycode for the test to read.
			assertEquals(paycodes[type], PayActivity.PayCodexx);
			assertEquals("购买失败请稍后再试", ShadowToast.getTextOfLatestToast());
			assertTrue(pay.isFinishing());

			offers[type].run();
			pay = openPay();
			// The second run checks closing without ordering; the VIP offer has a cancel button
			// instead, so only its presence is checked.
			if (type == CandyActivity.VIP_PACKAGE) {
				assertNotNull(pay.findViewById(R.id.btn_cancle));
			} else {
				click(pay, R.id.btn_close);
				assertTrue(pay.isFinishing());
			}
		}
	}

	@Test
	public void paidOrdersGiveTheirRewards() {
		// Moving to the stage first lets the last line check that a reward also redraws the stage
		// counter.
		tap(((GameMain) layer()).rPlay);
		Payment.setPaid(true);
		int lives = shared.getLifeTotal(), magic = shared.getMagicTotal();
		act.addLifeHeart();
		click(openPay(), R.id.btn_confirm);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertEquals(lives + 5, shared.getLifeTotal());
		act.addMagicBall();
		click(openPay(), R.id.btn_confirm);
		assertEquals(magic + 5, shared.getMagicTotal());
		act.addVipPackage();
		click(openPay(), R.id.btn_confirm);
		// Life heart and magic ball give 5 each and VIP 10 more each; from 6 lives the count goes
		// 6, 11, 21.
		assertEquals(lives + 15, shared.getLifeTotal());
		assertEquals(magic + 15, shared.getMagicTotal());
		act.addBigSurprise();
		click(openPay(), R.id.btn_confirm);
		// Big surprise uses the same free amounts as GameManager's type 1 and 3 rewards.
		assertEquals(lives + 15 + Constant.Free_LIFE_NUMBER, shared.getLifeTotal());
		assertEquals(magic + 15 + Constant.Free_MAGIC_NUMBER, shared.getMagicTotal());
		assertEquals(String.valueOf(shared.getLifeTotal()), ((GameStage) layer()).lLife.getText());
	}

	@Test
	public void inGamePurchaseOrdersAfterOneSecondAndClosesAfterTwo() throws InterruptedException {
		// With the pay type set, the in-game path opens without a confirm button and orders by
		// itself.
		shared.setMMPayType(true);
		act.addNativeLifeOrMagic(0);
		PayActivity pay = openPay();
		assertNull(pay.findViewById(R.id.btn_confirm));
		// Real sleeps are used, not looper time: after 1.5 s the life paycode must be ordered and
		// the activity finished.
		Thread.sleep(1500);
		idle(0);
		assertEquals("30000888089404", PayActivity.PayCodexx);
		assertTrue(pay.isFinishing());

		// With the pay type off nothing is ordered; the activity stays open at 1.5 s and is
		// finished by 2.5 s.
		shared.setMMPayType(false);
		PayActivity.PayCodexx = null;
		act.addNativeLifeOrMagic(1);
		pay = openPay();
		Thread.sleep(1500);
		idle(0);
		assertNull(PayActivity.PayCodexx);
		assertFalse(pay.isFinishing());
		Thread.sleep(1000);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void mmSdkReportsThroughIapHandler() {
		// This pay type routes through Purchase, whose init and billing results come back as
		// IAPHandler toasts.
		shared.setMMPayType(true);
		act.addLifeHeart();
		PayActivity pay = openPay();
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
		click(pay, R.id.btn_confirm);
		assertEquals("订购结果：" + Purchase.getReason(Purchase.BILLING_UNPAID), ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());

		Purchase.setPaid(true);
		int lives = shared.getLifeTotal();
		act.addLifeHeart();
		click(openPay(), R.id.btn_confirm);
		assertEquals(lives + 5, shared.getLifeTotal());
		// A paid order adds 5 lives and reports success with its paycode.
		assertEquals("订购结果：订购成功,Paycode:30000888089404", ShadowToast.getTextOfLatestToast());
	}
}
