package com.game.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.game.sdk.domain.GameUserInfo;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.NewLoginBean;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.YxfUserInfo;
import com.game.sdk.task.NewLoginNet;
import com.game.sdk.ui.floatView.FloatManager;
import com.game.sdk.ui.mainUI.LoginPhoneActivity;
import com.game.sdk.util.JSUtils;
import com.game.sdk.util.MResource;

import java.time.Duration;

import org.json.JSONArray;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Stubs;

/** 测试用：重置 SDK 的静态状态、像登录界面那样登录、找到浮标 */
public class TestSdk {

	/**
	 * 权限齐全，登出之前测试留下的 SDK 实例：之后 GameSDKApi.getInstance(act) 在 act 上重新初始化。
	 * 浮标单例也丢掉：它的视图挂在前面测试的窗口上（Robolectric 每个测试重置窗口）；清掉退出广告图与"登录失效"已提示的标记
	 */
	public static void reset(Activity act) {
		shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
		GameSDKApi.getInstance(act).LoginOut(false);
		shadowOf(Looper.getMainLooper()).idle();
		SDKAppService.yxfUserInfo = null;
		ReflectionHelpers.setStaticField(FloatManager.class, "instance", null);
		GameSDKApi.sBitmap = null;
		JSUtils.isExit = false;
	}

	/** reset 之后在 act 上新建的 SDK 实例 */
	public static GameSDKApi fresh(Activity act) {
		reset(act);
		return GameSDKApi.getInstance(act);
	}

	/**
	 * 替身服务器上开账号 name，NewLoginNet 登录，像 LoginPwdActivity 一样记下登录状态并走完登录成功后的流程
	 * （欢迎动画 → 浮标 → 游戏收到回调 → 登录弹窗、红点、退出广告预取），返回游戏收到的回调
	 */
	public static LogincallBack login(Activity act, String name) throws Exception {
		fresh(act);
		Stubs.control("account?username=" + name + "&password=pw123456", null);
		final NewLoginBean[] got = new NewLoginBean[1];
		NewLoginNet.callLoginWith_UserName_PWD(name, "pw123456", b -> got[0] = b);
		Stubs.until(() -> got[0] != null);
		GameUserInfo user = new GameUserInfo();
		user.gameUserid = got[0].getData().getGameUserid();
		user.gameUsername = got[0].getData().getGameUsername();
		YxfUserInfo info = new YxfUserInfo();
		info.username = name;
		info.setToken(got[0].getData().getToken());
		info.setCPToken(got[0].getData().getCpToken());
		SDKAppService.gameUserInfo = user;
		SDKAppService.yxfUserInfo = info;
		final LogincallBack[] cb = new LogincallBack[1];
		LoginPhoneActivity.loginListener = new OnLoginListener() {
			public void loginSuccess(LogincallBack c) { cb[0] = c; }
			public void loginError(LoginErrorMsg e) { }
		};
		GameSDKApi.go_saveLoginSuccessData(act, got[0].getData().getPopupStatus(), got[0].getData().getCloseStatus());
		Stubs.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return cb[0] != null;
		});
		return cb[0];
	}

	/** act 加在窗口上的浮标（可见的 ll_fuck），没有则 null */
	public static View floatBall(Activity act) {
		ShadowWindowManagerImpl wm = Shadow.extract(act.getWindowManager());
		for (View v : wm.getViews()) {
			View b = v.findViewById(MResource.getIdentifier(act, "id", "ll_fuck"));
			if (b != null && b.getVisibility() == View.VISIBLE && v.getContext() == act) return b;
		}
		return null;
	}

	/** Stubs.received，可在 Stubs.until 的条件里用 */
	public static JSONArray received(String path) {
		try {
			return Stubs.received(path);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
