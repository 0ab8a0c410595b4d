package com.galvirex.imagegallery.library.utilities;

/**
 * Endpoint, request keys and response field names for the more-apps list. The key strings must
 * match the server's JSON exactly.
 */
public class Global {
	public static String Base_url = "https://moreapps.example/Voting/public/index";
	
	public static String eventName="eventName";
	
	public static String eventgetMoreAppList="getMoreApplicationList";
	public static String eventAccType="acc_type";
	public static String eventLimit="limit";
	
	
	public static String status="status";
	public static String statusvalsuccess="Success";
	
	public static String Tag_App_title="app_name";
	public static String Tag_App_description="app_desc";
	public static String Tag_App_image="img_link";
	public static String Tag_App_link="app_link";
}
