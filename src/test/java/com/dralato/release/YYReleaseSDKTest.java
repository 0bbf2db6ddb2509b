package com.dralato.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.newnet.YYHttp;
import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;
import com.dralato.release.net.newnet.interfaces.YYNetCallBack;
import com.dralato.release.platform.YXFPlatform;
import com.dralato.release.platform.yxf.NetHandle;
import com.dralato.release.service.LoginService;
import com.game.sdk.LoginFlow;
import com.game.sdk.SDKAppService;
import com.game.sdk.TestSdk;
import com.game.sdk.ui.dialog.ChooseExitDialog;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.ui.weight.WebJsBridge;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class YYReleaseSDKTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final Rec cb = new Rec();
	private final YYReleaseSDK sdk = YYReleaseSDK.getInstance();

	@Before
	public void start() throws Exception {
		Stubs.start();
		Stubs.reset();
		TestSdk.reset(activity);
	}

	@After
	public void clean() {
		sdk.onSdkDestory(activity);
		TestSdk.reset(activity);
	}

	@Test
	public void initReportsSuccess() {
		sdk.sdkInit(activity, cb);
		assertEquals("[initSuccess]", cb.events.toString());
	}

	@Test
	public void loginOnSdkScreenGivesReleaseUidThenLogout() throws Exception {
		String id = Stubs.control("account?username=rel_user&password=pw123456", null);
		UserInfoModel user = login("rel_user", "pw123456");
		assertEquals(id, user.id);
		assertEquals("rel_user", user.userName);
		assertEquals("2001", user.appId);
		assertEquals("4", user.pid);
		assertTrue(user.sessionId.startsWith(id + "."));
		// 发布服务器拒绝未知的登录 token
		final String[] fail = new String[1];
		NetHandle.getuid("2001", "4", "wrong", new LoginService.GameLoginListener() {
			public void LoginSuccess(UserInfoModel u) { fail[0] = "success"; }
			public void LoginFail(String msg) { fail[0] = msg; }
		});
		Stubs.until(() -> fail[0] != null);
		assertEquals("token 无效", fail[0]);

		sdk.onSdkLogOut(activity, null, cb);
		assertEquals("logoutSuccess", cb.last());
		assertFalse(SDKAppService.isLogin);
	}

	@Test
	public void payOpensPageWithReleaseSignAndReportsStatus() throws Exception {
		Stubs.control("account?username=payer&password=pw123456", null);
		UserInfoModel user = login("payer", "pw123456");
		GamePayInfo pay = new GamePayInfo();
		pay.setMoney("600");
		pay.setCpOrderId("o77");
		pay.setProductName("gems");
		pay.setProductId("001");
		sdk.doPay(activity, role(), pay, cb);
		Intent page = LoginFlow.started();
		assertEquals(FloatWebActivity.class.getName(), page.getComponent().getClassName());
		JSONObject asked = Stubs.received("/release/sign").getJSONObject(0);
		assertEquals("6", asked.getString("money"));
		assertEquals("o77", asked.getString("cpOrderId"));
		assertEquals(user.id, asked.getString("uid"));
		String url = page.getStringExtra("url");
		assertTrue(url, url.matches("https://sdk4\\.paygate\\.example/cp/s2/r9/6/o77/gems/001/[0-9a-f]{32}/" + user.id));

		WebJsBridge ix = new WebJsBridge(Robolectric.buildActivity(FloatWebActivity.class, page).setup().get());
		ix.onPayStatusChange("o77", "0");
		assertEquals("paySuccess", cb.last());
		ix.onPayStatusChange("o77", "1");
		assertEquals("onError 3 PAY_FAIL", cb.last());
	}

	@Test
	public void roleDataReachesAddRoleInfo() throws Exception {
		Stubs.control("account?username=roler&password=pw123456", null);
		login("roler", "pw123456");
		GameInfo role = role();
		sdk.createRole(activity, role, cb);
		Stubs.until(() -> "createRoleSuccess".equals(cb.last()));
		sdk.setGameInfo(activity, role, true, cb);
		Stubs.until(() -> "setGameInfoSuccess".equals(cb.last()));
		sdk.levelUpdate(activity, role);
		Stubs.until(() -> TestSdk.received("/sdkapi/members/addRoleInfo").length() == 3);
		JSONArray got = TestSdk.received("/sdkapi/members/addRoleInfo");
		for (int i = 0; i < 3; i++) {
			assertEquals(new int[] { 1, 3, 4 }[i], got.getJSONObject(i).getInt("trackingId"));
			assertEquals("r9", got.getJSONObject(i).getString("roleid"));
			assertEquals("s2", got.getJSONObject(i).getString("serverid"));
		}
		// 服务器拒绝时回调 onError(4, 服务器的消息)
		Stubs.answer("/sdkapi/members/addRoleInfo", "{\"code\":1,\"message\":\"角色无效\"}");
		sdk.createRole(activity, role, cb);
		Stubs.until(() -> "onError 4 角色无效".equals(cb.last()));
	}

	@Test
	public void backKeyShowsSdkExitDialogAndSdkExitEndsApp() throws Exception {
		final int[] exits = new int[1];
		for (String button : new String[] { "no", "yes" }) {
			sdk.onBackKey(activity, () -> exits[0]++);
			Dialog dialog = LoginFlow.dialog(ChooseExitDialog.class);
			LoginFlow.<View>view(dialog, button).performClick();
			assertFalse(dialog.isShowing());
		}
		assertEquals(1, exits[0]);

		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			sdk.onSdkExit(activity, new GameInfo(), cb);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tokenAndHttpCallsReachReleaseServer() throws Exception {
		YXFPlatform platform = new YXFPlatform();
		platform.init(activity, (isLogin, user) -> { }, cb);
		final String[] token = new String[1];
		platform.getToken("ext1", t -> token[0] = t);
		Stubs.until(() -> token[0] != null);
		assertTrue(token[0].matches("[0-9a-f]{32}"));
		JSONObject asked = Stubs.received("/release/token").getJSONObject(0);
		assertEquals("2001", asked.getString("appId"));
		assertEquals("ext1", asked.getString("extend"));
		Stubs.answer("/release/token", "{\"code\":1}");
		platform.getToken("ext1", t -> fail());
		Stubs.until(() -> "登陆异常".equals(ShadowToast.getTextOfLatestToast()));

		Map<String, String> params = new HashMap<>();
		params.put("appId", "2001");
		params.put("platformId", "4");
		params.put("extend", "a+b&c=d 一");
		final List<String> out = new ArrayList<>();
		YYNetCallBack http = new YYNetCallBack() {
			public void onSucces(RResult r) { out.add(r.body); }
			public void onFail(RError e) { out.add("fail " + e.msg); }
		};
		YYHttp.Post("https://release.example/release/token", params, http);
		Stubs.until(() -> out.size() == 1);
		assertEquals("a+b&c=d 一", Stubs.received("/release/token").getJSONObject(2).getString("extend"));
		YYHttp.Get("https://release.example/release/sign?appId=2001", http);
		Stubs.until(() -> out.size() == 2);
		assertTrue(out.get(1), new JSONObject(out.get(1)).getString("sign").matches("[0-9a-f]{32}"));
		YYHttp.Get("https://release.example/none", http);
		Stubs.until(() -> out.size() == 3);
		assertEquals("fail java.io.IOException: HTTP 404", out.get(2));
	}

	/** SDK 登录界面：从手机号登录切到账号密码登录，输入后点登录，等到 loginSuccess */
	private UserInfoModel login(String name, String pwd) throws Exception {
		sdk.sdkLogin(activity, cb);
		LoginFlow.enter(LoginFlow.pwdPage(), name, pwd);
		Stubs.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // 欢迎动画
			return cb.user != null;
		});
		return cb.user;
	}

	private static GameInfo role() {
		GameInfo role = new GameInfo();
		role.setRoleId("r9");
		role.setRoleName("hero");
		role.setRoleLevel("7");
		role.setServerId("s2");
		role.setZoneName("zone2");
		return role;
	}

	static class Rec implements ICallback {
		final List<String> events = new ArrayList<>();
		UserInfoModel user;

		String last() {
			return events.isEmpty() ? null : events.get(events.size() - 1);
		}

		public void initSuccess() { events.add("initSuccess"); }
		public void onError(int code, String info) { events.add("onError " + code + " " + info); }
		public void loginSuccess(UserInfoModel u) { user = u; events.add("loginSuccess"); }
		public void logoutSuccess() { events.add("logoutSuccess"); }
		public void paySuccess(String orderId) { events.add("paySuccess"); }
		public void setGameInfoSuccess(String info) { events.add("setGameInfoSuccess"); }
		public void createRoleSuccess() { events.add("createRoleSuccess"); }
		public void exitSuccess() { events.add("exitSuccess"); }
	}
}
