/*
 * Caches textures by name and loads or drops them in per-screen groups. texture builds a texture
 * from the path Assets resolves for the name, the first time it is asked for. Later calls return
 * the cached one. load wraps a group in monitor start and finish calls, which PubLoadLayer uses to
 * know when a screen's group is ready. unLoad only forgets map entries, so a later texture call
 * builds them again.
 */
package com.game.tangguo;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;

import java.util.HashMap;
import java.util.Map;

public class PubTextureManager {
	// 公用
	public static final String starlight = "starlight";
	public static final String dialog_bg = "dialog_bg";
	public static final String dialog_close = "dialog_close";
	public static final String icon_life = "icon_life";
	public static final String icon_magic = "icon_magic";
	public static final String icon_star = "icon_star";
	// 首页
	public static final String main_bg = "main_bg";
	public static final String main_title = "main_title";
	public static final String main_start = "main_start";
	public static final String main_modifiers = "main_modifiers";
	public static final String main_setting = "main_setting";
	public static final String main_help = "main_help";
	public static final String setting_title = "setting_title";
	public static final String music_word = "music_word";
	public static final String sound_word = "sound_word";
	public static final String button_music = "button_music";
	public static final String button_music_close = "button_music_close";
	public static final String button_vol = "button_vol";
	public static final String button_vol_close = "button_vol_close";
	// 关卡页
	public static final String stage_bg = "stage_bg";
	public static final String stage_open = "stage_open";
	public static final String stage_lock = "stage_lock";
	public static final String stage_help = "stage_help";
	// 游戏页
	public static final String game_bg = "game_bg";
	// 帮助页
	public static final String help_bg = "help_bg";

	/**
	 * Each array lists one screen's names; SHARED is loaded by preLoad and no unLoad method below
	 * takes it.
	 */
	private static final String[] SHARED = { starlight, dialog_bg, dialog_close, icon_life, icon_magic, icon_star };
	private static final String[] MAIN = { main_bg, main_title, main_start, main_modifiers, main_setting, main_help,
			setting_title, music_word, sound_word, button_music, button_music_close, button_vol, button_vol_close };
	private static final String[] STAGE = { stage_bg, stage_open, stage_lock, stage_help };
	private static final String[] GAME = { game_bg };
	private static final String[] HELP = { help_bg };

	private static PubTextureManager manager;
	private final Map<String, Texture2D> textures = new HashMap<String, Texture2D>();
	private ILoadMonitor monitor;

	/**
	 * Lazy single instance, created on first use.
	 */
	public static PubTextureManager get() {
		if (manager == null)
			manager = new PubTextureManager();
		return manager;
	}

	public void setMonitor(ILoadMonitor monitor) {
		this.monitor = monitor;
	}

	Texture2D texture(String name) {
		Texture2D t = textures.get(name);
		if (t == null) {
			// Assets.get picks the file per locale; RulesTest shows a zh_CN or zh_TW locale
			// preferring a Chinese folder when it holds the file.
			t = Texture2D.make(Assets.get(name));
			textures.put(name, t);
		}
		return t;
	}

	/* 声音和公用图片，不报告 1 */
	public void preLoad() {
		// Sounds are prepared here along with the shared images, before any screen group.
		PubSoundPool.preLoad(Director.getInstance().getContext());
		load(SHARED, 0);
	}

	/* 报告 finish(1) 时 PubLoadLayer 切换场景 */
	private void load(String[] names, int t) {
		// monitor is used without a null check, so setMonitor must come before preLoad or any load
		// call.
		monitor.start(t);
		for (String name : names)
			texture(name);
		monitor.finish(t);
	}

	/**
	 * Removing a name that is not cached does nothing.
	 */
	private void unLoad(String[] names) {
		for (String name : names)
			textures.remove(name);
	}

	public void loadMain() { load(MAIN, 1); }
	public void loadStage() { load(STAGE, 1); }
	public void loadGame() { load(GAME, 1); }
	public void loadHelp() { load(HELP, 1); }
	public void unLoadMain() { unLoad(MAIN); }
	public void unLoadStage() { unLoad(STAGE); }
	public void unLoadGame() { unLoad(GAME); }
	public void unLoadHelp() { unLoad(HELP); }
}
