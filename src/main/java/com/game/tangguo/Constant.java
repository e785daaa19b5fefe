/*
 * Holds shared static values for the game: grid sizes, mode and move-status codes, prop type
 * codes, free-item counts and prices, dialog identifiers and string keys. One helper derives a row
 * count from a stage index.
 */
package com.game.tangguo;

public class Constant {
	static public final int slWidth = 5;
	static public final int slHSize_One = 6;
	static public final int slHSize_Tow = 8;
	static private int slHSize_There = 8;
	
	static public final int BELOWADDMAX_W = 4;
	
	/**
	 * Exchange modes and moved-status values are small sequential codes starting at 1, written in
	 * hex, so 0x003 is 3.
	 */
	static public final int EXCHANGEMODE_START =  0x001;
	static public final int EXCHANGEMODE_FREE =  0x002;
	static public final int EXCHANGEMODE_SHARE =  0x003;
	
	static public final int MOVEDSTATUS_1 =  0x001;
	static public final int MOVEDSTATUS_2 =  0x002;
	static public final int MOVEDSTATUS_3 =  0x003;
	static public final int MOVEDSTATUS_4 =  0x004;
	
	
	static public final int ONE =  1;
	static public final int life_tmp =  -1;
	
	static public final int PROPS_MAGIC =  1;
	static public final int PROPS_LIFE =  2;
	//道具类型
	static public final String PROPS_TYPE_GETFULL = "001";
	static public final String PROPS_TYPE_MAGIC = "002";
	static public final String PROPS_TYPE_LIFE = "003";
	static public final String PROPS_TYPE_STEP = "004";
	static public final String PROPS_TYPE_ACTSTAGE = "005";
	
	/**
	 * Each Free_*_NUMBER is paired with the Free_*_PRICE that follows it; all three free counts
	 * are 5.
	 */
	static public final int Free_STEP_NUMBER =  5; //初始化免费步数个数
	static public final int FREE_STEP_PRICE =  -3;
	
	static public final int Free_LIFE_NUMBER =  5;  //初始化免费生命的个数
	static public final int Free_LIFE_PRICE =  -2;
	
	static public final int Free_MAGIC_NUMBER =  5; //初始化免费魔法的个数
	static public final int Free_MAGIC_PRICE =  -3;
	
	static public final int Free_FULL_PRICE =  4;
	
	static public final int Free_OPENSTAGE_PRICE =  2; //免费开启下一关
	static public int DIALOG_3 = 3;
	static public int MUSIC_1 = 1;
	static public int MUSIC_2 = 2;
	static public String SHARED_TABLE = "MHTANGGUO-10";
	//首页
	static public String LOAD = "LOAD";
	static public String MUSIC = "MUSIC";
	static public String SOUND = "SOUND";
	
	//游戏记录
	static public String GAME_LOAD = "GAME_LOAD";
	static public String GAME_FULL = "GAME_FULL";
	
	static public String MAGIC_NUMBER = "MAGIC_NUMBER"; 	//	魔法棒
	static public String LIFE_NUMBER = "LIFE_NUMBER";  //   生命
	static public String STARS_NUMBER = "STARS_NUMBER";//   星星
	static public String THAER_DATA = "THAER_DATA"; // 币
	static public String FREE_NUMBER = "FREE_NUMBER"; //免费 
	
	
	//模式二
	static public String MODE_TWO = "MODE_TWO"; //2模式线索
	static public String MODE_ONE_STAR = "MODE_ONE_STAR";
	static public String MODE_TWO_STAR = "MODE_TWO_STAR";
	static public String MODE_THERE_STAR = "MODE_THERE_STAR";
	
	static public String MODE_THERE = "MODE_THERE";
	/**
	 * Above stage 110 the count is (stageIndex - 70) / 5 with integer division: 111 gives 41/5 =
	 * 8, matching the default, and 120 gives 10. Stages 110 and below always get 8.
	 */
	static public int getThreeRowcount(int stageIndex){
		if(stageIndex > 110){
		   return (stageIndex - 30 - 40)/5;
		}
		return 8;
	}
	
	/**
	 * Dialog ids run 1 to 7 and then jump to 10 for DIALOG_FULL; DIALOG_FAILURE and DIALOG_3 both
	 * hold 3.
	 */
	public static final int DIALOG_PAUSE =  1;
	public static final int DIALOG_PASS =  2;
	public static final int DIALOG_FAILURE =  3;
	public static final int DIALOG_LIFE =  4;
	public static final int DIALOG_STEPS =  5;
	public static final int DIALOG_OTHER =  6;
	public static final int DIALOG_MAGIC =  7;
	public static final int DIALOG_FULL =  10;
	
	public static  String GAME_PAY_TYPE = "GAME_PAY_TYPE";
}
