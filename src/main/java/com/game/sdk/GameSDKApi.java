/*
 * Central SDK entry point bound to one host Activity: getInstance builds a single object whose
 * constructor runs init, which loads flags from the "config" preferences, gathers device info,
 * wires a shake listener, asks for missing runtime permissions and records the screen size. Most
 * state is static (sActivity, currAct, send, tip_dialog, sBitmap, showExitAd), so every caller
 * sees the same values. A login runs showLogin, which checks the network and starts the version
 * check, and then LoginSuccess or saveLoginSuccessData, which show the floating button, the
 * identity or login-animation dialog, and start the timer and voucher fetch. LoginOut reverses
 * this and sets instance to null, so the next getInstance builds a fresh object and reruns init.
 * Each dialog helper queues work on ThreadPoolManager and then returns to the UI thread with
 * runOnUiThread before showing the dialog.
 */
package com.game.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.domain.DeviceMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnOfflineCallBack;
import com.game.sdk.domain.OnPayStatusChanged;
import com.game.sdk.domain.PushBean;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RoleResult;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.SendVerifyListener;
import com.game.sdk.domain.onRoleListener;
import com.game.sdk.provider.GameFileProvider;
import com.game.sdk.ui.asyTask.ExitGameTask;
import com.game.sdk.ui.asyTask.GetLatestVersionTask;
import com.game.sdk.ui.asyTask.GetVoucherTask;
import com.game.sdk.ui.dialog.ChooseExitDialog;
import com.game.sdk.ui.dialog.ShowBodyIdentityDialog;
import com.game.sdk.ui.dialog.ShowDownApkDialog;
import com.game.sdk.ui.dialog.ShowLoginAnimDialog;
import com.game.sdk.ui.dialog.ShowVertifyVoiceDialog;
import com.game.sdk.ui.dialog.ShowVoucherAnimDialog;
import com.game.sdk.ui.floatView.FloatManager;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.ui.mainUI.GetInfoActivity;
import com.game.sdk.ui.mainUI.LoginPhoneActivity;
import com.game.sdk.ui.mainUI.LoginPwdActivity;
import com.game.sdk.ui.mainUI.LoginQuickResultActivity;
import com.game.sdk.ui.mainUI.PermissonActivity;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.IMEIGet;
import com.game.sdk.util.ImgUtil;
import com.game.sdk.util.JSUtils;
import com.game.sdk.util.JumpKit;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.LogcatHelper;
import com.game.sdk.util.MResource;
import com.game.sdk.util.NetworkImpl;
import com.game.sdk.util.ShakeListener;
import com.game.sdk.util.ShakeListener.OnShakeListener;
import com.game.sdk.util.ThreadPoolManager;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;
import com.game.sdk.util.TokenKit;
import com.game.sdk.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSDKApi {
	/**
	 * Read and written only through the accessor pair below within this class.
	 */
	public static boolean sShowFileProviderErrorToast = true;
	public static boolean isShowFileProviderErrorToast() {
		return sShowFileProviderErrorToast;
	}

	public static void setShowFileProviderErrorToast(boolean showFileProviderErrorToast) {
		sShowFileProviderErrorToast = showFileProviderErrorToast;
	}

	/**
	 * Created lazily in getInstance and set back to null in LoginOut; a null value makes the next
	 * getInstance run the constructor and init again.
	 */
	private static GameSDKApi instance;
	/**
	 * Set only by the constructor, so it stays the Activity passed to the first getInstance call
	 * after each reset; later calls with another Activity do not replace it, yet preferences,
	 * dialogs and toasts all use it.
	 */
	private static Activity sActivity;
	/**
	 * Loaded from the "is_show_float_tip" preference in init, default true; set false and
	 * persisted when the user taps tv_tip_none in showTip.
	 */
	public static boolean is_show_float_tip = true;

	private static final String TAG = "-----GameSDKApi-----";

	/**
	 * Rebuilt on each init on API 23 and above; holds only the entries of permissions that are not
	 * yet granted, and is handed to PermissonActivity.
	 */
	private static ArrayList<String> needRequest;
	private static String[] permissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CAMERA};

	/**
	 * Offline handler: shows the logout dialog on sActivity, then calls LoginOut(false), which
	 * tears down the session but keeps the process alive.
	 */
	public static OnOfflineCallBack sOnOfflineCallBack = new OnOfflineCallBack() {
		@Override
		public void Finish() {
			Log.d(TAG, "Finish() called");
			JSUtils.LoginOutDialog(sActivity);
			GameSDKApi.getInstance(sActivity).LoginOut(false);
		}
	};

	/**
	 * Stores the callback in the static field below; within this class nothing else assigns it.
	 */
	public static void setOnPayStatusChanged(OnPayStatusChanged onPayStatusChanged) {
		sOnPayStatusChanged = onPayStatusChanged;
	}

	public static OnPayStatusChanged sOnPayStatusChanged;


	/**
	 * Filled by cacheImg when the exit-ad icon loads; a null bitmap from the loader leaves the
	 * previous value in place.
	 */
	public static Bitmap sBitmap;

	/**
	 * Updated by the lifecycle callback each time any Activity of the application resumes, so it
	 * tracks the foreground Activity rather than sActivity.
	 */
	public static Activity currAct = null;
	/**
	 * A no-argument Handler binds to the Looper of the thread that loads this class; getRoleInfo
	 * uses it to move GetInfoActivity.setInfo off its background thread.
	 */
	private static Handler mHandler = new Handler();


	public ShakeListener mShakeListener = null;
	/**
	 * Kept so LoginOut can unregister the same callbacks object it registered.
	 */
	private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;
	/**
	 * sActivity must be set before init because init and everything it calls read it; the
	 * callbacks are registered on the Application, so they see every Activity, not only the one
	 * passed in.
	 */
	private GameSDKApi(Activity context) {
		sActivity = context;
		LogUtil.getInstance(TAG).d("初始化");

		init();
		Application application = sActivity.getApplication();
		application.registerActivityLifecycleCallbacks(mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivityResumed(Activity activity) {
				// Only the resume event is used; the other callbacks are left empty.
				currAct = activity;
			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityStopped(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}
		});
	}

	public void init() {
		// Started here on every init and stopped in LoginOut.
		LogcatHelper.getInstance(sActivity).start();

		SharedPreferences sp = sActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
		is_show_float_tip = sp.getBoolean("is_show_float_tip", true);

		// A missing or empty "is_auto_login" value means auto login is on; otherwise it is on only
		// for the exact string "yes", e.g. "no" or "Yes" turn it off.
		if (TextUtils.isEmpty(sp.getString("is_auto_login", ""))) {
			SDKAppService.isAutomatic = true;
		} else {
			SDKAppService.isAutomatic = sp.getString("is_auto_login", "")
					.equals("yes") ? true : false;
		}

		// 设备信息
		initDM();

		// The log lines that follow print SDKAppService.appid, agentid and gameid as they stand
		// after this call.
		Util.getGameAndAppId(sActivity);

		LogUtil.getInstance(TAG).d(
				"初始化-----appid = " + SDKAppService.appid);
		LogUtil.getInstance(TAG).d(
				"初始化-----agentid = " + SDKAppService.agentid);
		LogUtil.getInstance(TAG).d(
				"初始化-----gameid = " + SDKAppService.gameid);

		// A new listener is made on each init; LoginOut stops it and sets the field to null, so a
		// later getInstance creates another one.
		mShakeListener = new ShakeListener(sActivity);

		mShakeListener.setOnShakeListener(new OnShakeListener() {

			@Override
			public void onShake() {
				LogUtil.getInstance(TAG).d("摇一摇功能监听");
				// The shake first dismisses the float tip dialog if it is showing, then reopens
				// the floating button only while a user is logged in.
				if (tip_dialog != null && tip_dialog.isShowing()) {
					tip_dialog.dismiss();
				}

				LogUtil.getInstance(TAG).d(
						"摇一摇功能监听-----isLogin = " + SDKAppService.isLogin);
				if(SDKAppService.isLogin){
					//摇一摇展示浮标
					LogUtil.getInstance(TAG).d("-----摇一摇功能-----"  );
					JSUtils.setFloatStatus(sActivity, true);
					showFloatView();
				}
			}

		});

		// Permission checks run on a plain background thread and only on API 23 or higher; when
		// any of the three permissions is missing, PermissonActivity is started with the missing
		// list.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int androidVer = Build.VERSION.SDK_INT;
				if (androidVer >= Build.VERSION_CODES.M) {
					needRequest = new ArrayList<String>();
					for (String permittion : permissions) {
						if (ActivityCompat.checkSelfPermission(sActivity,  permittion)
								!= PackageManager.PERMISSION_GRANTED) {
							needRequest.add(permittion);
						}
					}
					LogUtil.getInstance(TAG).d(
							"needRequest = " + needRequest.toString());
					// needRequest was just assigned, so in practice only the empty case leads to
					// doing nothing.
					if (needRequest == null || needRequest.size() <= 0) {

					} else {
						Intent intent_permisson = new Intent(sActivity,
								PermissonActivity.class);
						intent_permisson.putStringArrayListExtra("needRequest",
								needRequest);
						sActivity.startActivity(intent_permisson);
					}
				}
			}
		}).start();
		DisplayMetrics dm = sActivity.getResources().getDisplayMetrics();
		SDKAppService.screenWidth = dm.widthPixels;
		SDKAppService.screenHeight = dm.heightPixels;
		// Setting scaledDensity equal to density makes sp conversions through these metrics ignore
		// the font scale, e.g. density 3.0 with a font scale of 1.3 gives 3.0 instead of 3.9.
		dm.scaledDensity = dm.density;
	}


	@SuppressLint({ "MissingPermission", "HardwareIds" })
	private void initDM() {
		SharedPreferences sp = sActivity.getSharedPreferences("config", Context.MODE_PRIVATE);

		LogUtil.getInstance(TAG).d(
				"isFirstSaveDM = " + sp.getBoolean("isFirstSaveDM", false));
		DeviceMsg dm = new DeviceMsg();

		// 获取imeil
		String imeil = null;
		// saveDmInfo does not store the IMEI, so it is the one field always taken from the device.
		imeil = IMEIGet.getIMEI(sActivity);
		dm.setImeil(imeil);
		// First run: collect live values, publish them and save them, which flips "isFirstSaveDM"
		// to true.
		if (sp.getBoolean("isFirstSaveDM", false) == false) {
			try {
				// 手机号码
				TelephonyManager tm = (TelephonyManager) sActivity
						.getSystemService(Context.TELEPHONY_SERVICE);
				// getLine1Number can throw SecurityException without phone-state permission, which
				// sends control to the catch block.
				String phone_num = tm.getLine1Number();
				String phone_systemVersion = "android"
						+ android.os.Build.VERSION.RELEASE;

				// Format is phone + "||" + "android" + release; when getLine1Number returns null
				// the concatenation yields e.g. "null||android9".
				dm.deviceinfo = phone_num + "||" + phone_systemVersion;
				// 获取useragent信息
				dm.userua = Util.getUserUa(sActivity);
				// 获取mac地址
				dm.mac = NetworkImpl.getLocalMacAddressFromWifiInfo(sActivity);
				// 获取androidid
				dm.android_id = Settings.Secure.getString(sActivity
								.getBaseContext().getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				// 获取版本号
				String phone_systemVersion = "android"
						+ android.os.Build.VERSION.RELEASE;
				// Fallback leaves the phone part empty, e.g. "||android9", and still reads the
				// user agent, MAC and Android ID.
				dm.deviceinfo = "||" + phone_systemVersion;
				// 获取useragent信息
				dm.userua = Util.getUserUa(sActivity);
				// 获取mac地址
				dm.mac = NetworkImpl.getLocalMacAddressFromWifiInfo(sActivity);
				// 获取androidid
				dm.android_id = Settings.Secure.getString(sActivity
								.getBaseContext().getContentResolver(),
						Settings.Secure.ANDROID_ID);
				LogUtil.getInstance(TAG).d("相关权限尚未开启" + dm.toString());
			}
			// Whether the try path or the catch path ran, this result is saved and marked as
			// saved, so later runs reuse it from preferences instead of reading the device again.
			SDKAppService.dm = dm;
			LogUtil.getInstance(TAG).d("首次获取设备信息 = " + dm.toString());

			saveDmInfo(dm);
		} else {
			LogUtil.getInstance(TAG).d(
					"deviceinfo = " + sp.getString("deviceinfo", ""));
			LogUtil.getInstance(TAG).d(
					"userua = " + sp.getString("userua", ""));
			LogUtil.getInstance(TAG).d("mac = " + sp.getString("mac", ""));
			LogUtil.getInstance(TAG).d(
					"android_id = " + sp.getString("android_id", ""));

			// Every stored field falls back to an empty string when absent.
			dm.deviceinfo = sp.getString("deviceinfo", "");
			dm.userua = sp.getString("userua", "");
			dm.mac = sp.getString("mac", "");
			dm.android_id = sp.getString("android_id", "");

			SDKAppService.dm = dm;

			LogUtil.getInstance(TAG).d("从SharePreferences中设备信息 = " + dm.toString());
		}

	}

	/**
	 * Uses commit, so the write is synchronous and finished before initDM returns.
	 */
	public void saveDmInfo(DeviceMsg dm) {
		LogUtil.getInstance(TAG).d("保存设备信息");
		SharedPreferences sp = sActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		editor.putString("android_id", dm.android_id);
		editor.putString("deviceinfo", dm.deviceinfo);
		editor.putString("mac", dm.mac);
		editor.putString("userua", dm.userua);

		editor.putBoolean("isFirstSaveDM", true);

		editor.commit();

	}

	/**
	 * synchronized keeps two callers from both building an instance; the context is used only when
	 * building one. Off the main thread the check only logs, and construction still needs a Looper
	 * because the xhandler field is created with new Handler().
	 */
	public synchronized static GameSDKApi getInstance(Activity context) {
		Log.e("last_time", "201908061800");
		LogUtil.getInstance(TAG).d("-----getInstance-----");

		if (Looper.myLooper() != Looper.getMainLooper()) {
			LogUtil.getInstance(TAG).d("实例化失败,未在主线程调用");
		}
		if (null == instance) {
			LogUtil.getInstance(TAG).d("null == instance");
			instance = new GameSDKApi(context);
		}
		return instance;
	}

	/**
	 * @param type
	 *            登录类型
	 */
	public void saveLoginSuccessData(final Activity mActivity, int type) {
		// Requires SDKAppService.gameUserInfo and yxfUserInfo to be filled by a prior login step;
		// their values become the callback's username, userId and udtoken.
		LogincallBack loginCallback = new LogincallBack();
		loginCallback.username = SDKAppService.gameUserInfo.gameUsername;
		loginCallback.userId = SDKAppService.gameUserInfo.gameUserid;
		loginCallback.udtoken = SDKAppService.yxfUserInfo.getCPToken();

		GameSDKApi.getInstance(mActivity).LoginSuccess(mActivity, type,
				loginCallback);
	}

	/**
	 * @param type
	 *            登录类型
	 */
	public void LoginSuccess(Activity mActivity, int type,
							 LogincallBack loginCallback) {
		// Stored for other code to read through SDKAppService.logincallBack.
		SDKAppService.logincallBack = loginCallback;
		SharedPreferences sp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);

		// Only the first successful login with no stored choice writes "yes"; an existing "no" is
		// kept.
		if (TextUtils.isEmpty(sp.getString("is_auto_login", ""))) {
			SDKAppService.isAutomatic = true;
			Editor editor = sp.edit();
			editor.putString("is_auto_login", "yes");
			editor.apply();
		}

		// 显示登陆动画
		if (type == 3) {
			// Type 3 shows only the login animation; this branch does not set isLogin or show the
			// floating button.
			showLoginAnimDialog();
		} else {
			// isLogin must be true before showFloatView, which does nothing while it is false.
			SDKAppService.isLogin = true;

			// 显示浮标
			if (!mActivity.isFinishing()) {
				LogUtil.getInstance(TAG).d(
						"-----LoginSuccess-------");
				showFloatView();
			}
			// Type 2 with popupState 1 shows the identity dialog instead of starting the timer,
			// the voucher fetch and the phone-binding jump.
			if (type == 2 && ShowBodyIdentityDialog.popupState == 1) {
				showIdentityDialog();
			} else {

				// 定时任务
				if (xhandler != null && xrunnable != null) {
					// Removes any pending repost of xrunnable from an earlier login so the
					// five-minute cycle does not run twice.
					xhandler.removeCallbacks(xrunnable);
				}
				// Runs the timer body once on a pool thread; from there it reposts itself on
				// xhandler every five minutes.
				ThreadPoolManager.getInstance().addTask(xrunnable);

				// 获取代金券
				if (sActivity != null) {
					new GetVoucherTask(sActivity, sActivity).execute();
				}
				// One-shot flag: it is reset before the jump, so the phone-binding page opens once
				// per click.
				if(LoginQuickResultActivity.clickBinding){
					LoginQuickResultActivity.clickBinding = false;
					JumpKit.jump(sActivity, 2,  "/oauth/user/bind_phone/1");
				}
			}
		}
	}

	// 定时获取
	boolean check = false;
	Handler xhandler = new Handler();
	/**
	 * Logs the login and job state, flips check, then reposts itself after 5 * 60 * 1000 = 300000
	 * ms.
	 */
	Runnable xrunnable = new Runnable() {
		@Override
		public void run() {
			LogUtil.getInstance(TAG).d(
					"xrunnable SDKAppService.isLogin : "
							+ SDKAppService.isLogin);
			LogUtil
					.getInstance(TAG)
					.d("xrunnable SDKAppService.isDoingJob : "
							+ SDKAppService.isDoingJob);

			if (send) {
			}
			check = !check;
			xhandler.postDelayed(this, 5 * 60 * 1000);
		}
	};

	/**
	 * isShowQuikLogin is ignored; the call goes straight to the two-argument overload.
	 */
	public void showLogin(final Context sdkActivity, boolean isShowQuikLogin,
						  final OnLoginListener loginlist) {
		showLogin(sdkActivity, loginlist);
	}

	// 检查版本
	public static void checkVer(Activity mActivity){
		// A null Activity skips the version check without any message.
		if (mActivity != null) {
			new GetLatestVersionTask(mActivity, mActivity).execute();
		}
	}

	/**
	 * Stores the identity-dialog states first, because saveLoginSuccessData with type 3 ends in
	 * LoginSuccess, which shows the login animation that may use them.
	 */
	public static void go_saveLoginSuccessData(Activity mActivity,int status,int closeStatus){
		ShowBodyIdentityDialog.closeState = closeStatus;
		ShowBodyIdentityDialog.popupState = status;
		GameSDKApi.getInstance(mActivity).saveLoginSuccessData(mActivity, 3);
	}

	/**
	 * No network gives only a toast. Otherwise the floating button is hidden, the listener is
	 * parked in LoginPhoneActivity's static field, and the version check starts on sActivity, not
	 * on the given context.
	 */
	public void showLogin(final Context context, final OnLoginListener loginlist) {
		if (context != null && context instanceof Activity) {
			// The FileProvider check runs only when the context is an Activity.
			GameFileProvider.check((Activity) context);
		}
			if (!NetworkImpl.isNetWorkConneted(context)) {
				ToastUtils.showToast(sActivity, Tip.NET_WORSE);
			} else {
				if (Looper.myLooper() != Looper.getMainLooper()) {
					LogUtil.getInstance(TAG).d("实例化失败,未在主线程调用");
				}
				// 隐藏浮标
				removeFloatView();
				// 选择登录
				LoginPhoneActivity.loginListener = loginlist;

				new GetLatestVersionTask(sActivity, sActivity).execute();
			}
	}

	public void showUiLogin() {
		// The last login's "type" picks the screen, defaulting to "phone": "username" opens
		// LoginPwdActivity with the username, "phone" opens LoginPhoneActivity with the phone, and
		// both receive the stored token.
		JSONObject json = TokenKit.getLastLoginInfo(sActivity);
		String type = json.optString("type", "phone");
		Intent login_int = null;
		switch (type) {
			case "username":
				login_int = new Intent(sActivity, LoginPwdActivity.class);
				login_int.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				login_int.putExtra("username", json.optString("username", ""));
				break;

			case "phone":
				login_int = new Intent(sActivity, LoginPhoneActivity.class);
				login_int.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				login_int.putExtra("phone", json.optString("phone", ""));
				break;
		}
		login_int.putExtra("token", json.optString("token", ""));
		sActivity.startActivity(login_int);
	}

	/**
	 *
	 * @param real_out
	 *            是否真正退出服务
	 */
	public void LoginOut(boolean real_out) {
		// 移除浮标
		removeFloatView();
		// The floating button is removed before anything else because removeFloatView acts only
		// while isLogin is still true.
		if (mShakeListener != null) {
			mShakeListener.stop();
			mShakeListener = null;
		}
		LogcatHelper.getInstance(sActivity).stop();
		// Cleared after removeFloatView on purpose; clearing it first would leave the floating
		// button on screen.
		SDKAppService.isLogin = false;
		LogUtil.getInstance(TAG).d("移除Service");
		SDKAppService.clean();
		// 移除定时任务
		if (xhandler != null && xrunnable != null) {
			xhandler.removeCallbacks(xrunnable);
		}
		// Unregistering here and setting instance to null means the next getInstance registers new
		// callbacks and reruns init; sActivity keeps the old Activity until then.
		sActivity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
		instance = null;
		// true finishes sActivity and ends the process with System.exit(0); false keeps the app
		// running without a session.
		if (real_out) {
			sActivity.finish();
			System.exit(0);
		}
	}

	/**
	 * Sends role data in an AsyncTask: doInBackground builds the JSON and calls GetDataImpl, then
	 * onPostExecute on the UI thread decides whether roleListener hears about the result.
	 */
	public void getRoleInfo(final Context context, final RoleInfo info,
							final int tracking_id, final onRoleListener roleListener) {
		LogUtil.getInstance(TAG).d("获取用户角色信息");
		LogUtil.getInstance(TAG).d("info = " + info.toString());
		LogUtil.getInstance(TAG).d("tracking_id = " + tracking_id);

		new AsyncTask<Void, Void, ResultCode>() {
			// Stays null when JSON building fails or the request returns nothing, which
			// onPostExecute treats as a network failure.
			ResultCode code;

			@Override
			protected ResultCode doInBackground(Void... params) {

				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject();
					// Needs SDKAppService.dm from initDM and yxfUserInfo from login; the key names
					// and the fixed "params" value are sent as they stand.
					jsonObject.put("gameid", SDKAppService.gameid);
					jsonObject.put("trackingId", tracking_id);
					jsonObject.put("roleid", info.getRoleID());
					jsonObject.put("rolename", info.getRoleName());
					jsonObject.put("serverid", info.getServerID());
					jsonObject.put("servername", info.getServerName());
					jsonObject.put("level", info.getRoleLevel());
					jsonObject.put("vipLevel", info.getRoleVIP());
					jsonObject.put("imeil", SDKAppService.dm.getImeil());
					jsonObject.put("mac", SDKAppService.dm.mac);
					jsonObject.put("androidId", SDKAppService.dm.android_id);
					jsonObject.put("params", "5.3");
					jsonObject.put("username", SDKAppService.yxfUserInfo.username);
					final JSONObject object = jsonObject;
					LogUtil.getInstance(TAG).d(
							"获取用户角色信息" + "-----jsonObject = "
									+ jsonObject.toString());
					// Posts the debug text through mHandler so GetInfoActivity is updated on that
					// handler's thread rather than on the AsyncTask worker.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							GetInfoActivity
									.setInfo("提交用户角色信息-----jsonObject = \n"
											+ object.toString());
						}
					});
					code = GetDataImpl.getInstance(context)
							.getUserGameInfo(jsonObject.toString());
					if (code != null) {
						LogUtil.getInstance(TAG).d(
								"获取用户角色信息" + "-----code = " + code.code);
						LogUtil.getInstance(TAG).d(
								"获取用户角色信息" + "-----msg = " + code.message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return code;
			}

			@Override
			protected void onPostExecute(ResultCode result) {
				// null shows a toast. When DialogUtil.flag is set, a non-zero code is only logged
				// and roleListener is not called. Otherwise code 0 goes to onSuccess and any other
				// code goes to onError.
				if (result == null) {
					ToastUtils.showToast(sActivity, Tip.NET_WORSE);
				} else if (DialogUtil.flag && result.code != 0) {
					LogUtil.getInstance(TAG).d(Tip.NET_WORSE + ",提交角色信息失败");
				} else {
					super.onPostExecute(result);
					RoleResult roleResult = new RoleResult();
					roleResult.setCode(result.code);
					roleResult.setMsg(result.message);
					GetInfoActivity.setInfo(roleResult);

					RolecallBack rolecallBack = new RolecallBack();
					rolecallBack.code = result.code;
					rolecallBack.msg = result.message;
					if (result.code == 0) {

						roleListener.onSuccess(rolecallBack);
					} else {
						roleListener.onError(rolecallBack);
					}

				}

			}
		}.execute();

	}

	/**
	 * Reads the eight String values from the map under keys such as "roleId" and "uId"; a value of
	 * another type throws ClassCastException at its cast, and a null context or map only logs and
	 * returns.
	 */
	public void showPay(Context context, HashMap<String, Object> params) {
		if (context == null) {
			android.util.Log.e("djh_p", "context==null");
			return;
		}
		if (params == null) {
			android.util.Log.e("djh_p", "params==null");
			return;
		}
		String roleid = (String) params.get("roleId");
		String money = (String) params.get("money");
		String serverid = (String) params.get("serverId");
		String productname = (String) params.get("productName");
		String productdesc = (String) params.get("productDesc");
		String attach = (String) params.get("attach");
		String sign = (String) params.get("sign");
		String uid = (String) params.get("uId");
		showPay(context, roleid, money, serverid, productname, productdesc,
				attach, sign, uid);

	}

	/**
	 * Checks run in this order: network, login, Util.checkPayParam, money made of digits only,
	 * then a non-empty product name; each failure shows a toast and stops.
	 */
	private void showPay(final Context context, String roleid, String money,
						 String serverid, String productname, String productdesc, String attach,
						 String sign, String uid) {
		android.util.Log.e("djh_p", roleid + "," + money + "," + serverid + ","
				+ productname + "," + productdesc + "," + attach + "," + sign
				+ "," + uid);
			if (!NetworkImpl.isNetWorkConneted(context)) {
				ToastUtils.showToast(sActivity, Tip.NET_WORSE);
			} else {
				if (!SDKAppService.isLogin) {
					ToastUtils.showToast(sActivity, "请先登录！");
				} else {
					boolean b = Util.checkPayParam(context, roleid, money,
							serverid, productname, productdesc, attach, sign, uid);
					if (b) {
						// Only whole digits pass, e.g. "600" is accepted while "6.00", "-1" and ""
						// are rejected.
						if (money == null || "".equals(money)
								|| !money.matches("[0-9]+")) {
							ToastUtils.showToast(sActivity, "请输入金额,金额为数字");
						} else {
							if (TextUtils.isEmpty(productname) || productname == null) {
								ToastUtils.showToast(sActivity, "请输入商品名称");
							} else {

								// In roleid, serverid, productname, productdesc and attach every
								// '*' becomes '-', e.g. "a*b" becomes "a-b"; only the product name
								// and description are also URI-encoded.
								String s = roleid.replace("*", "-");
								String s1 = serverid.replace("*", "-");
								String s2 = Uri.encode(productname.replace("*", "-"));
								String s3 = Uri.encode(productdesc.replace("*", "-"));

								// Path segment order is serverid, roleid, money, attach, name,
								// description, sign, uid.
								String url = "https://sdk4.paygate.example/cp/" + s1 + "/" + s
										+ "/" + money + "/" + attach.replace("*", "-") + "/" + s2
										+ "/" + s3 + "/" + sign + "/" + uid;

								Intent intent = new Intent(context,
										FloatWebActivity.class);
								// NEW_TASK is needed because the context may not be an Activity;
								// adding the same flag twice has no extra effect.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("url", url);
								intent.putExtra("ispay", true);
								intent.putExtra("isCenter", "true");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
								// 移除浮点
								removeFloatView();
							}
						}
					}

				}
		}
	}

	/**
	 * 显示球球的气泡
	 */

	public static boolean send = true;
	/**
	 * Needs login and a live sActivity at call time; the red point appears 1000 ms later through
	 * xhandler, and those conditions are not checked again then.
	 */
	public void showRedPointView(final boolean noanim) {
		LogUtil.getInstance(TAG).d("------红点启动------");
		LogUtil.getInstance(TAG).d(
				"红点启动-----isLogin = " + SDKAppService.isLogin);
		LogUtil.getInstance(TAG).d(
				"acontext.isFinishing = " + sActivity.isFinishing());
		if (Looper.myLooper() != Looper.getMainLooper()) {
			LogUtil.getInstance(TAG).d("显示红点失败,未在主线程调用");
		}
		if (SDKAppService.isLogin && !sActivity.isFinishing()) {
			xhandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					FloatManager.getInstance(sActivity).showRedPointView(noanim);
				}
			}, 1000);
		}
	}

	public void showFloatView() {
		LogUtil.getInstance(TAG).d("------浮点启动------");
		LogUtil.getInstance(TAG)
				.d("浮点启动-----isLogin = " + SDKAppService.isLogin);
		LogUtil.getInstance(TAG).d(
				"acontext.isFinishing = " + sActivity.isFinishing());
		if (Looper.myLooper() != Looper.getMainLooper()) {
			LogUtil.getInstance(TAG).d("显示浮标失败,未在主线程调用");
		}
		// send becomes true even when sActivity is finishing and nothing is drawn.
		if (SDKAppService.isLogin) {
			if (!sActivity.isFinishing()) {
				FloatManager.getInstance(sActivity).showFloatView();
			}
			send = true;
		}
	}

	public void removeFloatView() {
		LogUtil.getInstance(TAG).d("------浮点隐藏------");
		LogUtil.getInstance(TAG).d(
				"浮点隐藏-----isLogin = " + SDKAppService.isLogin);
		LogUtil.getInstance(TAG).d(
				"acontext.isFinishing = " + sActivity.isFinishing());
		if (Looper.myLooper() != Looper.getMainLooper()) {
			LogUtil.getInstance(TAG).d("隐藏浮标失败,未在主线程调用");
		}
		// When not logged in this does nothing, not even reset send.
		if (SDKAppService.isLogin) {

			if (!sActivity.isFinishing()) {
				FloatManager.getInstance(sActivity).removeFloatView();
			}
			send = false;
		}

	}

	/**
	 * 是否横屏运行
	 *
	 * @return
	 */
	private static boolean isLandscape;

	public boolean isLandscape() {
		try {
			isLandscape = DimensionUtil.getWidth(sActivity) > DimensionUtil
					.getHeight(sActivity);
		} catch (Exception e) {
			LogUtil.getInstance(TAG).d("isLandscap Exception ==" + e.getMessage());
		}
		LogUtil.getInstance(TAG).d("isLandscape==" + isLandscape);
		return isLandscape;
	}

	/**
	 * @param dis
	 *            控件距离屏幕的距离
	 */
	public void getWindow(Activity mActivity, int dis) {
		// Sizes the window to a centered 307 dp square and shrinks each side that the screen can't
		// hold to screen minus dis dp, e.g. at density 2 with a 540 px tall screen and dis 20,
		// height becomes 540 - 40 = 500 px.
		Window window = mActivity.getWindow();
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.width = DimensionUtil.dip2px(mActivity, 307);// 宽高可设置具体大小
		params.height = DimensionUtil.dip2px(mActivity, 307);
		if (DimensionUtil.getWidth(mActivity) < DimensionUtil.dip2px(
				mActivity, 307))
			params.width = DimensionUtil.getWidth(mActivity)
					- DimensionUtil.dip2px(mActivity, dis);
		if (DimensionUtil.getHeight(mActivity) < DimensionUtil.dip2px(
				mActivity, 307))
			params.height = DimensionUtil.getHeight(mActivity)
					- DimensionUtil.dip2px(mActivity, dis);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	public void getHoldWindow(Activity mActivity) {
		// Stretches the window to the full width and height reported by DimensionUtil.
		Window window = mActivity.getWindow();
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.width = DimensionUtil.getWidth(mActivity);
		params.height = DimensionUtil.getHeight(mActivity);
		window.setAttributes(params);
	}

	public void getWebWindow(Activity sdkActivity) {
		Window window = sdkActivity.getWindow();
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		// Portrait docks a square as wide as the screen to the bottom, e.g. 1080x1920 gives
		// 1080x1080; landscape docks a square as tall as the screen to the left.
		if (DimensionUtil.getWidth(sdkActivity) < DimensionUtil
				.getHeight(sdkActivity)) {
			params.gravity = Gravity.BOTTOM;
			params.width = DimensionUtil.getWidth(sdkActivity);// 宽高可设置具体大小
			params.height = DimensionUtil.getWidth(sdkActivity);
		} else {
			params.gravity = Gravity.LEFT;
			params.width = DimensionUtil.getHeight(sdkActivity);// 宽高可设置具体大小
			params.height = DimensionUtil.getHeight(sdkActivity);
		}
		window.setAttributes(params);
	}

	/**
	 * @param dis
	 *            控件距离屏幕的距离
	 */
	public void getDialogWindow(Dialog dialog, int dis) {
		// Same sizing rules as getWindow, but screen size and dp are measured on sActivity rather
		// than on the dialog's own context.
		Window window = dialog.getWindow();
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.width = DimensionUtil.dip2px(sActivity, 307);// 宽高可设置具体大小
		params.height = DimensionUtil.dip2px(sActivity, 307);
		if (DimensionUtil.getWidth(sActivity) < DimensionUtil.dip2px(
				sActivity, 307))
			params.width = DimensionUtil.getWidth(sActivity)
					- DimensionUtil.dip2px(sActivity, dis);
		if (DimensionUtil.getHeight(sActivity) < DimensionUtil.dip2px(
				sActivity, 307))
			params.height = DimensionUtil.getHeight(sActivity)
					- DimensionUtil.dip2px(sActivity, dis);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	/**
	 * 浮标提示弹窗
	 */
	private static Dialog tip_dialog;

	/**
	 * 浮标第一次使用提示
	 */
	public void showTip() {
		LogUtil.getInstance(TAG).d(
				"showTip-----is_show_float_tip = " + is_show_float_tip);

		// A new dialog is built on each call while the flag is set; it ignores outside touches and
		// the back key, so only its two views close it.
		if (GameSDKApi.is_show_float_tip) {
			tip_dialog = new Dialog(sActivity, MResource.getIdentifier(
					sActivity, "style", "YXFcustomDialog"));
			View gift_view = LayoutInflater.from(sActivity).inflate(
					MResource.getLayoutID(sActivity,
							"a_sdk_float_tip_hide_dialog"), null);
			Button btn_cancel = (Button) gift_view.findViewById(MResource
					.getIdentifier(sActivity, "id", "btn_cancel"));
			TextView tv_tip_none = (TextView) gift_view.findViewById(MResource
					.getIdentifier(sActivity, "id", "tv_tip_none"));
			btn_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					tip_dialog.dismiss();
				}
			});
			tv_tip_none.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					is_show_float_tip = false;
					// Persisting false means every later init loads false and the tip stops
					// appearing.
					tipSave(sActivity, is_show_float_tip);
					tip_dialog.dismiss();
				}
			});
			tip_dialog.setCanceledOnTouchOutside(false);
			tip_dialog.setCancelable(false);
			tip_dialog.setContentView(gift_view);
			tip_dialog.show();
		} else {

		}
	}

	private void tipSave(Context c, boolean b) {
		SharedPreferences sp = c.getSharedPreferences("config", Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		editor.putBoolean("is_show_float_tip", b);
		// commit writes synchronously before the dialog is dismissed.
		editor.commit();
	}

	public void orderSave(Context c, boolean b) {
		SharedPreferences sp = c.getSharedPreferences("config", Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		// Writes "is_show_float_order"; this class never reads that key back.
		editor.putBoolean("is_show_float_order", b);
		editor.commit();
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public void focusEt(EditText et) {
		// Enables both focus modes before requestFocus, which would fail if the view were not
		// focusable.
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
	}

	/**
	 * Set by cacheImg from the server's popStatus; read through getShowExitAd.
	 */
	private static boolean showExitAd = false;
	public static boolean getShowExitAd(){
		return showExitAd;
	}

	/**
	 * Returns the Activity bound by the first getInstance call, which may differ from the resumed
	 * currAct.
	 */
	public static Activity getAcontext(){
		return sActivity;
	}

	/**
	 * 显示代金券动画
	 */
	public void showVoucherAnimDialog(final String title, final String imgUrl, final String msgId,
			final String linkUrl) {
		// The pool hop only moves the work off the caller; the dialog itself is always created and
		// shown on sActivity's UI thread.
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				sActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ShowVoucherAnimDialog dialog = new ShowVoucherAnimDialog(
								sActivity, MResource.getIdentifier(
										sActivity, "style", "YXFcustomDialog"), sActivity, title, imgUrl, msgId, linkUrl);
						dialog.getWindow().setGravity(Gravity.TOP);
						dialog.show();
						dialog.setOnKeyListener(new OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								// The first back press (repeat count 0) is consumed so the dialog
								// stays open; repeated events return false and take default
								// handling.
								if (keyCode == KeyEvent.KEYCODE_BACK
										&& event.getRepeatCount() == 0) {
									return true;
								}
								return false;
							}
						});
					}
				});
			}
		});
	}

	/**
	 * 显示实名制弹窗
	 */
	public void showIdentityDialog() {
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				sActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ShowBodyIdentityDialog dialog = new ShowBodyIdentityDialog(
								MResource.getIdentifier(sActivity, "style",
										"YXFcustomDialog"), sActivity);

						dialog.show();
						dialog.setOnKeyListener(new OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK
										&& event.getRepeatCount() == 0) {
									// Back closes this dialog only when closeState is 1, the value
									// set through go_saveLoginSuccessData; any other value
									// consumes the key.
									if (ShowBodyIdentityDialog.closeState == 1) {
										return false;
									}
									return true;
								}
								return false;
							}
						});

					}
				});
			}
		});
	}

	/**
	 * 显示登陆动画
	 */
	public void showLoginAnimDialog() {
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				sActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Same pattern as the voucher dialog, anchored at the top of the screen,
						// with back presses consumed.
						ShowLoginAnimDialog dialog = new ShowLoginAnimDialog(
								sActivity, MResource.getIdentifier(sActivity,
										"style", "YXFcustomDialog"),sActivity);
						dialog.getWindow().setGravity(Gravity.TOP);
						dialog.show();
						dialog.setOnKeyListener(new OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK
										&& event.getRepeatCount() == 0) {
									return true;
								}
								return false;
							}
						});
					}
				});
			}
		});
	}

	/**
	 * 显示语音验证弹窗
	 */
	public void showVertifyVoiceDialog(final SendVerifyListener sendVerifyListener, final Activity act) {
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				// Uses the Activity passed in rather than sActivity, so it can appear over any
				// screen.
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ShowVertifyVoiceDialog dialog = new ShowVertifyVoiceDialog(
								act, MResource.getIdentifier(act,
										"style", "YXFcustomDialog"), 0, act, sendVerifyListener);
						dialog.getWindow().setGravity(Gravity.CENTER);
						dialog.show();
						dialog.setOnKeyListener(new OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK
										&& event.getRepeatCount() == 0) {
									return true;
								}
								return false;
							}
						});

					}
				});
			}
		});
	}

	/**
	 * 显示下载弹窗
	 */
	public void showDownApkDialog(final Activity act, final String url, final String method) {
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				// Also runs on the given Activity; url and method are handed to ShowDownApkDialog
				// unchanged.
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ShowDownApkDialog dialog = new ShowDownApkDialog(
								act, MResource.getIdentifier(act,
										"style", "YXFcustomDialog"), 0, act, url, method);
						dialog.getWindow().setGravity(Gravity.CENTER);
						dialog.show();
						dialog.setOnKeyListener(new OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK
										&& event.getRepeatCount() == 0) {
									return true;
								}
								return false;
							}
						});

					}
				});
			}
		});
	}

	public static void showExitView(Activity act){
		// Passing a null callback leaves any exit handling to ChooseExitDialog.
		ChooseExitDialog.show(act, null);
	}

	public static void showExitView(Activity act, OnExitCallBack onExitCallBack){
		ChooseExitDialog.show(act, onExitCallBack);
	}

	public static void cacheImg(final Activity act) {
		ExitGameTask.getExitUrl(act, new ExitGameTask.GetUrl() {
			@Override
			public void getUrl(PushBean pushBean) {
				// popStatus 0 means show the exit ad: the flag is set and the icon is downloaded
				// into sBitmap. Any other status clears the flag but keeps the old sBitmap.
				int popStatus = pushBean.getPopStatus();
				if (popStatus == 0)//需要弹窗
				{
					showExitAd = true;
					String imgUrl = pushBean.getData().getIcon();
					ImgUtil.getBitmap4UrlCon(imgUrl, new ShowLoginAnimDialog.OnGetBitmapCallBack() {
						@Override
						public void getBitmap(Bitmap bit) {
							if (bit != null)
								sBitmap = bit;
						}
					}, act, 0);
				} else {
					showExitAd = false;
				}
			}
		});
	}

	//设置为手机倒转
	public static void setOrientation(Activity act) {
		// Calling getInstance here builds the singleton with act if none exists yet; the lock
		// follows the current shape, sensor landscape when wider than tall, else sensor portrait.
		if (GameSDKApi.getInstance(act).isLandscape()) {//判断是否横屏
			setActRequestedOrientation(act, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//传感器横屏
		} else {
			setActRequestedOrientation(act, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);//传感器竖屏
		}
	}

	public static void setActRequestedOrientation(Activity act, int schedule) {
		// Skipped only when SDK_INT equals Build.VERSION_CODES.O exactly; every other level
		// applies the requested orientation.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)//8.0
			act.setRequestedOrientation(schedule);
	}




}
