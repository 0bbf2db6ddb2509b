/*
 * Mutable global settings that GameActivity reads: the debug switch, the bundled game package
 * name, the hot-update mode, the platform code sent with login and version checks, and the update
 * and version-check endpoints.
 */
package com.calvinex.hy;

/**
 * Nothing here is final, so GameActivity.checkNewPackage can set UPDATE_FLAG to 0 at runtime. That
 * changes what setLoaderUrl picks if it runs afterwards.
 */
public class Constant {

	//调试模式
	public static Boolean debugMode = false;
	//本地游戏资源包
	public static String GAME_ZIP_VERSION ="game_code_1.0.0.17836.zip";
	//热更新标志,1从服务器更新,2不设置加载地址,其他使用本地资源包
	public static int UPDATE_FLAG = 1;
	//平台号 数据中心统计字段
	public static String PLATE_CODE ="yijie";
	//热更新地址
	public static String DEBUG_UPDATE_URL="http://192.168.0.118/test/app_update/update.php";
	public static String RELEASE_UPDATE_URL="https://cdn.sample-studio.example/h5/app_update/update.php";
	/**
	 * checkNewPackage uses this URL unless debugMode selects the debug one below.
	 */
	public static String CHECK_DOWNLOAD_URL =  "https://cdn.sample-studio.example/h5/app_version_check/versioncheck.php";
	public static String DEBUG_CHECK_DOWNLOAD_URL = "http://192.168.0.118/test/app_version_check/versioncheck.php";
	


}
