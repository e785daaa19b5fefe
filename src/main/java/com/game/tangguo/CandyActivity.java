/*
 * Hosts the game. It loads the asset index, puts a GL surface view in a full-screen layout,
 * registers with the engine Director and starts PayActivity. When the surface first matches the
 * requested orientation, it pushes a Loading scene built on a shared GameManager. The add* methods
 * post a code through mHandler, which starts PayActivity with that code as "msgtype". A static
 * reference to the activity lets a timer task update the life total and refresh the stage counter,
 * and the lifecycle methods resume or stop the Director and sound with the activity.
 */
package com.game.tangguo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CandyActivity extends Activity implements Director.IDirectorLifecycleListener {
	protected WYGLSurfaceView mGLView;

	/**
	 * Set when the first usable surface size arrives, so the Loading scene is pushed only once.
	 */
	private boolean mStarted;
	/**
	 * Optional listener told act_resume on start and resume; it stays null until setStateMonitor
	 * is called.
	 */
	ActivityState state;
	static {
		System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
	}
	/* 增加心的重生机制  */
	private  Timer  cheackReHeartTimer = null;
	
	/**
	 * Codes 0 to 5 travel as Message.what through mHandler and reach PayActivity as the "msgtype"
	 * extra.
	 */
	public static final int BIG_SURPIRSE = 0; //奇货屯居
	public static final int FAILURE_BUY_PASS = 1;
	public static final int SUCCESS_GIFT_PACKAGE = 2;
	public static final int MAGIC_BALL = 3; //充值魔法
	public static final int LIFE_HEART = 4; //增加心
	public static final int VIP_PACKAGE = 5; //vip礼包
	
	public RelativeLayout relativeLayout = null; 
	
	@Override
	public void finish() {
		super.finish();
	}
	
	/**
	 * Set near the end of onCreate and read by the heart timer task; it stays null if Assets.init
	 * throws.
	 */
	public static CandyActivity shareCandyActivity = null;
	
	private GameManager gameManager = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Assets.init must run before anything calls Assets.get; if it throws, all setup below
			// is skipped and only the stack trace is printed.
			Assets.init(this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mGLView = new WYGLSurfaceView(this);
			
			relativeLayout = new RelativeLayout(this);
			
			relativeLayout.addView(mGLView);
			setContentView(relativeLayout);	
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			Director.getInstance().addLifecycleListener(this);
			
			Director.getInstance().setDisplayFPS(false);
			
			gameManager = new GameManager(this); 
			
			shareCandyActivity = this;
			
			// Runs after gameManager exists, because CheackHeart reads the life total through it.
			CheackHeart();
			
			// Starts PayActivity at launch with msgtype 998, a value outside the 0..5, -3 and -4
			// codes sent by the other methods.
			Intent intent = new Intent(Director.getInstance().getContext(), PayActivity.class);
			intent.putExtra("msgtype", 998);
			startActivity(intent);
		} catch (IOException e) {e.printStackTrace();}
	}

			
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the shared timer drops any pending life check, so no task fires after the
		// activity is gone.
		if(cheackReHeartTimer != null)
		{
			cheackReHeartTimer.cancel();
			cheackReHeartTimer = null;
		}
		Director.getInstance().end();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		// onStart does the same work, so returning to the foreground resumes the Director, replays
		// the last sound id when it is nonzero, and notifies state on both calls.
		Director.getInstance().resume();
		if(PubSoundPool.curr_play_id!=0)
			PubSoundPool.play(this, PubSoundPool.curr_play_id);
		if(this.state!=null)
		{
			this.state.act_resume();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		Director.getInstance().resume();
		if(PubSoundPool.curr_play_id!=0)
			PubSoundPool.play(this, PubSoundPool.curr_play_id);
		if(this.state!=null)
		{
			this.state.act_resume();
		}		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Playback comes back in onStart and onResume through curr_play_id.
		PubSoundPool.stop();
	}
	public void setStateMonitor(ActivityState monitor)
	{
		this.state = monitor;
	}
	@Override
	public void onDirectorEnded() {
	}
	@Override
	public void onDirectorPaused() {
	}
	@Override
	public void onDirectorResumed() {
	}
	@Override
	public void onDirectorScreenCaptured(String imageFilePath) {
	}
	@Override
	public void onSurfaceChanged(int iDeviceWidth, int iDeviceHeight) {
		boolean isLandspace = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    	
    	Log.d("xltest", "onSurfaceChanged,w="+iDeviceWidth+",h="+iDeviceHeight+(!mStarted && ((isLandspace && (iDeviceWidth>=iDeviceHeight))||(!isLandspace && (iDeviceHeight>=iDeviceWidth)))));
    	// Starts only when the size matches the requested orientation: landscape needs width >=
    	// height, anything else needs height >= width. With a portrait request, 720x1280 starts
    	// the game; 1280x720 waits for the next change.
    	if (!mStarted && ((isLandspace && (iDeviceWidth>=iDeviceHeight))||(!isLandspace && (iDeviceHeight>=iDeviceWidth))))
    	{
    		mStarted = true;
    		toLayer(0.0f,0);
    	}
		
	}
	
	@Override
	public void onSurfaceCreated() {
	}
	
	@Override
	public void onSurfaceDestroyed() {
	}
	

	public void openGameMain(float time){
		Scene s = Scene.make();
		s.autoRelease(true);
		// Replaces the running scene, whereas toLayer pushes its scene on top.
		s.addChild(new GameMain(gameManager));
		Director.getInstance().replaceScene(s);
	}
	
	public void toLayer(float time, int layer){
		Scene s = Scene.make();
		s.autoRelease(true);
		s.addChild(new Loading(gameManager));
		Director.getInstance().pushScene(s);
	}
	
	/**
	 * The Handler attaches to the looper of the thread that builds the activity; each message
	 * starts PayActivity with msg.what as msgtype, using the Director's context.
	 */
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent(Director.getInstance().getContext(), PayActivity.class);
			intent.putExtra("msgtype", msg.what);
			Director.getInstance().getContext().startActivity(intent);
		}
		
	};
	
	public void addBigSurprise(){
		MyThread myThread=new MyThread();
		myThread.msg.what=BIG_SURPIRSE;
		// run() is called directly, so it just posts msg to mHandler from the calling thread.
		myThread.run();
	}
	
	public void addFailureBuyPass(){
		MyThread myThread=new MyThread();
		myThread.msg.what=FAILURE_BUY_PASS;
		myThread.run();
	}
	
	public void addSuccessGiftPackage(){
		MyThread myThread=new MyThread();
		myThread.msg.what=SUCCESS_GIFT_PACKAGE;
		myThread.run();
	}
	
	public void addMagicBall(){
		MyThread myThread=new MyThread();
		myThread.msg.what=MAGIC_BALL;
		myThread.run();
	}
	
	public void addLifeHeart(){
		MyThread myThread=new MyThread();
		myThread.msg.what=LIFE_HEART;
		myThread.run();
	}
	
	public void addVipPackage(){
		MyThread myThread=new MyThread();
		myThread.msg.what=VIP_PACKAGE;
		myThread.run();
	}
	
	public void addNativeLifeOrMagic(int iNativeType){
		MyThread myThread=new MyThread();
		// Type 0 sends -4; any other value sends -3.
		if(iNativeType == 0)
		   myThread.msg.what = -4;
		else
			myThread.msg.what = -3;
		myThread.run();
	}
	

	class MyThread implements Runnable{
		/**
		 * A fresh Message per instance, whose what field the caller sets before run.
		 */
		Message msg=new Message();
		@Override
		public void run() {
			mHandler.sendMessage(msg);
		}

		
	}
	
	
	/**
	 * While the life total is under 5, a check runs every 300000 ms (5 minutes): it calls
	 * setLifeTotal(1), refreshes the stage counter if a stage is showing, and checks again. The
	 * checks share one Timer, and onDestroy cancels it.
	 */
	public void CheackHeart()
	{
		if(gameManager.mShared.getLifeTotal()<5)
		{
			TimerTask task = new TimerTask() {     
			     public void run() {  
			    	 // Reaches the manager through the static shareCandyActivity, which onCreate
			    	 // must have set.
			    	 shareCandyActivity.gameManager.mShared.setLifeTotal(1);
			    	 if(GameStage.shareGameStage != null)
			    	 {
			    		 GameStage.shareGameStage.refreshNumber();
			    	 }
			    	 CandyActivity.this.CheackHeart();
			     }     
			};   
			// One Timer is created lazily and reused; each check adds a one-shot task rather than
			// a repeating one.
			if(cheackReHeartTimer == null)
				cheackReHeartTimer = new Timer();
			cheackReHeartTimer.schedule(task, 300000);
		}
		
	}
	
}
