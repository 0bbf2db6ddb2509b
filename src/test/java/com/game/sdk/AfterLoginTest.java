package com.game.sdk;

import static com.game.sdk.LoginFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.domain.LogincallBack;
import com.game.sdk.ui.asyTask.GetRedPointTask;
import com.game.sdk.ui.asyTask.LoginPopupTask;
import com.game.sdk.ui.dialog.PushDialog;
import com.game.sdk.ui.dialog.ShowBodyIdentityDialog;
import com.game.sdk.ui.mainUI.LoginPwdActivity;
import com.game.sdk.util.Tip;
import com.game.sdk.util.TokenKit;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Stubs;

/**
 * 登录之后：欢迎动画 → 服务器要求时实名认证 → 游戏收到登录成功；登录弹窗（点击记已读并跳转）、红点、埋点上传、退出广告预取；
 * 红点接口回 1001 时提示登录失效并登出
 */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginTest {
	@Rule
	public final LoginFlow flow = new LoginFlow();

	@Test
	public void realNameThenLoginSuccessPopupsRedPointAndOffline() throws Exception {
		String id = Stubs.control("account?username=erin001&password=pw1234", null);
		Stubs.answer("/sdkapi/apiv2/loginbyusername", "{\"data\":{\"popupStatus\":1,\"closeStatus\":0}}");
		Stubs.answer("/sdkapi/popup/getloginpopup", "{\"popStatus\":0,\"data\":{\"id\":7,\"popType\":0,\"popTitle\":\"新服开启\","
				+ "\"popContent\":\"今晚八点\",\"popImg\":\"\",\"linkType\":2,\"linkUrl\":\"/oauth/message/7\",\"closeable\":1}}");
		Stubs.answer("/sdkapi/redPoint/redPointShow", "{\"status\":\"2\"}");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Stubs.answer("/sdkapi/popup/getlogoutpopup", "{\"popStatus\":0,\"data\":{\"id\":8,\"icon\":\"" + Stubs.publish("ad.png", png.toByteArray()) + "\"}}");
		TokenKit.saveUserInfo(flow.game, "erin001", "", "");
		LoginPwdActivity page = flow.showLogin(LoginPwdActivity.class);
		LoginFlow.<EditText>view(page, "et_pwd").setText("pw1234");
		view(page, "btn_login").performClick();
		flow.playWelcome("erin001");

		// 实名认证（不可关闭）：提交后才回调登录成功
		Dialog identity = LoginFlow.dialog(ShowBodyIdentityDialog.class);
		assertTrue(flow.success.isEmpty());
		LoginFlow.<EditText>view(identity, "username_edt").setText("张三");
		LoginFlow.<EditText>view(identity, "identity_edt").setText("110101199003077777");
		view(identity, "btn_login").performClick();
		Stubs.until(() -> !flow.success.isEmpty());
		assertEquals(Tip.IDENTITY_SUCC, ShadowToast.getTextOfLatestToast());
		assertEquals("110101199003077777", Stubs.received("/sdkapi/members/realnameauth").getJSONObject(0).getString("cardNo"));
		LogincallBack cb = flow.success.get(0);
		assertEquals("erin001", cb.username);
		assertEquals(id, cb.userId);
		assertFalse(cb.udtoken.isEmpty());

		// 登录弹窗：点击跳转 SDK 网页并记已读
		Dialog popup = LoginFlow.dialog(PushDialog.class);
		assertEquals("新服开启", LoginFlow.<TextView>view(popup, "title").getText().toString());
		view(popup, "ll_scroll_content").performClick();
		assertEquals("https://sdk4.platform.example/oauth/message/7", LoginFlow.started().getStringExtra("url"));
		Stubs.until(() -> SDKAppService.redNoticesCount == 2 && GameSDKApi.sBitmap != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 浮标上的红点一秒后显示
		assertEquals(View.VISIBLE, view(TestSdk.floatBall(flow.game).getRootView(), "infor_ll").getVisibility());
		assertEquals(7, Stubs.received("/sdkapi/popup/readpopup").getJSONObject(0).getInt("id"));
		assertTrue(GameSDKApi.getShowExitAd());
		JSONArray points = Stubs.received("/sdkapi/statistics/collectburiedpoint").getJSONObject(0).getJSONArray("dataList");
		JSONObject point = points.getJSONObject(points.length() - 1); // 点"登录"的埋点
		assertEquals(1001, point.getInt("module"));
		assertEquals("erin001", point.getString("username"));

		// 顶部消息弹窗：点击在浏览器打开
		Stubs.answer("/sdkapi/popup/getloginpopup", "{\"popStatus\":0,\"data\":{\"id\":9,\"popType\":1,\"popTitle\":\"限时活动\",\"linkType\":1,\"linkUrl\":\"https://example.org/a\"}}");
		new LoginPopupTask(flow.game).execute();
		TextView[] message = new TextView[1];
		Stubs.until(() -> (message[0] = view(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "tv_content")) != null);
		assertEquals("限时活动", message[0].getText().toString());
		((View) message[0].getParent()).performClick();
		Intent browser = LoginFlow.started();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://example.org/a", browser.getDataString());
		// 没有浏览器的设备：点击不出错
		Stubs.answer("/sdkapi/popup/getloginpopup", "{\"popStatus\":0,\"data\":{\"id\":10,\"popType\":1,\"popTitle\":\"周末活动\",\"linkType\":1,\"linkUrl\":\"https://example.org/b\"}}");
		new LoginPopupTask(flow.game).execute();
		Stubs.until(() -> (message[0] = view(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "tv_content")) != null
				&& "周末活动".equals(message[0].getText().toString()));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		((View) message[0].getParent()).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		// 登录失效（红点接口回 1001）：提示并登出
		Stubs.answer("/sdkapi/redPoint/redPointShow", "{\"code\":1001}");
		new GetRedPointTask().execute();
		Stubs.until(() -> !SDKAppService.isLogin);
		Dialog offline = LoginFlow.dialog(Dialog.class);
		assertEquals("登录失效", LoginFlow.<TextView>view(offline, "tv_tip_title").getText().toString());
	}
}
