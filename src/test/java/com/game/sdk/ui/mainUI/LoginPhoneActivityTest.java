package com.game.sdk.ui.mainUI;

import static com.game.sdk.LoginFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.EditText;

import com.game.sdk.GameSDKApi;
import com.game.sdk.LoginFlow;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.ui.dialog.ShowVertifyVoiceDialog;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.Tip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Stubs;

/** 手机号 + 短信验证码登录（号码格式错一次、倒计时、语音验证码），下次用保存的手机 token 自动登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {
	@Rule
	public final LoginFlow flow = new LoginFlow();

	@Test
	public void logsInBySmsCodeThenBySavedPhoneToken() throws Exception {
		LoginPhoneActivity page = flow.showLogin(LoginPhoneActivity.class);
		EditText phone = view(page, "et_phone"), code = view(page, "et_vetify");
		Button send = view(page, "bt_vetify");

		phone.setText("1380013800");
		send.performClick();
		assertEquals(Tip.PHONE_FALSE, ShadowToast.getTextOfLatestToast());

		phone.setText("13800138000");
		send.performClick();
		Stubs.until(() -> send.getText().toString().matches("\\d+s"));
		assertFalse(send.isClickable());
		assertEquals(4, Stubs.code("13800138000").length());

		// 语音验证码：确认后重新发送到同一号码
		view(page, "tv_protocol").performClick();
		view(LoginFlow.dialog(ShowVertifyVoiceDialog.class), "btn_yes").performClick();
		Stubs.until(() -> !DialogUtil.isShowing());
		assertEquals(1, Stubs.received("/sdkapi/members/sendVoiceVerifyCode").length());

		code.setText(Stubs.code("13800138000"));
		view(page, "btn_login").performClick();
		LogincallBack first = flow.welcome("m13800138000");
		assertEquals("m13800138000", first.username);
		assertEquals(1, Stubs.received("/sdkapi/apiv2/loginbyphonetoken").length());

		GameSDKApi.getInstance(flow.game).LoginOut(false);
		flow.showLogin(LoginPhoneActivity.class);
		assertEquals(first.userId, flow.welcome("m13800138000").userId);
		assertEquals("13800138000", Stubs.received("/sdkapi/apiv2/loginPhoneToken").getJSONObject(0).getString("mobile"));
	}
}
