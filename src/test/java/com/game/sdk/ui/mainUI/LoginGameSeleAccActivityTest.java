package com.game.sdk.ui.mainUI;

import static com.game.sdk.LoginFlow.view;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.game.sdk.GameSDKApi;
import com.game.sdk.LoginFlow;
import com.game.sdk.util.TokenKit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Stubs;

/** 一个手机号下有两个游戏账号：在选择器里点选第二个登录；下次用手机 token 登录时自动选上次的账号 */
@RunWith(RobolectricTestRunner.class)
public class LoginGameSeleAccActivityTest {
	@Rule
	public final LoginFlow flow = new LoginFlow();

	@Test
	public void picksTheSecondAccountBehindThePhone() throws Exception {
		Stubs.control("account?username=dave01&password=pw1111&mobile=13900139000", null);
		String id = Stubs.control("account?username=dave02&password=pw2222&mobile=13900139000", null);
		LoginPhoneActivity phonePage = flow.showLogin(LoginPhoneActivity.class);
		LoginFlow.<EditText>view(phonePage, "et_phone").setText("13900139000");
		Button send = view(phonePage, "bt_vetify");
		send.performClick();
		Stubs.until(() -> send.getText().toString().endsWith("s"));
		LoginFlow.<EditText>view(phonePage, "et_vetify").setText(Stubs.code("13900139000"));
		view(phonePage, "btn_login").performClick();

		LoginGameSeleAccActivity page = LoginFlow.next(LoginGameSeleAccActivity.class);
		View picker = view(page, "picker");
		float x = picker.getWidth() / 2f, y = picker.getHeight() * 5 / 6f; // 点下面一行
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		view(page, "btn_login").performClick();
		assertEquals(id, flow.welcome("dave02").userId);

		GameSDKApi.getInstance(flow.game).LoginOut(false);
		flow.showLogin(LoginPhoneActivity.class);
		LoginFlow.next(LoginGameSeleAccActivity.class);
		assertEquals(id, flow.welcome("dave02").userId);

		// 上次选的账号已不在这个手机号下：不自动登录，显示选择器
		GameSDKApi.getInstance(flow.game).LoginOut(false);
		TokenKit.saveUserInfo(flow.game, "dave09", "13900139000", TokenKit.getLastLoginInfo(flow.game, "phone").getString("token"));
		flow.showLogin(LoginPhoneActivity.class);
		assertEquals(View.VISIBLE, view(LoginFlow.next(LoginGameSeleAccActivity.class), "rl_login_register").getVisibility());
	}
}
