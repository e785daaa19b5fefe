/*
 * Maps image and plist names to paths inside the app's "willres" asset folder, and picks a Chinese
 * image set when the locale is Chinese for China or Taiwan. init must run first. It gives each
 * willres subfolder whose name starts with "drawable" its own name-to-path map, and puts the "raw"
 * folder into one flat map. get checks the locale, picks the "drawable-zh" or "drawable" map, and
 * looks the name up with a .png or .jpg suffix. getRaw looks names up with a .plist suffix.
 */
package com.game.tangguo;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Assets{
	/* drawables = <asset-folder> =  <map of <image-name> = <asset-path>>
	 * raws      = <file-name>    =  <asset-path>
	 */
	private static Map<String, Map<String, String>> drawables = new HashMap<String, Map<String, String>>();
	private static Map<String, String> raws = new HashMap<String, String>();
	
	/* picks the image path for the default locale, falling back to "drawable" */
	public static String get(String name){
		String path = null;
		// For a zh-CN or zh-TW locale, drawable-zh is tried first; drawable is used when that
		// folder is absent or lacks the name.
		if(isLunarSetting()){
			Map<String, String> cn_name = drawables.get("drawable-zh");
			if(cn_name != null){
				path = get(cn_name, name);
				MyLog.d("", ">>>>>>>>>>>path>>>cn>>drawables:"+path +"   name:"+name);
				if(path == null){
					Map<String, String> en_name = drawables.get("drawable");
					path = get(en_name, name);
					MyLog.d("", ">>>>>>>>>>>path>>>en>1>drawables:"+path +"   name:"+name);
				}
			}else{
				Map<String, String> en_name = drawables.get("drawable");
				path = get(en_name, name);
				MyLog.d("", ">>>>>>>>>>>path>>>en>2>drawables:"+path +"   name:"+name);
			}
		}else
		{
			Map<String, String> en_name = drawables.get("drawable");
			path = get(en_name, name);
			MyLog.d("", ">>>>>>>>>>>path>>>en>3>drawables:"+path +"   name:"+name);
		}
		return path;
	}
	
	private static String get(Map<String, String> language_name, String name){
		String path = null;
		// .png wins over .jpg when both exist; when neither exists the result is null, and callers
		// get null for an unknown name.
		if(language_name.get(name + ".png") != null){
			path = language_name.get(name + ".png");
		}else if(language_name.get(name + ".jpg") != null){
			path = language_name.get(name + ".jpg");
		}
		return path;
	}
	
    public static boolean isLunarSetting() {
    	
    	String str=getLanguageEnv();
		// Only zh-CN and zh-TW count; zh with any other country comes back as plain "zh", and
		// pt-BR or pt-PT also use the default set.
		return (str!= null&&(str.trim().equals("zh-CN") || str.trim().equals("zh-TW")));
	}
    
    private static String getLanguageEnv() {

	    Locale l = Locale.getDefault();
	    String language = l.getLanguage();
	    // Lowercasing lets a locale country "CN" match "cn", giving "zh-CN".
	    String country = l.getCountry().toLowerCase();
	    if ("zh".equals(language)) 
	    {
	        if ("cn".equals(country)) 
	        {
	            language = "zh-CN";
	        } 
	        else if ("tw".equals(country)) 
	        {
	            language = "zh-TW";
	        }
	    } 
	    else if ("pt".equals(language)) 
	    {
	        if ("br".equals(country))
	        {
	            language= "pt-BR";
	        }
	        else if ("pt".equals(country))
	        {
	           language = "pt-PT";
	        }
	    }
	    return language;
    }

	public static String getRaw(String name){
		// Callers pass the name without extension, so "level" finds the entry stored as
		// "level.plist".
		return raws.get(name + ".plist");
	}
	
	public static void init(Context context) throws IOException{
		/******分多语言*****/
		String[] language_list = context.getAssets().list("willres");// language : drawable , drawable-zh
		for(String language : language_list){
			if(language.startsWith("drawable")){
				String[] name_list = context.getAssets().list("willres/" + language);///language:name
				Map<String, String> names = new HashMap<String, String>();
				for(String name : name_list){
					names.put(name, "willres/" + language + "/" + name);  
				}
				// A second init replaces each drawable folder's map whole, but only overwrites
				// matching keys in raws.
				drawables.put(language, names);
			}else if(language.equals("raw")){
				String[] name_list = context.getAssets().list("willres/" + language);///language:name
				for(String name : name_list){
					raws.put(name, "willres/" + language + "/" + name);  
				}
			}
		}
	}
}
