/*
 * Holds the SDK's fixed values: a version string, numeric codes for reported game events, server
 * endpoint URLs formed by appending paths to a shared base, and storage paths. It also holds
 * orientation and request codes, SharedPreferences file and key names, and the resource type names
 * grouped in Resouce.
 */
package com.game.sdk.util;

import android.os.Environment;

public class Constants {
	/**
	 * 
	 *  sdk 版本
	 */
	public static final String SDK_VERSION_CODE = "5.3";
	/**
	 * Primitive and String constants initialised from literals are inlined into the classes that
	 * read them, so changing one requires recompiling those classes.
	 */
	public static final boolean isTest = false;
	public static final String last_time = "201908061800";

	/**客户端上报的游戏事件类型*/
	public static final int TYPE_CREATE_ROLE = 1;
	public static final int TYPE_SELECT_SERVER = 2;
	public static final int TYPE_ENTER_GAME = 3;
	public static final int TYPE_LEVEL_UP = 4;
	public static final int TYPE_EXIT_GAME = 5;
	public static final int TYPE_LOGIN_SUCCESS = 6;
	public static final int TYPE_REGISTER_SUCCESS = 7;
	public static final int TYPE_INIT_SUCCESS = 8;

	public static final boolean PLUGIN = false;

	/**
	 * 链接数据
	 */
	//正式
    public static final String LINK="https://sdkapi.example";
    /**
     * Unlike the endpoints below, this web address is not built from LINK, so changing LINK leaves
     * it unaffected.
     */
    public static final String WEBVIEWURL="https://sdkweb.example";
//    版本更新//
    public static final String LATESTVERSION = LINK+ "/sdkapi/proclamation/getLatestVersion";

    //验证码手机注册
    public static final String QUICKACCOUNTPWD= LINK + "/sdkapi/apiv2/newmembers";

    /**
     * Each endpoint is LINK plus a fixed path, so they all move together when LINK changes.
     */
    public static final String SENDVOICEVERIFY = LINK + "/sdkapi/members/sendVoiceVerifyCode";

	/**
	 * 统计//
	 */
	public static final String CLICKDATA = LINK + "/sdkapi/statistics/sdkcollectdata";
	//新的埋点上报接口
	public static final String COLLECT_BURIED_POINT = LINK +"/sdkapi/statistics/collectburiedpoint";

//    公告//
    public static final String LOGINSUCCESSPOPUP = LINK + "/sdkapi/popup/getloginpopup";
    public static final String LOGOUTPOPUP = LINK + "/sdkapi/popup/getlogoutpopup";
    public static final String POPUPCLICK = LINK + "/sdkapi/popup/readpopup";

    public static final String REDPOINT = LINK + "/sdkapi/redPoint/redPointShow";
    //登录接口//
    public static final String	NEW_ACC_PWD_LOGIN	= LINK + "/sdkapi/apiv2/loginbyusername";
    public static final String	NEW_ACC_TOKEN_LOGIN	= LINK + "/sdkapi/apiv2/loginbytoken";
    public static final String	NEW_PHONE_LOGIN_SMS	= LINK + "/sdkapi/apiv2/loginPhoneCode";
    public static final String	NEW_PHONE_TOKEN_LOGIN= LINK + "/sdkapi/apiv2/loginbyphonetoken";
    public static final String	NEW_PHONE_LOGIN  =	LINK+ "/sdkapi/apiv2/loginPhoneToken";
    //注册接口//
    public static final String	NEW_REGUSER  =	LINK+ "/sdkapi/apiv2/reguser";
    //发送验证码//
    public static final String	NEW_IMG_CODE  =	LINK+ "/sdkapi/captcha/getcode";
    //历史公告//
    public static final String	ADDREADRECORD  =	LINK+ "/sdkapi/proclamation/addReadRecord";
    //角色上报//
    public static final String	GAMEINFO  =	LINK+ "/sdkapi/members/addRoleInfo";
    //sms验证码//
    public static final String	GETVERTIFY  =	LINK+ "/sdkapi/members/sendSMS";
    //认证//
    public static final String	SUBMITIDENTITY  =	LINK+ "/sdkapi/members/realnameauth";
	/**
	 * Evaluated once, when Constants is first initialised. Because it is a method call, it is not
	 * a compile-time constant and is not inlined like the URLs.
	 */
	public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Ends with a slash so a file name can be appended directly.
	 */
	public static final String FILE_PATH_DOWN = FILE_PATH + "/yxFan/down_apk/";
	// 屏幕方向
	public static final int ORIENTATION_LANDSPACE = 6;
	public static final int ORIENTATION_PORTRAIT = 7;

	public static final int REQUEST_CODE_READ_PHONE_STATE = 24;

	/**
	 * 浮点相关
	 */
	public static final String CONFIG = "config";
	/**
	 * CANSHOWFLOAT holds the floating view's visible flag and FLOAT_TIME the moment it was hidden,
	 * both stored in the CONFIG preferences file. JSUtils.setFloatStatus writes them and
	 * JSUtils.getFloatStatus reads them.
	 */
	public static final String CANSHOWFLOAT = "canshowfloat";
	public static final String FLOAT_TIME = "float_time";
	/**
	 * 标记相关
	 */
	// 是否自动登录标记
	public static final String  ISAUTOLOGIN = "is_auto_login";// 是否自动登录标记
	// 是否首次安装标记
	public static final String ISFIR_INST = "isfir_inst";
	//是否展示过悬浮标签提示
	public static final String ISSHOWFLOATTIP = "is_show_float_tip";
//	是否展示过设置悬浮提示
	public static final String ISSHOWFLOATORDER = "is_show_float_order";

    public static final String POPUP = "popup";

	/**
	 * Groups resource type names for identifier lookups. DialogUtil and JSUtils pass the same
	 * names, such as "style", "id" and the dialog style name, as string literals instead of
	 * reading these fields.
	 */
	public final class Resouce {
		public static final String ANIM = "anim";
		public static final String STYLE = "style";
		public static final String DRAWABLE = "drawable";
		public static final String LAYOUT = "layout";
		public static final String STYLEABLE = "styleable";
		public static final String STYLE_NAME = "YXFcustomDialog";
		public static final String COLOR = "color";
		public static final String ID = "id";
	}

}
