/*
 * Receives Payment SDK results and, for action 2 only, shows a success or failure toast, grants
 * the reward matching PayActivity.PayCodexx on success, then dismisses the progress dialog and
 * finishes the current PayActivity.
 */
package com.game.tangguo;

import android.widget.Toast;

import com.iap.cmcc.PaymentListener;
import com.wiyun.engine.nodes.Director;

import java.util.HashMap;

public class PayListener implements PaymentListener{
	@Override
	public void onFinished(int action, int code, HashMap<String, String> map) {
		if(2 == action)
		{
			// Any non-zero code counts as a failure and grants nothing.
			if(0 != code)
				Toast.makeText(PayActivity.m_contxx, "购买失败请稍后再试", Toast.LENGTH_LONG).show();
			else
			{
				Toast.makeText(PayActivity.m_contxx, "购买成功", Toast.LENGTH_LONG).show();

				if(PayActivity.PayCodexx.equals("30000888089401"))// 神秘礼物
				{
					GameStage.shareGameStage.addMMBuy(1);

				}else if(PayActivity.PayCodexx.equals("30000888089402"))// 马上通关
				{
					GameStage.shareGameStage.addMMBuy(2);
				}else if(PayActivity.PayCodexx.equals("30000888089403"))// 惊喜大礼
				{
					GameStage.shareGameStage.addMMBuy(3);
				}else if(PayActivity.PayCodexx.equals("30000888089404"))// 增加体力
				{
					// setLifeTotal adds to the stored value, so this grants five more lives.
					MyShared.getShared(Director.getInstance()
							.getContext()).setLifeTotal(5);
					if (GameView.shareGameView != null)
						GameView.shareGameView.refreshNumber();
					if (GameStage.shareGameStage == null) {
						// Returning here also skips the dismiss and finish below, leaving the
						// PayActivity open.
						return ;
					}
					GameStage.shareGameStage.refreshNumber();

				}else if(PayActivity.PayCodexx.equals("30000888089405"))//增加草莓
				{
					MyShared.getShared(Director.getInstance()
							.getContext()).setMagicTotal(5);
					if (GameView.shareGameView != null)
						GameView.shareGameView.refreshNumber();
					if (GameStage.shareGameStage == null) {
						return ;
					}
					GameStage.shareGameStage.refreshNumber();

				}else//VIP大礼包
				{
					// Any code not matched above lands here and adds 10 magic and 10 lives; with
					// no GameMain it returns before the dismiss and finish.
					if(GameMain.shareGameMain == null)
						return;
					GameMain.shareGameMain.mShared.setMagicTotal(10);
					GameMain.shareGameMain.mShared.setLifeTotal(10);

				}
			}
			PayActivity.m_contxx.dismissProgressDialog();

			PayActivity.m_contxx.finish();
		}
	}
}
