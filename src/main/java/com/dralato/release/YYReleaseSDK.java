/*
 * Singleton facade that a game calls for init, login, role reporting, payment, exit and lifecycle
 * events. Most calls either build a short-lived service around the caller's activity and the
 * shared platform, or forward straight to that platform. The platform is created once in the
 * private constructor and is shared until onSdkDestory clears the singleton; the next getInstance
 * then builds a fresh instance and platform. Payment registers a global pay-status listener before
 * the order is generated, so results go to the callback of the latest doPay.
 */
package com.dralato.release;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.OnPayStatusChanged;
import com.game.sdk.domain.PayResult;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.platform.Iplatform;
import com.dralato.release.platform.YXFPlatform;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.SDKLog;

public class YYReleaseSDK {
	private static YYReleaseSDK instance;
	/**
	 * The only platform object for this instance, shared by every service and lifecycle forward
	 * below.
	 */
	private Iplatform iplateform;//平台的相关接口


	private YYReleaseSDK() {
		iplateform = new YXFPlatform();
	}

	/**
	 * Builds the instance on first use, and again after onSdkDestory has set it back to null.
	 */
	public static YYReleaseSDK getInstance(){
		if(instance == null){
			instance = new YYReleaseSDK();
		}
		return instance;
	}



	/**
	 * 初始化
	 * 
	 * @param mActivity
	 */
	public void sdkInit(Activity mActivity, ICallback mCallback) {
		// Each call builds a new service object, and no service is kept between calls; the same
		// pattern is used for login, role and level reporting, logout, exit and ordering.
		InitService initService = new InitService(mActivity,iplateform);
		initService.init(mCallback);
	}


	
	public void sdkLogin(Activity mActivity, ICallback mCallback) {
		LoginService loginService = new LoginService(mActivity,iplateform);
		loginService.login(mCallback);
	}
	
	
	/**
	 * 设置游戏信息
	 * @param mActivity
	 * @param gameInfo
	 * @param mCallback
	 */
	public void setGameInfo(Activity mActivity,
			GameInfo gameInfo,
			boolean isShowFloat,
			ICallback mCallback ) {
		SetGameInfoService setGameInfoService = new SetGameInfoService(mActivity,iplateform);
		setGameInfoService.setGameInfo(gameInfo, isShowFloat,mCallback);
	}
	
	
	public void createRole(Activity mActivity, GameInfo gameInfo, ICallback mCallback) {
		CreateRoleService createRoleService = new CreateRoleService(mActivity,iplateform);
		createRoleService.creatRole(gameInfo, mCallback);
	}


	/**
	 * 获取平台Id
	 * @return String
	 */
	public String getPlatformId() {
		return iplateform.getPlatformId();
	}


	/**
	 * 登出
	 * 
	 * @param mActivity
	 */
	public void onSdkLogOut(Activity mActivity,GameInfo gameInfo,ICallback mCallback) {
		// A null gameInfo is replaced by an empty GameInfo, so the logout service always receives
		// an object.
		if(gameInfo==null)
			gameInfo = new GameInfo();
		LogOutService logOutService = new LogOutService(mActivity,iplateform);
		logOutService.logout(gameInfo,mCallback);
	}


	
	public void onSdkExit(final Activity activity,final GameInfo gameInfo, final ICallback callback) {
		// When the platform provides its own exit screen, the exit runs at once. Otherwise a
		// non-cancelable confirmation dialog is shown, and the exit runs only from the positive
		// button.
		if (iplateform.suportLogoutUI()) {
			//平台支持退出游戏界面时直接调用退出
			ExitService exitService = new ExitService(activity,iplateform);
			exitService.exit(gameInfo, callback);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("退出游戏").setMessage("不多玩一会吗！").setNegativeButton("取消", new DialogInterface.OnClickListener() {
				// Cancel only closes the dialog; the exit service is not reached and the callback
				// is not called.
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The same null substitution as logout: an empty GameInfo takes the place of a
					// missing one.
					if (gameInfo == null) {
						ExitService exitService = new ExitService(activity,iplateform);
						exitService.exit(new GameInfo(), callback);
					} else {
						ExitService exitService = new ExitService(activity,iplateform);
						exitService.exit(gameInfo, callback);
					}
				}
			}).setCancelable(false).create().show();
		}
	}



	/**
	 * 游戏内支付
	 * 
	 * @param mActivity
	 */
	public void doPay(final Activity mActivity,GameInfo gameInfo,GamePayInfo gamepayinfo, final ICallback callback) {
		// Set on GameSDKApi before the order is generated, so the listener is in place when
		// results arrive. A later doPay replaces it, and the earlier callback then stops getting
		// results.
		GameSDKApi.setOnPayStatusChanged(new OnPayStatusChanged() {
			
			@Override
			public void onPayStatusChanged(PayResult payResult) {
					int resultCode = payResult.getResultCode();
					// Maps the platform result code to one callback call. 1 reports success with
					// an empty string. 2 to 5 report error code 3 with a label. 0 reports error
					// code 8. Any other code calls nothing. For example, resultCode 3 gives
					// onError(3, "PAY_CANCEL").
					switch (resultCode) {
					case 1: // 支付完成
						if (callback != null)
						callback.paySuccess("");
						break;
					case 2: // 支付失败
						if (callback != null)
						callback.onError(3, "PAY_FAIL");
						break;
					case 3: // 用户中途取消支付
						if (callback != null)
						callback.onError(3, "PAY_CANCEL");
						break;
					case 4: // 支付错误
						if (callback != null)
						callback.onError(3, "PAY_ERROR");
						break;
					case 5: // 支付其他
						if (callback != null)
						callback.onError(3, "PAY_OTHER");
						break;
					case 0: // 支付已经完成
						if (callback != null)
						callback.onError(8, "PAY_JUST_FINISHED");
						break;

					}
				}
		});
		// Logs the static login time kept by LoginService just before the order service runs.
		SDKLog.e("YYReleaseSDK", "doPay LoginService.loginTime : " + LoginService.loginTime);
		OrderGenerateService service = new OrderGenerateService(mActivity,iplateform);
		service.dopay(gameInfo,gamepayinfo, callback);
	}

	/**
	 * 游戏恢复
	 * 
	 * @param mActivity
	 */
	public void onSdkResume(Activity mActivity) {
		iplateform.onResume(mActivity);
	}

	/**
	 * 游戏onPause
	 * 
	 * @param mActivity
	 */
	public void onSdkPause(Activity mActivity) {
		iplateform.onPause(mActivity);
	}
	/**
	 * 游戏onStop
	 * 
	 * @param mActivity
	 */
	public void onSdkStop(Activity mActivity) {
		iplateform.onStop(mActivity);
	}

	/**
	 * 游戏onStart
	 * 
	 * @param mActivity
	 */
	public void onSdkStart(Activity mActivity) {
		iplateform.onStart(mActivity);
	}

	/**
	 * 游戏onDestroy
	 * 
	 * @param mActivity
	 */
	public void onSdkDestory(Activity mActivity) {
		iplateform.onDestory(mActivity);
		// After this, getInstance builds a new instance with a new platform; code still holding
		// the old instance keeps using the destroyed platform.
		instance = null;
	}

	public void onRestart(Activity activity){
		iplateform.onRestart(activity);
	}
	@Deprecated
	public void onNewIntent(Intent intent) {
		iplateform.onNewIntent(intent);
	}
	
	@Deprecated
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iplateform.onActivityResult(requestCode, resultCode, data);
	}
	
	
	public void levelUpdate(Activity mActivity, GameInfo mGameInfo) {
		LevelUpdateService levelUpdateService = new LevelUpdateService(mActivity,iplateform);
		levelUpdateService.levelUpdate(mGameInfo);
	}


	public void showWinFloat(Activity mActivity) {
		iplateform.showWinFloat(mActivity);
	}

	public void hideWinFloat(Activity mActivity) {
		iplateform.hideWinFloat(mActivity);
	}
	
	/**
	 * This hook and several others below have empty bodies, so calling them reaches neither the
	 * platform nor any service.
	 */
	public void onAttachedToWindow(Activity mActivity) {
		 
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults, Activity mActivity) {
		
	}

	public void onRestoreInstanceState(Bundle savedInstanceState,
			Activity mActivity) {
		
	}

	public void onSaveInstanceState(Bundle outState, Activity mActivity) {
		
	}

	public void onCreate(Activity mActivity) {
	 iplateform.onCreate(mActivity);	
	}
	public void onConfigurationChanged(Configuration newConfig,
			Activity mActivity) {
		
	}

	/**
	 * Ignores the activity and forwards the same three values as the deprecated overload.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data,
			Activity mActivity) {
		iplateform.onActivityResult(requestCode, resultCode, data);
		
	}

	@Deprecated
	public void onBackPressed() {
		iplateform.onBackPressed();
	}
	@Deprecated
	public void onConfigurationChanged() {
		iplateform.onConfigurationChanged();
	}
	
	public void attachBaseContext(Activity activity) {
		iplateform.attachBaseContext(activity);
	}
	/**
	 * Unlike the deprecated no-argument onBackPressed, this overload does nothing.
	 */
	public void onBackPressed(Activity mActivity) {
	}

	public void onNewIntent(Intent intent, Activity mActivity) {
	}

	public void onAppCreate(Application app){
		iplateform.onAppCreate(app);
	}

	public void onAppAttachBaseContext(Context base,Application app){
		iplateform.onAppAttachBaseContext(base,app);
	}
	public void onAppConfigurationChanged(Configuration newConfig, Application app){
		iplateform.onAppConfigurationChanged(newConfig,app);
	}
	public void onAppTerminate(Application app){
		iplateform.onAppTerminate(app);
	}

	/**
	 * 特殊处理返回键
	 */
	public void onBackKey(Activity activity, OnKeyPress mOnBackKeyPress) {
		// Hands the key listener to the platform, which decides what the back key does.
		iplateform.onBackKey(activity, mOnBackKeyPress);
	}
}
