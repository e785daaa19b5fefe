/*
 * Shows a purchase dialog chosen by the "msgtype" intent extra, maps that type to an entry of
 * PayCodeList and places the order through one of two billing SDKs. When the stored pay-type flag
 * is set, Purchase is initialized and confirm clicks go through it; otherwise they go through the
 * static Payment object, whose PayListener handles the result. Negative types show no layout and
 * instead order after one second and close after two. The last ordered code and the current
 * instance sit in static fields so PayListener can grant the reward and close this activity.
 */
package com.game.tangguo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.iap.cmcc.Payment;
import com.iap.service.PaymentService;
import com.wiyun.engine.nodes.Director;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import mm.purchasesdk.Purchase;
import purchase.purchase_2;

public class PayActivity extends Activity implements View.OnClickListener {
	private static String APPID = "YOUR_APP_ID";
	private static String APPKEY = "YOUR_APP_KEY";
	private static final String LEASE_PAYCODE = "00000000000000";
	private static String[] PayCodeList = new String[] { "30000888089401",
		"30000888089402", "30000888089403", "30000888089404",
		"30000888089405", "30000888089406"};

	/**
	 * Last code sent to a billing SDK; PayListener compares it against the codes in PayCodeList to
	 * pick the reward.
	 */
	public static String PayCodexx;

	/**
	 * Replaced by each new PayActivity instance, so it belongs to the most recently constructed
	 * one.
	 */
	public static Payment m_payment;

	private String mPaycode;
	/**
	 * Set in onCreate to the newest instance; PayListener uses it for toasts and to finish the
	 * dialog.
	 */
	public static PayActivity m_contxx;
	/**
	 * Holds only the most recently created timer, so after nativeOrder and nativeClose both run it
	 * refers to the close timer.
	 */
	private Timer dialogDelayTimer = null;
	public int iActivityType = 0; // 打开对话框的类型，由 msgtype 传入
	private ProgressDialog mProgressDialog;

	private boolean isNextTrue = false;
	private Context context;
	private Purchase mPurchase;
	private IAPListener mListener;

	public PayActivity() {
		m_payment = new Payment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		m_contxx = this;

		purchase_2.init(this, "miaomiaolianxian", "1417");
		m_payment.init(this, new PayListener(), "5471417", APPID);
		PaymentService.startService(PayActivity.this);



		Intent it = getIntent();
		RelativeLayout lay = null;
		// A missing extra defaults to 1, the immediate-pass dialog.
		iActivityType = it.getIntExtra("msgtype", 1);

		mProgressDialog = new ProgressDialog(PayActivity.this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		context = this;
		
		
		
		// Read through the director's context rather than this activity; when false, mListener
		// stays null and onClick falls back to m_payment.
		boolean isMMapp = MyShared.getShared(Director.getInstance().getContext()).isMMPayType();
		if (isMMapp) {
			mPurchase = Purchase.getInstance();
			mPurchase.setAppInfo(APPID, APPKEY);
			mListener = new IAPListener(this, new IAPHandler(this));
			mPurchase.init(this, mListener);
		}

		// Type 998 finishes before any layout is set.
		if(iActivityType == 998){ 
			finish();
		}else if (iActivityType < 0) {
			// 处理游戏内支付
			if (iActivityType == -4) {
				mPaycode = PayCodeList[3];
			} else if (iActivityType == -3) {
				mPaycode = PayCodeList[4];
			}
			// Types -4 and -3 pick the same codes as dialog types 4 and 3; any other negative type
			// leaves mPaycode unset. The two timers then order and close without user input.
			nativeOrder();
			nativeClose();
		} else {
			switch (iActivityType) {
			case 0:// 神秘礼物

				// Each case both displays the layout and inflates a second, detached copy; the
				// copy is only walked for button ids, which are then looked up in the displayed
				// hierarchy.
				setContentView(R.layout.activity_mysterious);
				lay = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.activity_mysterious, null);
				mPaycode = PayCodeList[0];
				break;

			case 1:// 马上通关
				setContentView(R.layout.activity_immediatelypass);
				lay = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.activity_immediatelypass, null);
				mPaycode = PayCodeList[1];
				break;

			case 2:// 惊喜大礼
				setContentView(R.layout.activity_surprise);
				lay = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.activity_surprise, null);
				mPaycode = PayCodeList[2];
				break;
			case 3://神奇草莓
				setContentView(R.layout.activity_addmagicstrawerry);
				lay = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.activity_addmagicstrawerry, null);
				mPaycode = PayCodeList[4];
				break;
			case 4://补充体力
				setContentView(R.layout.activity_addphysical);
				lay = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.activity_addphysical, null);
				mPaycode = PayCodeList[3];
				break;
			case 5://VIP大礼包
				setContentView(R.layout.activity_vipdalibao);
				lay = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.activity_vipdalibao, null);
				mPaycode = PayCodeList[5];
				break;
			default:

				break;
			}
			// Only direct children of the layout root that are ImageButtons get this listener, so
			// buttons nested deeper receive no clicks here.
			for (int i = 0; i < lay.getChildCount(); i++) {
				View v = lay.getChildAt(i);
				if (v instanceof ImageButton) {
					ImageButton btn = (ImageButton) findViewById(v.getId());
					btn.setOnClickListener(this);
				}
			}

		}

	}

	/**
	 * Finds the R.id field whose value equals the clicked id and branches on its name. indexOf
	 * must be greater than 0, so the keyword cannot start the name: "btn_confirm" matches while
	 * "confirm_btn" does not.
	 */
	@Override
	public void onClick(View v) {
		// 通过 R.id 的字段名判断点击的是哪个按钮
		Class<R.id> own = R.id.class;
		Field fs[] = own.getFields();
		String str = "";
		str += "this id = " + v.getId() + ";-------";
		for (int i = 0; i < fs.length; i++) {
			try {
				// A failed read of one field is printed and the scan moves on to the next field.
				if (fs[i].getInt(null) == v.getId()) {
					if (fs[i].getName().indexOf("confirm") > 0) {
						PayCodexx = mPaycode;
						// mListener is non-null only when the pay-type flag was set in onCreate.
						if (mListener != null)
							mPurchase.order(this, PayCodexx, mListener);
						else
							m_payment.order(PayCodexx);
						try {
							System.out.println("我去年买了个表1");
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					} else if (fs[i].getName().indexOf("cancle") > 0) {
						finish();
						// For the type-5 dialog, cancelling also finishes the shared CandyActivity
						// and exits the process.
						if(iActivityType == 5){
							CandyActivity.shareCandyActivity.finish();
							System.exit(0);
						}
						return;
					} else if (fs[i].getName().indexOf("close") > 0) {

						finish();

					}
					// Once the id matches, the scan stops even if no keyword was found.
					return;
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the dialog if none exists and shows it only when hidden, so repeated calls do not
	 * stack dialogs.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Called by PayListener after a billing result.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Runs on the Timer's background thread after 1000 ms and re-reads the pay-type flag there; it
	 * orders through m_payment only when that flag is set.
	 */
	public void nativeOrder() {
		TimerTask pTT = new TimerTask() {
			@Override
			public void run() {
				boolean bIsMM = MyShared.getShared(Director.getInstance()
						.getContext()).isMMPayType();
				if (bIsMM) {
					PayCodexx = mPaycode;
					m_payment.order(PayCodexx);
				}
			}
		};
		dialogDelayTimer = new Timer();
		dialogDelayTimer.schedule(pTT, 1000);
	}

	/**
	 * Finishes the activity 2000 ms after scheduling, one second after nativeOrder's task fires.
	 */
	public void nativeClose() {
		TimerTask pTT = new TimerTask() {
			@Override
			public void run() {
				finish();
			}
		};
		dialogDelayTimer = new Timer();
		dialogDelayTimer.schedule(pTT, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps a pending task from calling finish on a destroyed activity.
		if (dialogDelayTimer != null) {
			dialogDelayTimer.cancel();
			dialogDelayTimer = null;
		}
	}

}
