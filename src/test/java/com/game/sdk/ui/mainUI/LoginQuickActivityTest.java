package com.game.sdk.ui.mainUI;

import static com.game.sdk.LoginFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.LoginFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Stubs;

/** 快速注册：服务器给出账号名，显示密码强度，注册后进入结果页；点"绑定手机"登录并打开绑定手机页 */
@RunWith(RobolectricTestRunner.class)
public class LoginQuickActivityTest {
	@Rule
	public final LoginFlow flow = new LoginFlow();

	@Test
	public void registersLogsInAndOpensBindPhone() throws Exception {
		view(flow.showLogin(LoginPhoneActivity.class), "ll_quick_back").performClick();
		LoginQuickActivity page = LoginFlow.next(LoginQuickActivity.class);
		EditText account = view(page, "et_account");
		Stubs.until(() -> account.length() > 0);
		String name = account.getText().toString();
		LoginFlow.<EditText>view(page, "et_pwd").setText("Abc123def45");
		assertEquals("强", LoginFlow.<TextView>view(page, "yxf_pwd_strong").getText().toString());
		view(page, "btn_login").performClick();
		String points = page.getSharedPreferences("buried_point", 0).getString("buried_point", "");
		assertTrue(points, points.contains("\"username\":\"" + name + "\"") && !points.contains("Abc123def45")); // 埋点记账号，不记密码

		LoginQuickResultActivity result = LoginFlow.next(LoginQuickResultActivity.class);
		assertEquals(name, LoginFlow.<TextView>view(result, "tv_pwd_email_name_value").getText().toString());
		TextView text = view(result, "yxf_regis_succ_text");
		Spanned bind = (Spanned) text.getText();
		bind.getSpans(0, bind.length(), ClickableSpan.class)[0].onClick(text);
		assertEquals(name, flow.welcome(name).username);
		assertEquals("Abc123def45", Stubs.received("/sdkapi/apiv2/reguser").getJSONObject(0).getString("password"));
		Intent bindPhone = LoginFlow.started();
		assertEquals(FloatWebActivity.class.getName(), bindPhone.getComponent().getClassName());
		assertEquals("https://sdk4.platform.example/oauth/user/bind_phone/1", bindPhone.getStringExtra("url"));
	}
}
