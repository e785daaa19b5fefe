/*
 * Holds all audio state in static fields: a looping MediaPlayer for background music and a
 * SoundPool of preloaded effect ids. preLoad must run first, since it assigns the context, the
 * AudioManager and the pool that play and playAction depend on. The music and sound switches are
 * read once from PrefUtil there, and each playback call checks them.
 */
package com.game.tangguo;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.wiyun.engine.utils.PrefUtil;

public class PubSoundPool {

	public static AudioManager mgr;
	public static float streamVolumeMax;
	public static MediaPlayer mp;
	public static boolean _music = false;
	public static boolean _ready = false;
	public static boolean _sound = false;
	public static Context c; // 在 preLoad 中赋值
	/**
	 * Resource id of the last background track started, set together with curr_play_id.
	 */
	public static int ii_current_backmusic;

	//音效
	public static SoundPool spool;
	public static int sound_button_click;//按钮声
	public static int sound_clear_same;//相同糖果闪光声
	public static int sound_clear;//爆炸声
	public static int sound_land1;
	public static int sound_land2;
	public static int sound_land3;
	public static int sound_land4;
	public static int sound_addtime;
	public static int sound_time_tension;
	public static int sound_gamewin;
    public static int sound_gamefail;
    public static int sound_gamepass;
    public static int sound_ready;
    public static int sound_knock;
    public static int sound_movedown;
    public static int sound_isgreat;
    public static int sound_select;
    public static int sound_target_achieved;
    public static int sound_time; 

	public static void preLoad(Context ac)
	{
		c = ac;
		_music = PrefUtil.getBoolPref("music", true);
		_sound = PrefUtil.getBoolPref("sound", true);
		mgr = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);       //实例化AudioManager对象
	    // Kept as a float so playAction's division is not truncated to an integer.
	    streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
	    try
	    {
		    // Up to 20 effects can play at once, all on the music stream.
		    spool = new SoundPool(20,AudioManager.STREAM_MUSIC,0);
		    // Each load returns the id later passed to playAction; loading is asynchronous, so an
		    // effect played right after preLoad may not sound yet.
		    sound_button_click = spool.load(c, R.raw.buttonsound, 0);
			sound_clear_same = spool.load(c, R.raw.super_colour_bomb1, 0);
			sound_clear = spool.load(c, R.raw.bomb_sound1, 0);
			sound_land1 = spool.load(c, R.raw.candy_land1, 0);
			sound_land2 = spool.load(c, R.raw.candy_land2, 0);
			sound_land3 = spool.load(c, R.raw.candy_land3, 0);
			sound_land4 = spool.load(c, R.raw.candy_land4, 0);
			sound_addtime = spool.load(c, R.raw.sound_diamond_add_time, 0);
			sound_time_tension = spool.load(c, R.raw.clock_tick, 0);
			sound_gamewin = spool.load(c, R.raw.win, 0);
			sound_gamefail = spool.load(c, R.raw.over, 0);
			sound_gamepass = spool.load(c, R.raw.sfx_pass, 0);
			sound_ready = spool.load(c, R.raw.readygo, 0);
			sound_movedown = spool.load(c, R.raw.movedown, 0);
			_ready = true;
	    }
	    catch(Exception e)
	    {
	    	// Any load failure turns all effects off through playAction's _ready check.
	    	_ready = false;
	    }
	    	
	}
	public static void play(Context ac,int id)
	{
		if(_music)
		{
			try
			{
				// Stops the current track and releases its player before creating the new one, so
				// only one player is held.
				stop();
				if(mp != null)
					mp.release();
				// If create fails and returns null, the following call throws and is caught,
				// leaving no music playing.
				mp  = MediaPlayer.create(ac, id);
				ii_current_backmusic = id;
				mp.setLooping(true);
				mp.start();
				curr_play_id = id;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static boolean get_sound()
	{
		return _sound;
	}
	public static void playAction(int action)
	{
		if(_sound == false || _ready == false || spool == null)
			return;
		
		// Effects follow the current music volume: 9 of a maximum 15 gives 0.6; 0.8 is used only
		// when the maximum is 0 or less.
		float volume = 0.8f;
		if(streamVolumeMax > 0)
		{
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);  
            volume = streamVolumeCurrent / streamVolumeMax;  
		}
		
		// Priority 0, no looping, normal rate.
		spool.play(action, volume, volume, 0, 0, 1f);
	}
	
	public static void stop()
	{
		// Pauses and stops only a playing track and swallows errors; the player is kept until play
		// releases it.
		if(mp != null){
			try
			{
				if(mp.isPlaying())
				{
		 			mp.pause();
					mp.stop();
				}
			}catch(Exception e){
				
			}
			
		}
	}

	/**
	 * Set by play to the same id as ii_current_backmusic.
	 */
	public static int curr_play_id;

}
