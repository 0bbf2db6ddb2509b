package com.game.sdk.ui.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.TestSdk;
import com.game.sdk.ui.dialog.SafeDialog;
import com.game.sdk.ui.dialog.ShowPickFloatViewDialog;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.util.Constants;
import com.game.sdk.util.MResource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Stubs;

/** 页面经 WebJsBridge 弹出的对话框：隐藏浮标三天、安全提示 */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void logout() {
		TestSdk.reset(game);
	}

	@Test
	public void hideFloatBallForThreeDays() throws Exception {
		Stubs.start();
		Stubs.reset();
		TestSdk.login(game, "hide_user");
		TestSdk.floatBall(game).performClick(); // 点浮标打开用户中心，浮标移出
		shadowOf(Looper.getMainLooper()).idle();
		FloatWebActivity page = Robolectric.buildActivity(FloatWebActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		WebJsBridge ix = bridge(page);

		// 暂不隐藏：浮标回来
		ix.setFloatBallShowStatus();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof ShowPickFloatViewDialog);
		assertEquals("隐藏三天", text(ask, "btn_no"));
		ask.findViewById(MResource.getIdentifier(game, "id", "btn_yes")).performClick();
		assertFalse(ask.isShowing());
		assertNotNull(TestSdk.floatBall(game));

		// 隐藏三天：浮标移出、页面关闭，三天内登录后也不显示
		ix.setFloatBallShowStatus();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(MResource.getIdentifier(game, "id", "btn_no")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(TestSdk.floatBall(game));
		assertTrue(page.isFinishing());
		GameSDKApi.getInstance(game).showFloatView();
		assertNull(TestSdk.floatBall(game));

		// 三天后（把隐藏的时间往前拨）再显示
		game.getSharedPreferences(Constants.CONFIG, 0).edit()
				.putLong(Constants.FLOAT_TIME, System.currentTimeMillis() - 3 * 24 * 3600 * 1000L - 1000).commit();
		GameSDKApi.getInstance(game).showFloatView();
		assertNotNull(TestSdk.floatBall(game));
	}

	@Test
	public void safetyPromptActions() throws Exception {
		TestSdk.fresh(game);
		WebJsBridge ix = bridge(Robolectric.buildActivity(FloatWebActivity.class,
				new Intent().putExtra("url", "https://sdk4.example/oauth").putExtra("isCenter", "false")).setup().get());

		// 两个按钮，可取消：左边关闭，右边在游戏内打开网页
		String two = "{\"code\":3,\"popupWindowType\":0,\"popupWindow\":{\"title\":\"异地登录\",\"description\":\"请确认是否本人操作\","
				+ "\"button1\":{\"text\":\"稍后\",\"action\":\"\",\"actionType\":\"0\"},"
				+ "\"button2\":{\"text\":\"去验证\",\"action\":\"/oauth/safe/verify\",\"actionType\":\"1\"}}}";
		ix.showSafetyDialog(two);
		Dialog safe = ShadowDialog.getLatestDialog();
		assertTrue(safe instanceof SafeDialog && safe.isShowing() && shadowOf(safe).isCancelable());
		assertEquals("异地登录", text(safe, "yxf_safe_title"));
		assertEquals("请确认是否本人操作", text(safe, "yxf_safe_des"));
		assertEquals(View.GONE, safe.findViewById(MResource.getIdentifier(game, "id", "yxf_safe_bt_big")).getVisibility());
		assertEquals("稍后", text(safe, "no"));
		safe.findViewById(MResource.getIdentifier(game, "id", "no")).performClick();
		assertFalse(safe.isShowing());

		ix.showSafetyDialog(two);
		safe = ShadowDialog.getLatestDialog();
		safe.findViewById(MResource.getIdentifier(game, "id", "yes")).performClick();
		assertFalse(safe.isShowing());
		Intent web = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(FloatWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://sdk4.gamesdk.example/oauth/safe/verify", web.getStringExtra("url"));

		// 一个按钮，不可取消：在游戏外打开链接
		ix.showSafetyDialog("{\"code\":3,\"popupWindowType\":1,\"popupWindow\":{\"title\":\"账号冻结\",\"description\":\"请联系客服\","
				+ "\"button1\":{\"text\":\"联系客服\",\"action\":\"https://kf.example/\",\"actionType\":\"2\"}}}");
		safe = ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(safe).isCancelable());
		assertEquals("联系客服", text(safe, "yxf_safe_bt_big"));
		safe.findViewById(MResource.getIdentifier(game, "id", "yxf_safe_bt_big")).performClick();
		Intent out = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("https://kf.example/", out.getDataString());
	}

	private static WebJsBridge bridge(FloatWebActivity page) {
		WebView wv = page.findViewById(MResource.getIdentifier(page, "id", "wx"));
		return (WebJsBridge) shadowOf(wv).getJavascriptInterface("ix");
	}

	private String text(Dialog d, String id) {
		return ((TextView) d.findViewById(MResource.getIdentifier(game, "id", id))).getText().toString();
	}
}
