package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.ui.dialog.ShowLoginAnimDialog;
import com.game.sdk.ui.mainUI.LoginPhoneActivity;
import com.game.sdk.ui.mainUI.LoginPwdActivity;
import com.game.sdk.util.MResource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Stubs;

/**
 * 测试一方（@Rule）：游戏页面调起 SDK 登录（OnLoginListener 记下回调），跟随 SDK 打开的页面，放完欢迎动画
 */
public class LoginFlow extends ExternalResource implements OnLoginListener {
	public final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	public final List<LogincallBack> success = new ArrayList<>();

	/** 新的 SDK 实例（SDK 的静态状态会从上一个测试留下），替身服务器清空 */
	@Override
	protected void before() throws Exception {
		Stubs.start();
		Stubs.reset();
		after();
		GameSDKApi.getInstance(game);
	}

	/** 登出并丢掉 SDK 的静态状态（TestSdk.reset） */
	@Override
	protected void after() {
		TestSdk.reset(game);
	}

	/** 游戏调起登录：版本检查之后打开的登录页 */
	public <T extends Activity> T showLogin(Class<T> page) throws Exception {
		GameSDKApi.getInstance(game).showLogin(game, this);
		return next(page);
	}

	/** 等 SDK 打开的下一个页面，并把它启动起来 */
	public static <T extends Activity> T next(Class<T> page) throws Exception {
		Intent intent = started();
		assertEquals(page.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/** 等手机号登录页，点 ll_pwd_back 转到账号登录页 */
	public static LoginPwdActivity pwdPage() throws Exception {
		view(next(LoginPhoneActivity.class), "ll_pwd_back").performClick();
		return next(LoginPwdActivity.class);
	}

	/** 在账号登录页填入账号、密码，点登录 */
	public static void enter(LoginPwdActivity page, String name, String pwd) {
		LoginFlow.<EditText>view(page, "et_account").setText(name);
		LoginFlow.<EditText>view(page, "et_pwd").setText(pwd);
		view(page, "btn_login").performClick();
	}

	/** 等 SDK 发出的下一个 startActivity */
	public static Intent started() throws Exception {
		Intent[] started = new Intent[1];
		Stubs.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0];
	}

	/** 欢迎动画显示账号名，放完后等游戏收到登录成功 */
	public LogincallBack welcome(String name) throws Exception {
		playWelcome(name);
		Stubs.until(() -> !success.isEmpty());
		return success.remove(0);
	}

	/** 等欢迎动画（显示账号名）并放完 */
	public void playWelcome(String name) throws Exception {
		Dialog anim = dialog(ShowLoginAnimDialog.class);
		assertEquals(name, LoginFlow.<TextView>view(anim, "tv_name1").getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
	}

	/** 等某类对话框显示出来 */
	public static Dialog dialog(Class<? extends Dialog> type) throws Exception {
		Dialog[] shown = new Dialog[1];
		Stubs.until(() -> type.isInstance(shown[0] = ShadowDialog.getLatestDialog()) && shown[0].isShowing());
		return shown[0];
	}

	/** 按名字找视图（SDK 用 MResource 按名字找） */
	public static <T extends View> T view(View root, String id) {
		return root.findViewById(MResource.getIdentifier(root.getContext(), "id", id));
	}

	public static <T extends View> T view(Activity page, String id) {
		return view(page.getWindow().getDecorView(), id);
	}

	public static <T extends View> T view(Dialog dialog, String id) {
		return view(dialog.getWindow().getDecorView(), id);
	}

	@Override
	public void loginSuccess(LogincallBack logincallBack) {
		success.add(logincallBack);
	}

	@Override
	public void loginError(LoginErrorMsg errorMsg) {
	}
}
