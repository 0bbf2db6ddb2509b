package com.calvinex.hy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.game.sdk.LoginFlow;
import com.game.sdk.SDKAppService;
import com.game.sdk.TestSdk;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.ui.mainUI.LoginPwdActivity;
import com.game.sdk.ui.weight.WebJsBridge;
import com.zenvovia.rcdz.bt.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Stubs;

/** 游戏一方（引擎替身 callNative）经 GameActivity、渠道框架、发布层、SDK 到替身服务器：登录、支付、角色数据、登出 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkJobsTest {
	private GameActivity game;
	private EgretGameEngine engine;

	@Before
	public void start() throws Exception {
		Stubs.start();
		Stubs.reset();
		TestSdk.reset(Robolectric.buildActivity(Activity.class).setup().get());
		EgretGameEngine.current = null;
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		Stubs.until(() -> EgretGameEngine.current != null);
		engine = EgretGameEngine.current;
	}

	@After
	public void stop() {
		TestSdk.reset(game);
	}

	/** loginInit → SDK 登录页；错密码一次：服务器的消息，游戏什么也没收到；再登录：游戏收到 loginInitCallBack，启动画面隐藏 */
	@Test
	public void gameLogsInOnSdkScreen() throws Exception {
		((GameLoadingView) engine.loadingView).onGameZipUpdateSuccess(); // 引擎载完游戏包：启动画面显示
		String id = Stubs.control("account?username=player1&password=pw123456", null);
		engine.callNative("loginInit", "");
		LoginPwdActivity page = LoginFlow.pwdPage();
		LoginFlow.enter(page, "player1", "wrong99");
		Stubs.until(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && "用户名或密码错误".equals(LoginFlow.<TextView>view(d, "tv_msg").getText().toString());
		});
		assertTrue(engine.received.isEmpty());
		assertEquals(View.VISIBLE, game.findViewById(R.id.splash_ll).getVisibility());

		LoginFlow.enter(page, "player1", "pw123456");
		waitLogin();
		String msg = engine.received.get(0), head = "loginInitCallBack(yijie|" + id + "|yijie|" + game.getPackageName() + "|";
		assertTrue(msg, msg.startsWith(head) && msg.endsWith("_V109)"));
		String session = new String(Base64.decode(msg.substring(head.length(), msg.length() - 6), Base64.URL_SAFE));
		assertTrue(session, session.startsWith(id + "."));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, game.findViewById(R.id.splash_ll).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.init_rl).getVisibility());
	}

	/** gamePay → 渠道下单、签名 → 支付页（角色、元、订单、签名）→ 页面报成功/失败 → 提示；空商品名：SDK 的提示 */
	@Test
	public void gamePaysOnSdkPage() throws Exception {
		String id = login("payer1");
		engine.callNative("enterGame", "2&&zone2&&r9&&hero&&7");
		engine.callNative("gamePay", "001&&&&6");
		Stubs.until(() -> "请输入商品名称".equals(ShadowToast.getTextOfLatestToast()));

		engine.callNative("gamePay", "001&&gems&&6");
		Intent intent = LoginFlow.started();
		assertEquals(FloatWebActivity.class.getName(), intent.getComponent().getClassName());
		JSONArray signs = Stubs.received("/release/sign");
		String order = signs.getJSONObject(signs.length() - 1).getString("cpOrderId");
		String url = intent.getStringExtra("url");
		assertTrue(url, url.matches("https://sdk4\\.paygate\\.example/cp/2/r9/6/" + order + "/gems/001/[0-9a-f]{32}/" + id));
		WebJsBridge page = new WebJsBridge(Robolectric.buildActivity(FloatWebActivity.class, intent).setup().get());
		page.onPayStatusChange(order, "0");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		page.onPayStatusChange(order, "1");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	/** enterGame，再 submitPlayerInfos 建角、升级、普通 → addRoleInfo trackingId 1、4、3，带角色的 id、名字、等级、区服、VIP */
	@Test
	public void gameRoleDataReachesAddRoleInfo() throws Exception {
		login("roler1");
		engine.callNative("enterGame", "2&&zone2&&r9&&hero&&7");
		for (String[] s : new String[][] { { "1", "0", "7" }, { "0", "1", "8" }, { "0", "0", "9" } }) { // 建角、升级标记，等级
			engine.callNative("submitPlayerInfos", "r9&&hero&&2&&zone2&&1700000000000&&" + s[2] + "&&0&&5&&" + s[0] + "&&" + s[1]);
		}
		List<String> keys = Arrays.asList("1/7", "4/8", "3/9");
		Map<String, JSONObject> got = new HashMap<>(); // trackingId/等级 → 收到的
		Stubs.until(() -> {
			JSONArray all = TestSdk.received("/sdkapi/members/addRoleInfo");
			for (int i = 0; i < all.length(); i++) {
				got.put(all.optJSONObject(i).optInt("trackingId") + "/" + all.optJSONObject(i).optString("level"), all.optJSONObject(i));
			}
			return got.keySet().containsAll(keys);
		});
		for (String key : keys) {
			JSONObject role = got.get(key);
			assertEquals("r9|hero|2|zone2|5", role.getString("roleid") + "|" + role.getString("rolename") + "|"
					+ role.getString("serverid") + "|" + role.getString("servername") + "|" + role.getString("vipLevel"));
		}
	}

	/** 渠道框架登出 → 2 秒后游戏收到 egretReloadGame "reload"；游戏自己的 appReloadGame 同样 */
	@Test
	public void logoutAndAppReloadReloadGame() throws Exception {
		login("leaver1");
		SFOnlineHelper.logout(game, null);
		assertFalse(SDKAppService.isLogin);
		reloadsIn2s();
		engine.callNative("appReloadGame", "");
		reloadsIn2s();
	}

	private void reloadsIn2s() {
		engine.received.clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertTrue(engine.received.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("[egretReloadGame(reload)]", engine.received.toString());
	}

	/** 游戏调 loginInit，在 SDK 的账号登录页登录 name，等游戏收到 loginInitCallBack；返回账号 id */
	private String login(String name) throws Exception {
		String id = Stubs.control("account?username=" + name + "&password=pw123456", null);
		engine.callNative("loginInit", "");
		LoginFlow.enter(LoginFlow.pwdPage(), name, "pw123456");
		waitLogin();
		return id;
	}

	private void waitLogin() throws InterruptedException {
		Stubs.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // 欢迎动画
			return !engine.received.isEmpty();
		});
		assertEquals(1, engine.received.size());
	}
}
