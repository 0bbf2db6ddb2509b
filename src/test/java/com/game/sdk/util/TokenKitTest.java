package com.game.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.game.sdk.GameSDKApi;
import com.game.sdk.ui.mainUI.LoginPhoneActivity;
import com.game.sdk.ui.mainUI.LoginPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 保存的账号与最后一次登录：showUiLogin 据此打开登录页，登录页据此填入账号 */
@RunWith(RobolectricTestRunner.class)
public class TokenKitTest {

	@Test
	public void lastLoginPicksTheLoginScreen() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
		GameSDKApi api = GameSDKApi.getInstance(act);

		// 没有登录过：手机登录页
		api.showUiLogin();
		assertEquals(LoginPhoneActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

		// 账号登录后：账号登录页，带账号和 token
		TokenKit.saveUserInfo(act, "alice", "", "tok-a");
		api.showUiLogin();
		Intent pwd = shadowOf(act).getNextStartedActivity();
		assertEquals(LoginPwdActivity.class.getName(), pwd.getComponent().getClassName());
		assertEquals("alice", pwd.getStringExtra("username"));
		assertEquals("tok-a", pwd.getStringExtra("token"));

		// 手机登录（选了账号 bob）后：手机登录页；账号登录页仍能取到 alice
		TokenKit.saveUserInfo(act, "bob", "13800138000", "ptok");
		api.showUiLogin();
		Intent phone = shadowOf(act).getNextStartedActivity();
		assertEquals(LoginPhoneActivity.class.getName(), phone.getComponent().getClassName());
		assertEquals("13800138000", phone.getStringExtra("phone"));
		assertEquals("ptok", phone.getStringExtra("token"));
		assertEquals("bob", TokenKit.getLastLoginInfo(act, "phone").optString("select_username"));
		assertEquals("alice", TokenKit.getLastLoginInfo(act, "user").optString("username"));

		// 登录失败清空 token：同一账号不重复保存
		TokenKit.add(act, "alice", "", "");
		assertEquals("", TokenKit.getLastLoginInfo(act, "user").optString("token"));
		assertEquals(2, TokenKit.getUserInfo(act).length());
		api.LoginOut(false);
	}
}
