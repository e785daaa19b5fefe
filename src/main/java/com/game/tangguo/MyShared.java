/*
 * Persists the game's counters, unlock flags and sound settings in one private SharedPreferences
 * table behind a lazily created singleton. getShared must run before any other method, because it
 * is the only place the static preferences handle is assigned. The counter setters add their
 * argument to the stored value instead of replacing it, while the flag setters and setLevelStar
 * overwrite; every write is committed synchronously. Load seeds first-run defaults once, and
 * GiftProps with SameCont compares a dash-separated string against the one saved under THAER_DATA.
 */
package com.game.tangguo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyShared {
	private static SharedPreferences shared;
	private static MyShared myShared;
	/**
	 * The context is used only on the first call; later calls return the same instance and ignore
	 * their argument.
	 */
	public static MyShared getShared(Context context) {
		if (myShared == null) {
			shared = context.getSharedPreferences(Constant.SHARED_TABLE, Context.MODE_PRIVATE);
			myShared = new MyShared();
		}
		return myShared;
	}

	/**
	 * Returns true when SameCont counts at least three matching parts, leaving the stored value as
	 * it was; otherwise saves currentData as the new reference and returns false, so a mismatch
	 * resets the comparison baseline.
	 */
	public boolean GiftProps(String currentData) {
		boolean giftMagic = false;
		int cont = SameCont(currentData);
		if (cont >= 3) {
			giftMagic = true;
		} else {
			setStartData(currentData);
		}
		return giftMagic;
	}

	/**
	 * Returns true if the LOAD flag was already set; otherwise writes the full default set once
	 * and returns false, so callers can tell a first run.
	 */
	public boolean Load(Context context) {
		boolean isLoad = true;
		if (!getLoadStatus()) {
			// Key "1" is the same key setSouLevel(1) and getSouLevel(1) use, so level 1 starts
			// marked. Storing null for THAER_DATA removes the key, so getStartData returns null
			// and SameCont counts 0 afterwards.
			shared.edit().putBoolean("1", true).putBoolean(Constant.LOAD, true)
					.putBoolean(Constant.GAME_LOAD, false)
					.putInt(Constant.MAGIC_NUMBER, 5)
					.putInt(Constant.STARS_NUMBER, 0)
					.putInt(Constant.LIFE_NUMBER, 6)
					.putInt(Constant.FREE_NUMBER, 0)
					.putInt(Constant.MODE_ONE_STAR, 0)
					.putBoolean(Constant.MODE_TWO, false)
					.putInt(Constant.MODE_TWO_STAR, 0)
					.putBoolean(Constant.MODE_THERE, false)
					.putInt(Constant.MODE_THERE_STAR, 0)
					.putString(Constant.THAER_DATA, null).commit();
			isLoad = false;
		}

		return isLoad;
	}

	/**
	 * Compares part by part with endsWith, not equals: stored "10-20-30" against current
	 * "10-21-30" counts 2, and a current "110" would match a stored "10". currentData must split
	 * into at least as many parts as the stored string.
	 */
	public int SameCont(String currentData) {
		int cont = 0;
		String startData = getStartData();
		// With no stored reference, as on a first run or right after Load, the count is 0.
		if (startData == null) {
			return cont;
		}
		String[] currentParts = currentData.split("-");
		String[] startParts = startData.split("-");
		for (int i = 0; i < startParts.length; i++) {
			if (currentParts[i].endsWith(startParts[i])) {
				cont++;
			}
		}
		return cont;
	}

	public int getFreeTotal() {
		return shared.getInt(Constant.FREE_NUMBER, 0);
	}

	public boolean getGameLoad() {
		return shared.getBoolean(Constant.GAME_LOAD, false);
	}

	public int getLevelStar(int LVL) {

		// Stars per level live under keys such as "Star-3", separate from the running total kept
		// in STARS_NUMBER.
		return shared.getInt("Star-" + LVL, 0);
	}

	public int getLifeTotal() {
		// The default of 6 matches the value Load writes.
		return shared.getInt(Constant.LIFE_NUMBER, 6);
	}

	public boolean getLoadStatus() {
		return shared.getBoolean(Constant.LOAD, false);
	}

	public int getMagicTotal() {
		return shared.getInt(Constant.MAGIC_NUMBER, 0);
	}

	public int getMode_One_Star() {
		return shared.getInt(Constant.MODE_ONE_STAR, 0);
	}

	public boolean getMode_There() {
		return shared.getBoolean(Constant.MODE_THERE, false);
	}

	public int getMode_There_Star() {
		return shared.getInt(Constant.MODE_THERE_STAR, 0);
	}

	public boolean getMode_Two() {
		return shared.getBoolean(Constant.MODE_TWO, false);
	}

	public int getMode_Two_Star() {
		return shared.getInt(Constant.MODE_TWO_STAR, 0);
	}

	public boolean getMusic() {
		return shared.getBoolean(Constant.MUSIC, true);
	}

	/**
	 * Level flags are stored under the bare level number as the key.
	 */
	public boolean getSouLevel(int lvl) {
		return shared.getBoolean(String.valueOf(lvl), false);
	}

	public boolean getSound() {
		return shared.getBoolean(Constant.SOUND, true);
	}

	public int getStarTotal() {
		return shared.getInt(Constant.STARS_NUMBER, 0);
	}

	public String getStartData() {
		return shared.getString(Constant.THAER_DATA, null);
	}
	public String getStr(String key){
		return shared.getString(key,"");
	}

	/**
	 * Formats the current device time in the default time zone as year-month-day joined by dashes,
	 * giving three dash-separated parts.
	 */
	public String getSystemTime() {
		String time;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		time = formatter.format(curDate);
		return time;

	}

	public boolean isFullVersion() {
		return shared.getBoolean(Constant.GAME_FULL, false);
	}

	/**
	 * Returns true for any argument.
	 */
	public boolean isOpenPoint(Activity gameMain) {
		return true;
	}

	public void openFullVersion() {
		shared.edit().putBoolean(Constant.GAME_FULL, true).commit();
	}

	/**
	 * Adds free to the stored total: stored 2 plus setFreeTotal(3) stores 5, and a negative
	 * argument subtracts.
	 */
	public void setFreeTotal(int free) {
		int total = shared.getInt(Constant.FREE_NUMBER, 0);
		shared.edit().putInt(Constant.FREE_NUMBER, total + free).commit();

	}

	public void setGameLoad() {
		shared.edit().putBoolean(Constant.GAME_LOAD, true).commit();
	}

	/**
	 * Overwrites the level's star count rather than adding to it.
	 */
	public void setLevelStar(int lvl, int star) {
		shared.edit().putInt("Star-" + lvl, star).commit();
	}

	/**
	 * Starting from the default 6, setLifeTotal(5) stores 11.
	 */
	public void setLifeTotal(int num) {
		int total = shared.getInt(Constant.LIFE_NUMBER, 6);
		shared.edit().putInt(Constant.LIFE_NUMBER, total + num).commit();

	}

	public void setLoadStatus() {
		shared.edit().putBoolean(Constant.LOAD, true).commit();
	}

	public void setMagicTotal(int num) {
		int total = shared.getInt(Constant.MAGIC_NUMBER, 0);
		shared.edit().putInt(Constant.MAGIC_NUMBER, total + num).commit();

	}

	public void setMode_One_Star(int num) {
		int total = shared.getInt(Constant.MODE_ONE_STAR, 0);
		shared.edit().putInt(Constant.MODE_ONE_STAR, total + num).commit();

	}

	public void setMode_There() {
		shared.edit().putBoolean(Constant.MODE_THERE, true).commit();

	}

	public void setMode_There_Star(int num) {
		int total = shared.getInt(Constant.MODE_THERE_STAR, 0);
		shared.edit().putInt(Constant.MODE_THERE_STAR, total + num).commit();
	}

	public void setMode_Two() {
		shared.edit().putBoolean(Constant.MODE_TWO, true).commit();

	}

	public void setMode_Two_Star(int num) {
		int total = shared.getInt(Constant.MODE_TWO_STAR, 0);
		shared.edit().putInt(Constant.MODE_TWO_STAR, total + num).commit();
	}

	public void setMusic(boolean on) {
		shared.edit().putBoolean(Constant.MUSIC, on).commit();
	}

	public void setSouLevel(int lvl) {
		shared.edit().putBoolean(String.valueOf(lvl), true).commit();

	}

	public void setSound(boolean on) {
		shared.edit().putBoolean(Constant.SOUND, on).commit();
	}

	/**
	 * The parameter is the amount added to the running star total, not the new total.
	 */
	public void setStarTotal(int total) {
		int start = shared.getInt(Constant.STARS_NUMBER, 0);
		shared.edit().putInt(Constant.STARS_NUMBER, start + total).commit();

	}

	/**
	 * Called by GiftProps on a mismatch; passing null removes the stored reference.
	 */
	public void setStartData(String currentData) {
		shared.edit().putString(Constant.THAER_DATA, currentData).commit();
	}
	
	/**
	 * Defaults to false; PayActivity reads this flag to decide which purchase SDK to initialize
	 * and order through.
	 */
	public boolean isMMPayType(){
		return shared.getBoolean(Constant.GAME_PAY_TYPE,
        false);
	 }
	 public void setMMPayType(boolean bIsMM){
		 shared.edit().putBoolean(Constant.GAME_PAY_TYPE,bIsMM).commit();

	 }
}
