package com.game.sdk.ui.mainUI;

import static com.game.sdk.LoginFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.LoginFlow;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.util.Tip;
import com.game.sdk.util.TokenKit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Stubs;

/** 账号密码登录：空账号提示，保存的账号下拉（删除、选取），登录成功后下次用保存的 token 自动登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdActivityTest {
	@Rule
	public final LoginFlow flow = new LoginFlow();

	@Test
	public void logsInByPasswordThenBySavedToken() throws Exception {
		String id = Stubs.control("account?username=alice01&password=pw1234", null);
		TokenKit.saveUserInfo(flow.game, "bob0001", "", "tok-b");
		TokenKit.saveUserInfo(flow.game, "alice01", "", "");
		LoginPwdActivity page = flow.showLogin(LoginPwdActivity.class);
		EditText account = view(page, "et_account"), pwd = view(page, "et_pwd");
		assertEquals("alice01", account.getText().toString());

		account.setText("");
		view(page, "btn_login").performClick();
		assertEquals(Tip.USERNAME_EMPTY, ShadowToast.getTextOfLatestToast());

		// 下拉列表：删掉 bob0001，选 alice01
		view(page, "iv_userselect").performClick();
		ListView lv = view(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "lv_pw");
		assertEquals(2, lv.getAdapter().getCount());
		view(lv.getAdapter().getView(1, null, lv), "ib_delete").performClick();
		assertEquals(1, lv.getAdapter().getCount());
		assertFalse(TokenKit.getUserInfo(page).toString().contains("bob0001")); // 保存的账号也删掉
		lv.performItemClick(null, 0, 0);
		assertEquals("alice01", account.getText().toString());

		pwd.setText("pw1234");
		view(page, "btn_login").performClick();
		LogincallBack first = flow.welcome("alice01");
		assertEquals("alice01", first.username);
		assertEquals(id, first.userId);
		assertNotNull(first.udtoken);

		// 下次登录：保存的 token 自动登录（loginbytoken），不需输入
		String token = TokenKit.getLastLoginInfo(page, "user").getString("token");
		GameSDKApi.getInstance(flow.game).LoginOut(false);
		flow.showLogin(LoginPwdActivity.class);
		assertEquals(id, flow.welcome("alice01").userId);
		JSONObject byToken = Stubs.received("/sdkapi/apiv2/loginbytoken").getJSONObject(0);
		assertEquals("alice01", byToken.getString("username"));
		assertEquals(token, byToken.getString("token"));
	}
}
