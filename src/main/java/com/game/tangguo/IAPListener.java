/*
 * Receives the purchase SDK's callbacks for a PayActivity. A finished billing builds a result text
 * and, on a success code, grants the reward picked by the pay code through the screens' static
 * instances. It then posts the text to IAPHandler as message 10001, dismisses the progress dialog
 * and finishes the activity. Init results are posted as 10000; query and unsubscribe results are
 * only printed and close the progress dialog.
 */
package com.game.tangguo;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.wiyun.engine.nodes.Director;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * IAP 监听器，当一个订购请求发出之后，平台将通过该监听器同步返回调用结果.
 * 
 */
public class IAPListener implements OnPurchaseListener {


	private final String TAG = "IAPListener";
	
	private PayActivity context;
	
	private IAPHandler iapHandler;
	

	/**
	 * 初始化，需要Context 作为参数
	 */
	
	public IAPListener(Context context, IAPHandler pHandler) {

		// The cast throws ClassCastException for any Context that is not a PayActivity. Every
		// result callback later relies on it.
		this.context = (PayActivity)context;
		
		iapHandler = pHandler;
	}
	

	public void onAfterApply() {
	}

	
	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}



	public void onBillingFinish(int errCode, HashMap arg1) {
		
		Log.d(TAG, "billing finish, status code = " + errCode);

		String result = "订购结果：订购成功";
		
		// The message is taken before the result text is complete; its obj is filled just before
		// sending.
		Message msg = iapHandler.obtainMessage(10001);
		// 102, 104 and 1001 all count as success. Any other code replaces the text with
		// Purchase.getReason's message, and no reward is granted.
		if (errCode != 102 && errCode != 104 && errCode != 1001) {
			result = "订购结果：" + Purchase.getReason(errCode);
		} else { // 订购成功
			// Each optional field is appended only when present and not blank.
			if (null != arg1) {
				String leftday = (String) arg1.get("LeftDay"); // 如果是订月计费,返回剩余日期
				if (null != leftday && 0 != leftday.trim().length())
					result += ",剩余时间 ： " + leftday;
				String orderid = (String) arg1.get("OrderId"); // 返回订单号
				if (null != orderid && 0 != orderid.trim().length())
					result += ",OrderID ： " + orderid;
				String paycode = (String) arg1.get("Paycode"); // 返回计费代码
				if (null != paycode && 0 != paycode.trim().length())
					result += ",Paycode:" + paycode;
				String tradeid = (String) arg1.get("TradeID"); 
				if (null != tradeid && 0 != tradeid.trim().length())
					result += ",tradeID:" + tradeid;
				String type = (String) arg1.get("OrderType"); 
				if (null != type && 0 != type.trim().length())
					result += ",ORDERTYPE:" + type;
				
				// The pay code picks the reward. The first goes to GameStage's addMMBuy(1), the
				// next two to GameView's addMMBuy(2) and addMMBuy(3). The fourth and fifth call
				// setLifeTotal(5) and setMagicTotal(5), then refresh whichever screens exist. The
				// sixth sets both totals to 10, and only if GameMain has an instance. A null
				// screen reference skips that step silently.
				if(paycode.equalsIgnoreCase("30000888089401")){
					if(GameStage.shareGameStage != null)
						GameStage.shareGameStage.addMMBuy(1);
				}else if(paycode.equalsIgnoreCase("30000888089402")){
					if(GameView.shareGameView != null)
						GameView.shareGameView.addMMBuy(2);
				}else if(paycode.equalsIgnoreCase("30000888089403")){
					if(GameView.shareGameView != null)
						GameView.shareGameView.addMMBuy(3);
				}else if(paycode.equalsIgnoreCase("30000888089404")){
					MyShared.getShared(Director.getInstance().getContext()).setLifeTotal(5);
					if(GameView.shareGameView != null)
						GameView.shareGameView.refreshNumber();
					if(GameStage.shareGameStage != null)
						GameStage.shareGameStage.refreshNumber();
				}else if(paycode.equalsIgnoreCase("30000888089405")){
					MyShared.getShared(Director.getInstance().getContext()).setMagicTotal(5);
					if(GameView.shareGameView != null)
						GameView.shareGameView.refreshNumber();
					if(GameStage.shareGameStage != null)
						GameStage.shareGameStage.refreshNumber();
				}else if(paycode.equalsIgnoreCase("30000888089406")){
					if(GameMain.shareGameMain != null){
						GameMain.shareGameMain.mShared.setMagicTotal(10);
						GameMain.shareGameMain.mShared.setLifeTotal(10);
					}
				}
			}
		}

		msg.obj = result;
		msg.sendToTarget();
		context.dismissProgressDialog();
		System.out.println(result);
		
		// The pay activity closes after every billing result, success or failure, once the handler
		// message is on its way.
		context.finish();
	}



	public void onInitFinish(int errCode) {

		Log.d(TAG, "Init finish, status code = " + errCode);

		String result = "初始化结果：" + Purchase.getReason(errCode);

		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();

	}


	/**
	 * Only code 101 counts as purchased. The text is printed, not sent to the handler.
	 */
	public void onQueryFinish(int errCode, HashMap arg1) {
		
		
		Log.d(TAG, "license finish, status code = " + errCode);

		String result = "查询成功,该商品已购买";
		iapHandler.obtainMessage(10002);
		if (errCode != 101) {
			result = "查询结果：" + Purchase.getReason(errCode);
		} else {
			String leftday = (String) arg1.get("LeftDay"); // 如果是订月计费,返回剩余日期
			if (null != leftday && 0 != leftday.trim().length())
				result += ",剩余时间 ： " + leftday;
			String orderid = (String) arg1.get("OrderId"); // 返回订单号
			if (null != orderid && 0 != orderid.trim().length())
				result += ",OrderID ： " + orderid;
			String paycode = (String) arg1.get("Paycode"); // 返回计费代码
			if (null != paycode && 0 != paycode.trim().length())
				result += ",Paycode:" + paycode;
		}

		System.out.println(result);
		context.dismissProgressDialog();

	}


	/**
	 * Reports the SDK's reason text for the unsubscribe result and closes the progress dialog.
	 */
	public void onUnsubscribeFinish(int errCode) {

		String result = "退订结果：" + Purchase.getReason(errCode);
		System.out.println(result);
		context.dismissProgressDialog();
		
	}

}
