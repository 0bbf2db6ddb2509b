package com.game.sdk.ui.mainUI;

import static com.game.sdk.LoginFlow.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.LoginFlow;
import com.game.sdk.util.Tip;
import com.game.sdk.util.TokenKit;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Stubs;

/** 忘记密码：账号 + 图片验证码查到绑定的手机（漏填验证码一次），短信验证码改密码，回到账号登录页用新密码登录 */
@RunWith(RobolectricTestRunner.class)
public class ForgetChoseActivityTest {
	@Rule
	public final LoginFlow flow = new LoginFlow();

	@Test
	public void resetsPasswordByBoundPhone() throws Exception {
		String id = Stubs.control("account?username=carol01&password=oldpw1&mobile=13700137000", null);
		TokenKit.saveUserInfo(flow.game, "carol01", "", "");
		view(flow.showLogin(LoginPwdActivity.class), "bt_forget").performClick();
		view(LoginFlow.next(ForgetChoseActivity.class), "rl_forget_pwd").performClick();

		ForgetPwdActivity find = LoginFlow.next(ForgetPwdActivity.class);
		ImageView captcha = view(find, "iv_code");
		Stubs.until(() -> captcha.getDrawable() != null);
		LoginFlow.<EditText>view(find, "username").setText("carol01");
		view(find, "submit").performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		LoginFlow.<EditText>view(find, "et_code").setText(Stubs.code(String.valueOf((long) ReflectionHelpers.getField(find, "commitKey"))));
		view(find, "submit").performClick();

		ForgetPwdPhoneActivity reset = LoginFlow.next(ForgetPwdPhoneActivity.class);
		assertEquals("已向137****7000发送验证码，请注意查收", LoginFlow.<TextView>view(reset, "tv_pwd_phone_title").getText().toString());
		view(reset, "bt_vetify").performClick();
		Stubs.until(() -> LoginFlow.<TextView>view(reset, "bt_vetify").getText().toString().endsWith("s"));
		LoginFlow.<EditText>view(reset, "et_vetify").setText(Stubs.code("13700137000"));
		LoginFlow.<EditText>view(reset, "et_pwd").setText("newpw22");
		view(reset, "btn_login").performClick();
		Stubs.until(() -> Tip.PASSWORD_RESET_SUCC.equals(ShadowToast.getTextOfLatestToast()));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LoginPwdActivity login = LoginFlow.next(LoginPwdActivity.class);
		LoginFlow.<EditText>view(login, "et_account").setText("carol01");
		LoginFlow.<EditText>view(login, "et_pwd").setText("newpw22");
		view(login, "btn_login").performClick();
		assertEquals(id, flow.welcome("carol01").userId);
	}
}
