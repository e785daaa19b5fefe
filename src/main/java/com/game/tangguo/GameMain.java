/*
 * Builds and runs the game's main menu layer. The constructor lays out the screen rectangles,
 * creates the menu sprites, turns on touch and key input and starts the home music and entrance
 * animations. It then publishes itself in shareGameMain for other classes. Touches are converted
 * to GL coordinates and sent to buttonClick, which uses the isDialog flag to choose its targets.
 * While the settings dialog is open, only the music and sound toggles react. Otherwise the menu
 * buttons play a press animation and a click sound, then schedule their handler by
 * method-signature string.
 */
package com.game.tangguo;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

public class GameMain extends PubLayer {
	/**
	 * Assigned last in the constructor. IAPListener reads it to reach mShared when granting a
	 * purchase, so it must not be set before mShared exists.
	 */
	public static GameMain shareGameMain = null;
	Sprite sTitle, splay, sMusic, sVol, sShare, sSetting, sHelp;
	Sprite sWin;
	WYRect rMain, rTitle, rPlay, rInfo, rSetting, rHelp, rAction;
	WYRect rWin, rMusic, rVol;
	Animation animsStar;
	/**
	 * True from createSetting until dialogClose. buttonClick relies on it to tell whether rWin,
	 * rMusic and rVol are set.
	 */
	boolean isDialog;
	CandyActivity act;
	MyShared mShared;

	public GameMain(GameManager pgm) {
		super(pgm);
		act = pgm.act;
		mShared = MyShared.getShared(Director.getInstance().getContext());
		initRect();
		initView();
		setTouchEnabled(true);
		setKeyEnabled(true);
		PubSoundPool.play(act, R.raw.home);
		ElementEffect(0.0f);
		mShared.openFullVersion();
		shareGameMain = this;
	}

	/**
	 * All sizes scale by fw (and some offsets by fh). When getWHRatio() exceeds 0.6, hf lifts the
	 * title by 60*fw. With fw=1 and a screen height of 800, the title's bottom edge goes from 481
	 * to 541.
	 */
	public void initRect() {
		float hf = 0.0f;
		if (getWHRatio() > 0.6) {
			hf = 60.0f * fw;
		}
		rMain = WYRect.make(0.0f, 0.0f, ws.width, ws.height);
		rTitle = WYRect.make(0.5f * (ws.width - 400.00f * fw),	
				ws.height - 319.00f * fw + hf, 
				400.00f * fw, 220.00f * fw);
		rPlay = WYRect.make(	222.00f * fw,
				283.00f * fw, 175.00f * fw, 175.00f * fw);
		rInfo = WYRect.make(-335.00f * fw, 144.00f * fh, 130.00f * fw, 60.00f * fw);
		rSetting = WYRect.make(335.00f * fw, 142.00f * fh, 50.00f * fw,
				50.00f * fw);
		// The help button sits 20*fw to the right of the settings button and 8*fh higher.
		rHelp = WYRect.make(rSetting.maxX() + 20.00f * fw,
				rSetting.minY() + 8.00f * fh, 50.00f * fw, 50.00f * fw);
		// Only its centre is used, as the point passed to playAnimforRectStar after the title
		// lands.
		rAction = WYRect.make( 330.00f * fw, ws.height - 236.00f*fw, 100.00f * fw, 100.00f * fw);
	}

	public void initView() {
		// The background sprite is not kept in a field because nothing touches it after creation.
		of_create_label_sprite(rMain, PubTexture2D
				.make(PubTextureManager.main_bg));
		sTitle = of_create_label_sprite(rTitle, PubTexture2D
				.make(PubTextureManager. main_title));

		splay = of_create_label_sprite(rPlay, PubTexture2D
				.make(PubTextureManager. main_start));
		sShare = of_create_label_sprite(rInfo, PubTexture2D
				.make(PubTextureManager.main_modifiers));
		sSetting = of_create_label_sprite(rSetting, PubTexture2D
				.make(PubTextureManager. main_setting));
		sHelp = of_create_label_sprite(rHelp, PubTexture2D
				.make(PubTextureManager. main_help));
	}

	public void ElementEffect(float a) {
		of_play_particle_starlight(2);
		// Fades opacity from 180 to 250 over 1 s, then runs the reverse fade. Repeating that pair
		// forever makes the play button pulse.
		IntervalAction fadeTo = (IntervalAction) FadeTo.make(1.0f, 180, 250)
				.autoRelease();
		FiniteTimeAction action = (IntervalAction) fadeTo.reverse()
				.autoRelease();
		RepeatForever fadeEase = (RepeatForever) RepeatForever.make(
				(IntervalAction) Sequence.make(fadeTo, action).autoRelease())
				.autoRelease();
		splay.runAction(fadeEase);

		// Starts at the mirrored point (midX, -midY), below the screen, so the title slides up
		// into its rectangle with an elastic overshoot.
		MoveTo moveto_t = (MoveTo) MoveTo.make(1.00f, rTitle.midX(),
				-rTitle.midY(), rTitle.midX(), rTitle.midY()).autoRelease();
		sTitle.runAction(EaseElasticOut.make(moveto_t)
				.autoRelease());
		MoveTo moveto = (MoveTo) MoveTo.make(1.00f, rPlay.midX(),
				-rPlay.midY(), rPlay.midX(), rPlay.midY()).autoRelease();
		// splay now runs two actions at once, the opacity pulse and this slide-in. They change
		// different properties, so they don't conflict.
		splay.runAction(EaseElasticOut.make(moveto)
				.autoRelease());

		// once the title has dropped in, keep it bouncing
		moveto_t.setCallback(new Action.Callback() {
			public void onStart(int i) {
			}

			public void onStop(int i) {
				// Zero x/y displacement with height 20*fw and one jump per 1.5 s, so the title
				// bobs in place.
				RepeatForever forever = (RepeatForever) RepeatForever.make(
						(JumpBy) JumpBy.make(1.50f, 0.00f, 0.00f,
								20.00f * fw, 1).autoRelease()).autoRelease();
				sTitle.runAction(forever);

				playAnimforRectStar(rAction.midX(),rAction.midY());
			}

			public void onUpdate(int i, float f) {
			}
		});

	}

	public void playAnimforRectStar(float x, float y) {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		// Android touch coordinates start at the top left. convertToGL flips them to the
		// bottom-left origin that every WYRect here uses.
		WYPoint cgPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		 buttonClick(cgPoint);
		return super.wyTouchesBegan(event);
	}

	public boolean wyKeyDown(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			g.act.addVipPackage();
		}
		return super.wyKeyDown(event);
	}

	/**
	 * In dialog mode the point is tested against the dialog's child rects. In menu mode it is
	 * tested against the menu rects, and the first match wins.
	 */
	void buttonClick(WYPoint pt) {
		WYPoint pt1;
		if(isDialog){
			// dialog buttons are laid out relative to the dialog window
			pt1 = WYPoint.make(pt.x - rWin.minX(), pt.y - rWin.minY());
			if (rVol.containsPoint(pt1)) {
				buttonDownImitate(sVol);
				// Flips the stored sound preference and mirrors it into PubSoundPool._sound, then
				// shows the texture that matches the new state.
				boolean sound = PrefUtil.getBoolPref("sound", true);
				PrefUtil.setBoolPref("sound", !sound);
				PubSoundPool._sound = !sound;
				if (PubSoundPool._sound) {
					sVol.setTexture(PubTexture2D
							.make(PubTextureManager.button_vol));
				} else {
					sVol.setTexture(PubTexture2D
							.make(PubTextureManager.button_vol_close));
				}
			} else if (rMusic.containsPoint(pt1)) {
				buttonDownImitate(sMusic);
				boolean music = PrefUtil.getBoolPref("music", true);
				// Writes the flipped value, then reads it back so _music always equals what was
				// stored. On false the music stops; on true the home track plays again.
				if (music) {
					PrefUtil.setBoolPref("music", false);
					PubSoundPool._music = PrefUtil.getBoolPref("music", true);
					if (PubSoundPool._music) {
						sMusic.setTexture(PubTexture2D
								.make(PubTextureManager.button_music));
						PubSoundPool.play(act, R.raw.home);
					} else {
						sMusic.setTexture(PubTexture2D
								.make(PubTextureManager.button_music_close));
						PubSoundPool.stop();
					}
				} else {
					PrefUtil.setBoolPref("music", true);
					PubSoundPool._music = PrefUtil.getBoolPref("music", true);
					if (PubSoundPool._music) {
						sMusic.setTexture(PubTexture2D
								.make(PubTextureManager.button_music));
						PubSoundPool.play(act, R.raw.home);
					} else {
						sMusic.setTexture(PubTexture2D
								.make(PubTextureManager.button_music_close));
						PubSoundPool.stop();
					}
				}

			}
		}else{
		if (rPlay.containsPoint(pt)) {
			buttonDownImitate(splay);
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			// The 0.15 s delay lets most of the 0.2 s press animation play before the handler
			// runs. The string must match a public method signature exactly, so renaming a target
			// breaks the call. Play passes 1 to toLayer; toHelp passes 5.
			scheduleOnce(new TargetSelector(this, "toLayer(float, int)", new Object[]{0.0f,1}), .15f);

		} else if (rSetting.containsPoint(pt)) {
			buttonDownImitate(sSetting);
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			scheduleOnce(new TargetSelector(this, "createSetting(float)",	new Object[] { 0.0f }), 0.15f);
		} else if (rHelp.containsPoint(pt)) {
			buttonDownImitate(sHelp);
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			scheduleOnce(new TargetSelector(this, "toHelp(float)", new Object[] { 0.0f }), 0.15f);
		} else if (rInfo.containsPoint(pt)) {
			buttonDownImitate(sShare);
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			scheduleOnce(new TargetSelector(this,"toShare(float)", new Object[] { 0.0f} ), 0.15f);
		}
		}

	}

	/**
	 * Scales by 1.2 over 0.1 s, then undoes it over another 0.1 s, so the net scale is unchanged
	 * (1.0 → 1.2 → 1.0).
	 */
	public void buttonDownImitate(Sprite sprite) {
		IntervalAction scaleTo = (IntervalAction) ScaleBy.make(0.10f, 1.20f).autoRelease();
		IntervalAction action = (IntervalAction) scaleTo.reverse()
				.autoRelease();
		IntervalAction sequence = (IntervalAction) Sequence.make(scaleTo,
				action).autoRelease();
		 sprite.runAction(sequence);
	}

	public void toShare(float a) {
	}

	public void toHelp(float a) {
		toLayer(a, 5);
	}

	public void tsGameView(float a) {
	}

	/**
	 * Wraps a new GameStage in a scene and pushes it with a 1 s cross-fade. pushScene keeps this
	 * menu scene underneath on the stack.
	 */
	public void toMode(float xt) {
		System.out.println("toMode()----------");
		Scene scene = Scene.make();
		scene.addChild(new GameStage(g));
		scene.autoRelease(true);
		Director.getInstance().pushScene(
				CrossFadeTransition.make_2(1.f, scene));
	}

	/**
	 * The isDialog guard stops a second tap from stacking another dialog. The window is 430×350
	 * (times fw), centred: with a 480×800 screen and fw=1 it starts at (25, 225). Child rects are
	 * relative to sWin.
	 */
	public  void createSetting(float a) {
		if(!isDialog)
			isDialog = true;
		else
			return;
		rWin = WYRect.make(
				0.5f * (ws.width - 430.00f * fw),
				0.5f * (ws.height - 350.00f * fw),
				430.00f * fw, 350.00f * fw);
		WYRect r = WYRect.make(30.00f * fw, rWin.size.height - 110.00f * fw,
				348.00f * fw, 45.00f * fw);
		rMusic = WYRect.make(210.00f * fw, 170.00f * fw, 50.00f * fw,
				50.00f * fw);
		rVol = WYRect.make(210.00f * fw, 90.00f * fw, 50.00f * fw,
				50.00f * fw);
		WYRect rMusicWord = WYRect.make(70.00f * fw, rMusic.midY() - 25 * fw / 2,
				100.00f * fw, 25 * fw);
		WYRect rVolWord = WYRect.make(70.00f * fw, rVol.midY() - 25 * fw / 2,
				100.00f * fw, 25 * fw);
		WYRect rClose = WYRect.make(rWin.size.width -  50.00f * fw, rWin.size.height
				- 50.00f * fw, 50.00f * fw, 50.00f * fw);

		sWin = of_create_label_sprite(rWin, 
				PubTexture2D.make(PubTextureManager.dialog_bg), 6);
		of_create_label_sprite(sWin, r, PubTexture2D.make( PubTextureManager.setting_title));
		of_create_label_sprite(sWin, rMusicWord, PubTexture2D.make(PubTextureManager.music_word));
		of_create_label_sprite(sWin, rVolWord, PubTexture2D.make(PubTextureManager.sound_word));

		
		Texture2D music,vol;
		// Starting textures follow the current PubSoundPool flags, so the dialog shows the live
		// state even if it changed elsewhere.
		if (PubSoundPool._music) {
			music = PubTexture2D.make(PubTextureManager.button_music);
		} else {
			music = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic = of_create_label_sprite(sWin, rMusic, music);
		if (PubSoundPool._sound) {
			vol = PubTexture2D.make(PubTextureManager.button_vol);
		} else {
			vol = PubTexture2D.make(PubTextureManager.button_vol_close);
		}
		sVol = of_create_label_sprite(sWin, rVol, vol);
		Texture2D close = PubTexture2D.make(PubTextureManager.dialog_close);
		// Closing goes through a TargetSelector rather than buttonClick, so it works whatever
		// isDialog says.
		of_create_button(sWin, rClose,close,
				new TargetSelector(this, "dialogClose(float)",
						new Object[] { 0.0f }));
	}

	/**
	 * Clearing the flag sends touches back to the menu buttons. sMusic and sVol still point at the
	 * removed sprites until createSetting runs again.
	 */
	public void dialogClose(float pt) {
		isDialog = false;
		removeChild(sWin, true);
	}

	/**
	 * Returns, in whole degrees from 0 to 90, the angle between the segment and the vertical axis;
	 * the absolute values fold every direction into that range. For (0,0) to (3,4): cosA = 4/5 =
	 * 0.8, acos gives 36.87°, rounded to 37. When the points are equal, 0/0 gives NaN, and
	 * Math.round turns that into 0.
	 */
	int getRotation(float x1, float y1, float x2, float y2) {
		float ct = Math.abs(x1 - x2);
		float st = Math.abs(y1 - y2);
		double long1 = Math.sqrt(ct * ct + st * st);
		double cosA = st / long1;
		double rotation = (Math.acos(cosA) / Math.PI) * 180;
		return Math.round((float) rotation);
	}
}
