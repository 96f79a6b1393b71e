package com.example.util;

import java.io.Serializable;

public class Constant implements Serializable {

    /**
     * Serializable is implemented but only static members are declared, so instances carry no
     * state.
     */
    private static final long serialVersionUID = 1L;

	/* Base URL of the backend server, from the setting dancefitness.server */
	public static String SERVER_URL = System.getProperty("dancefitness.server", "URL/");

	// IMAGE URL
	public static final String IMAGE_PATH = SERVER_URL + "images/";

	// LATEST PLAYLIST URL
	public static final String LATEST_URL = SERVER_URL
			+ "api.php?latest";

	// FETURED PLAYLIST URL
	public static final String FETURED_URL = SERVER_URL
			+ "api.php?fetured";
	
	// CATEGORY LIST URL
	public static final String CATEGORY_URL = SERVER_URL
			+ "api.php?cat_list";
	
	// CATEGORY ITEMS URL
	public static final String CATEGORY_ITEM_URL = SERVER_URL
			+ "api.php?cat_id=";
	
	// Current PLAYLIST URL
	public static final String PLATLIST_ITEM_URL = SERVER_URL
			+ "api.php?all=";
	
	/**
	 * Like every URL below, this is built from SERVER_URL once at class initialization, so a later
	 * reassignment of SERVER_URL leaves these values unchanged.
	 */
	public static final String ABOUT_URL = SERVER_URL
			+ "api.php?app_details";
	
	public static final String HOME_URL = SERVER_URL
			+ "api.php?home";
	
	// search PLAYLIST URL
	public static final String SEARCH_URL= SERVER_URL
			+ "api.php?search=";

	// TAG FOR FEATURED IMAGE SLIDER URL JSON
	public static final String FEATURED_URL = SERVER_URL
			+ "api_featured.php";

	// TAGS IN JSON FOR APP DETAILS
	public static final String APP_NAME = "app_name";
	/**
	 * These keys name fields read from the app details JSON and must match the server's key names
	 * exactly.
	 */
	public static final String APP_VERSION = "app_version";
	public static final String APP_AUTHOR = "app_author";
	public static final String APP_DESC = "app_description";
	public static final String APP_CONTACT = "app_contact";
	public static final String APP_EMAIL = "app_email";
	public static final String APP_WEBSITE = "app_website";
	public static final String APP_PRIVACY_POLICY = "app_privacy_policy";
	public static final String APP_IMAGE = "app_logo";

	// TAG FOR FEATURED IMAGE SLIDER ARRAY
	public static final String ARRAY_NAME = "YOUTUBE_PLAYLIST";

	// YouTube Data API playlist items URL and key parameter; the API's base comes from the setting dancefitness.youtube
	public static final String YTPLAYURL = System.getProperty("dancefitness.youtube", "https://www.googleapis.com/youtube/v3/")
			+ "playlistItems?part=snippet&maxResults=20&playlistId=";
	/**
	 * Appended after the playlist id in YTPLAYURL, so the key value must follow it directly,
	 * giving playlistId=ID&key=KEY.
	 */
	public static final String YTAPIKEY = "&key=";


	/**
	 * Keys for the three arrays in the home response.
	 */
	public static final String HOME_NEWRELEASE_ARRAY= "new_release";
	public static final String HOME_FEATURED_ARRAY = "featured_channels";
	public static final String HOME_LATEST_ARRAY = "latest_channels";
	
	// CATEGORY ARRAY
	public static final String CATEGORY_IMAGE = "category_image";
	public static final String CATEGORY_NAME = "category_name";
	/**
	 * The category id key, used as the value appended to CATEGORY_ITEM_URL.
	 */
	public static final String CATEGORY_CID = "cid";
	
	// PLATLIST JSON TAG
	public static final String CHANNEL_ID = "pid";
	/**
	 * The playlist JSON uses playlist_* keys while these constants carry CHANNEL_* names.
	 */
	public static final String CHANNEL_TITLE = "playlist_name";
	/**
	 * This value is the YouTube playlist id, not a full URL.
	 */
	public static final String CHANNEL_URL = "playlist_unique_id";
	public static final String CHANNEL_IMAGE = "playlist_image";

}
