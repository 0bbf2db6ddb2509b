package com.game.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.ui.dialog.SafeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Stubs;

/** 接口应答带安全提示（code 3 + popupWindow）时弹出 SafeDialog，普通应答不弹 */
@RunWith(RobolectricTestRunner.class)
public class V2SafeTest {

	@Test
	public void safetyAnswerRaisesSafeDialog() throws Exception {
		Stubs.start();
		Stubs.reset();
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		GameSDKApi.currAct = act;

		sendSms(act);
		assertNull(ShadowDialog.getLatestDialog());

		Stubs.answer("/sdkapi/members/sendSMS", "{\"code\":3,\"popupWindowType\":1,\"popupWindow\":{\"title\":\"账号存在风险\","
				+ "\"description\":\"请联系客服\",\"button1\":{\"text\":\"知道了\",\"action\":\"\",\"actionType\":\"0\"}}}");
		sendSms(act);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SafeDialog && dialog.isShowing());
		assertEquals("账号存在风险", ((TextView) dialog.findViewById(MResource.getIdentifier(act, "id", "yxf_safe_title"))).getText().toString());
		dialog.findViewById(MResource.getIdentifier(act, "id", "yxf_safe_bt_big")).performClick();
		assertFalse(dialog.isShowing());
		Stubs.reset();
	}

	/** 像应用一样在工作线程请求（GetDataImpl 在该线程调 V2Safe.handle） */
	private static void sendSms(final Activity act) throws Exception {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				GetDataImpl.getInstance(act).getMobileSms("{\"mobile\":\"13800138000\"}");
			}
		});
		t.start();
		t.join();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
