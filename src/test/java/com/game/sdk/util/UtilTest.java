package com.game.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.ui.mainUI.FloatWebActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void phoneRule() {
		assertTrue(Util.isPhoneRule("13800138000"));
		assertFalse(Util.isPhoneRule(null));
		assertFalse(Util.isPhoneRule("12800138000"));
		assertFalse(Util.isPhoneRule("1380013800a"));
	}

	/** 缺支付参数时提示且不打开支付页；参数齐全时打开支付页 */
	@Test
	public void payParamsCheckedBeforeThePayPage() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
		GameSDKApi api = GameSDKApi.getInstance(act);
		SDKAppService.isLogin = true;
		HashMap<String, Object> params = new HashMap<>();
		params.put("roleId", "r1");
		params.put("money", "6");
		params.put("serverId", "s1");
		params.put("productName", "gem");
		params.put("productDesc", "60 gems/月卡");
		params.put("attach", "a1");
		params.put("uId", "u1");
		api.showPay(act, params);
		assertEquals("支付参数sign不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).getNextStartedActivity());

		params.put("sign", "sg");
		api.showPay(act, params);
		Intent pay = shadowOf(act).getNextStartedActivity();
		assertEquals(FloatWebActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("https://sdk4.paygate.example/cp/s1/r1/6/a1/gem/60%20gems%2F%E6%9C%88%E5%8D%A1/sg/u1", pay.getStringExtra("url"));
		api.LoginOut(false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 加载框已显示时再次显示（两种重载）不另开一个：关掉之后没有留在屏幕上的 */
	@Test
	public void loadingDialogShownOnceAndDismissed() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		DialogUtil.showDialog(act, "正在登录");
		DialogUtil.showDialog(act, "正在登录");
		DialogUtil.showDialog(act, true, "正在查询");
		DialogUtil.dismissDialog();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse(d.isShowing());
		}
	}
}
