/*
 * Keeps session and UI state as public static fields shared by the whole process: the logged-in
 * user, login callback and game user, the app, game and agent ids, device info, screen size and
 * float-ball click flags. There are no accessors and no locking, so each value lasts until some
 * other code assigns it.
 */
package com.game.sdk;

import com.game.sdk.domain.DeviceMsg;
import com.game.sdk.domain.GameUserInfo;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.YxfUserInfo;

public class SDKAppService{

	public static YxfUserInfo yxfUserInfo;
	public static LogincallBack logincallBack;
	public static GameUserInfo gameUserInfo;
	public static boolean isLogin = false;
	public static String appid;
	public static String gameid;
	public static String agentid;
	public static DeviceMsg dm;
	public static boolean isAutomatic = false;
	public static int redNoticesCount = 0;
	public static boolean isDoingJob = true;
	/**
	 * Screen size stays 0 until other code assigns it.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int click_packages = 0;
	public static int click_pay = 0;       //是否点击过浮球界面的充值
	public static int click_floatball = 0; //是否点击过浮球
	public static int click_account = 0;   //是否点击过浮球界面的绑定手机
	public static int click_message = 0;   //是否点击过浮球界面的公告
	public static int click_strategy = 0;  //是否点击过浮球界面的攻略
	public static int click_service = 0;   //是否点击过浮球界面的客服
	public static int popup_id = 0;//弹窗id
	public static String downUrlLocation = "";//apk下载地址

	public static void clean(){
	}
}
