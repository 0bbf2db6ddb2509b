package com.belsanex.cn.ganga.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belsanex.cn.ganga.base.ComReq;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.game.sdk.GameSDKApi;
import com.game.sdk.LoginFlow;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.ui.mainUI.LoginPwdActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class SFOnlineHelperTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void comReqRoundTripAndFailure() throws Exception {
		Stubs.start();
		IPW body = new IPW();
		for (String s : new String[] { "10001", "r1", "600", "z1", "o1" }) {
			body.writeUTF8WithLength(s, 2);
		}
		final IPR[] sign = new IPR[1];
		new ComReq().request(activity, body, 492, 493, (result, b, error) -> sign[0] = b);
		Stubs.until(() -> sign[0] != null);
		assertEquals(0, sign[0].readU8());
		assertEquals(32, sign[0].readUTF8AsStringWithLength(2).length());
		// 应答中没有所等的消息类型
		final String[] error = new String[1];
		new ComReq().request(activity, new IPW(), 490, 999, (result, b, e) -> error[0] = result ? "" : e);
		Stubs.until(() -> error[0] != null);
		assertFalse(error[0].isEmpty());
	}

	@Test
	public void onCreateReportsInitSuccessThroughAdapter() throws Exception {
		final String[] state = new String[1];
		SFOnlineHelper.onCreate(activity, (s, msg) -> state[0] = s);
		Stubs.until(() -> state[0] != null);
		assertEquals("success", state[0]);
	}

	@Test
	public void exitLeavesItToTheGame() {
		final boolean[] asked = new boolean[1];
		SFOnlineHelper.exit(activity, new SFOnlineExitListener() {
			@Override
			public void onSDKExit(boolean b) {
				fail();
			}

			@Override
			public void onNoExiterProvide() {
				asked[0] = true;
			}
		});
		assertTrue(asked[0]);
	}

	@Test
	public void payAfterLoginOpensPayPage() throws Exception {
		Stubs.start();
		Stubs.reset();
		String id = Stubs.control("account?username=chan_user&password=pw123456", null);
		SFOnlineHelper.onCreate(activity, (s, msg) -> { });
		final SFOnlineUser[] user = new SFOnlineUser[1];
		SFOnlineHelper.setLoginListener(activity, new SFOnlineLoginListener() {
			public void onLoginSuccess(SFOnlineUser u, Object p) { user[0] = u; }
			public void onLoginFailed(String error, Object p) { fail(error); }
			public void onLogout(Object p) { }
		});
		SFOnlineHelper.login(activity, "Login");
		LoginFlow.enter(Robolectric.buildActivity(LoginPwdActivity.class).setup().get(), "chan_user", "pw123456");
		Stubs.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // 登录动画
			return user[0] != null;
		});
		assertEquals(id, user[0].getChannelUserId()); // 渠道替身由发布层会话算出

		SFOnlineHelper.setRoleData(activity, "r9", "hero", "7", "s2", "zone2");
		final String[] order = new String[1];
		SFOnlineHelper.pay(activity, 600, "gems", 1, "info", "", new SFOnlinePayResultListener() {
			public void onOderNo(String orderNo) { order[0] = orderNo; }
			public void onSuccess(String msg) { }
			public void onFailed(String error) { fail(error); }
		});
		final Intent[] page = new Intent[1];
		Stubs.until(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null && FloatWebActivity.class.getName().equals(i.getComponent().getClassName())) page[0] = i;
			return page[0] != null;
		});
		String url = page[0].getStringExtra("url");
		assertTrue(url, url.matches("https://sdk4\\.paygate\\.example/cp/s2/r9/6/" + order[0] + "/gems/001/[0-9a-f]{32}/" + id));
		GameSDKApi.getInstance(activity).LoginOut(false);
		shadowOf(Looper.getMainLooper()).idle(); // 浮标窗口移除完毕，免得留给下一个测试
	}
}
