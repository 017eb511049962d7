/*
 * Holds the keys and names used to read the ad configuration JSON. It also fixes the order of
 * platforms and show types that ZalmeNexActivity turns into numeric indices.
 */
package com.zalmenex.games;

public interface GameAdConstant {

	/**
	 * Each name is both a key inside the allPlatform object and an entry in AD_ALL_PLATFORM_LIST.
	 */
	public static final String GAME_ADTYPE_TAPJOY = "tapjoy";
	public static final String GAME_ADTYPE_CHARTBOOST = "chartboost";
	public static final String GAME_ADTYPE_ADBUDDIZ = "AdBuddiz";
	public static final String GAME_ADTYPE_INMOBI = "Inmobi";
	public static final String GAME_ADTYPE_MOBFOX = "MobFox";
	public static final String GAME_ADTYPE_NATIVEX = "NativeX";
	public static final String GAME_ADTYPE_SUPERSONIC = "Supersonic";
	public static final String GAME_ADTYPE_TRIALPAY = "Trialpay";
	

	/**
	 * Per-platform attribute keys; their values are copied as strings into each platform's
	 * settings map.
	 */
	public static final String GAME_AD_APP_ID = "appId";
	public static final String GAME_AD_APP_KEY = "appKey";
	public static final String GAME_AD_APP_ID_1 = "appId1";
	/**
	 * Top-level integer whose bits choose which show types pick their own platform at random.
	 */
	public static final String GAME_SHOW_TYPE_RAND_TYPE = "randType";
	/**
	 * Top-level key of the object that holds one settings object per platform.
	 */
	public static final String GAME_ADTYPE_ALLPLATFORM = "allPlatform";
	
	
	/**
	 * The order is significant: platform id n reads its settings from entry n-1, so id 1 uses the
	 * first entry and id 8 uses the last.
	 */
	public static final String[] AD_ALL_PLATFORM_LIST = { GAME_ADTYPE_TAPJOY,
                                                          GAME_ADTYPE_CHARTBOOST, 
                                                          GAME_ADTYPE_ADBUDDIZ, 
                                                          GAME_ADTYPE_INMOBI, 
                                                          GAME_ADTYPE_MOBFOX, 
                                                          GAME_ADTYPE_NATIVEX, 
                                                          GAME_ADTYPE_SUPERSONIC, 
                                                          GAME_ADTYPE_TRIALPAY };
	
	/**
	 * Only these attributes are copied from a platform's settings; any other keys are ignored.
	 */
	public static final String[] AD_ALL_ATTRIBUTE_LIST = { GAME_AD_APP_ID,
                                                           GAME_AD_APP_KEY,
                                                           GAME_AD_APP_ID_1,
                                                           };
	
	/**
	 * Each value is a top-level key whose array lists candidate platform ids for that show type.
	 */
	public static final String GAME_AD_SHOW_OFFWALL = "offwall";
	public static final String GAME_AD_SHOW_VIDIO = "vidio";
	public static final String GAME_AD_SHOW_FULLSCREEN = "fullScreen";
	public static final String GAME_AD_SHOW_BANNER = "banner";
	
	
	/**
	 * The position here is the show-type index 0 to 3 that showAd, hideAd and randType bit
	 * positions use; the first entry, index 0, is the reference the others can follow.
	 */
	public static final String[] AD_ALL_SHOW_TYPE_LIST = { GAME_AD_SHOW_OFFWALL,
                                                           GAME_AD_SHOW_VIDIO,
                                                           GAME_AD_SHOW_FULLSCREEN,
                                                           GAME_AD_SHOW_BANNER,
                                                           };
	
}
