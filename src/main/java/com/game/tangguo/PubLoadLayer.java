/*
 * Shows a loading label while a background thread swaps texture sets for one screen transition,
 * then builds the destination screen once loading reports finished. The constructor installs a
 * monitor on the shared PubTextureManager before starting the thread, so the finish callback for
 * that load reaches this layer. The type passed in picks both which textures are unloaded and
 * loaded and which layer the new Scene receives.
 */
package com.game.tangguo;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYRect;

public class PubLoadLayer extends PubLayer
{

	/**
	 * Transition types: each name gives the source and destination screens, and the same value
	 * selects both the texture swap and the new scene.
	 */
	public static final int loading_to_main = 0;
	public static final int main_to_stage = 1;
	public static final int stage_to_game = 2;

	public static final int game_to_stage =3;
	public static final int stage_to_main =4;
	public static final int main_to_help = 5;
	public static final int help_to_main = 6;
	public static final int stage_to_help = 7;
	public static final int help_to_game = 8;

	GameManager mgm;
	int mtype;
	Label label;

	/**
	 * Sets up no label, monitor or load, so nothing follows from this constructor.
	 */
	public PubLoadLayer(GameManager gm)
	{
		super(gm);
	}

	public PubLoadLayer(GameManager gm, final int type)
	{
		super(gm);
		mtype = type;
		mgm = gm;
		// A label fw*100 wide, centered horizontally by offsetting half the width left over within
		// ws.width, at half the height.
		label = this.of_create_label(this, WYRect.make((ws.width - fw * 100f)
				* 0.5f, ws.height * 0.5f, fw * 100f, 20f * fw), "加载中...");

		PubTextureManager.get().setMonitor(new ILoadMonitor()
		{
			public void start(final int t)
			{
				MyLog.d("", ">>>>>>>>>>>>>start  type:" + mtype + "  t:" + t);
			}

			public void finish(final int t)
			{
				MyLog.d("", ">>>>>>>>>>>>>finish  type:" + mtype + "  t:" + t);
				// Only t == 1 switches scenes; other values are only logged.
				if (t == 1)
				{
					// Both stage_to_game and help_to_game open GameView; GameHelp is created with
					// true from main and false from stage.
					final Scene s = (Scene) Scene.make().autoRelease(true);
					if (mtype == loading_to_main)
					{
						s.addChild(new GameMain(mgm));
					}
					else if(mtype == main_to_stage)
					{
						s.addChild(new GameStage(mgm));
					}
					else if(mtype == stage_to_game)
					{
						s.addChild(new GameView(mgm));
					}
					else if(mtype == help_to_game)
					{
						s.addChild(new GameView(mgm));
					}
					else if(mtype == stage_to_help)
					{
						s.addChild(new GameHelp(mgm,false));
					}
					else if(mtype == game_to_stage)
					{
						s.addChild(new GameStage(mgm));
					}
					else if(mtype == stage_to_main)
					{
						s.addChild(new GameMain(mgm));
					}
					else if(mtype == main_to_help)
					{
						s.addChild(new GameHelp(mgm,true));
					}
					else if(mtype == help_to_main)
					{
						s.addChild(new GameMain(mgm));
					}
					Director.getInstance().replaceScene(s);
				}

			}
		});
		
		// Runs off the calling thread; every branch except loading_to_main unloads the source
		// screen's textures before loading the destination's, while loading_to_main runs preLoad
		// first and unloads nothing.
		Director.getInstance().runThread(new Runnable()
		{

			public void run()
			{
				if(mtype == loading_to_main)
				{
					PubTextureManager.get().preLoad();
					PubTextureManager.get().loadMain();
				}
				else if(mtype == main_to_stage)
				{
					PubTextureManager.get().unLoadMain();
					PubTextureManager.get().loadStage();
				}
				else if(mtype == stage_to_main)
				{
					PubTextureManager.get().unLoadStage();
					PubTextureManager.get().loadMain();
				}
				else if(mtype == stage_to_game)
				{
					PubTextureManager.get().unLoadStage();
					PubTextureManager.get().loadGame();
				}
				else if(mtype == game_to_stage)
				{
					PubTextureManager.get().unLoadGame();
					PubTextureManager.get().loadStage();
				}
				else if(mtype == stage_to_help)
				{
					PubTextureManager.get().unLoadStage();
					PubTextureManager.get().loadHelp();
				}
				else if(mtype == help_to_game)
				{
					PubTextureManager.get().unLoadHelp();
					PubTextureManager.get().loadGame();
				}
				else if(mtype == main_to_help)
				{
					PubTextureManager.get().unLoadMain();
					PubTextureManager.get().loadHelp();
				}
				else if(mtype == help_to_main)
				{
					PubTextureManager.get().unLoadHelp();
					PubTextureManager.get().loadMain();
				}
				
			}
			
		});

		

	}

}
