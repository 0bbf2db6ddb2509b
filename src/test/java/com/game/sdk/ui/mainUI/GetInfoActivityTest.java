package com.game.sdk.ui.mainUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.TestSdk;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.MResource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.Stubs;

/** 角色信息页：五个按钮各以自己的 trackingId 上报填写的角色，页面显示提交内容和服务器的结果 */
@RunWith(RobolectricTestRunner.class)
public class GetInfoActivityTest {
	private static final String ADD_ROLE = "/sdkapi/members/addRoleInfo";
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void logout() {
		TestSdk.reset(game);
	}

	@Test
	public void eachButtonReportsRoleWithItsTrackingId() throws Exception {
		Stubs.start();
		Stubs.reset();
		TestSdk.login(game, "role_user");
		GetInfoActivity page = Robolectric.buildActivity(GetInfoActivity.class).setup().get();
		String[][] fields = { { "role_name", "剑圣" }, { "level", "12" }, { "service_id", "s1" }, { "service_name", "一区" }, { "vip", "3" }, { "roleid", "r9" } };
		for (String[] f : fields) ((EditText) page.findViewById(MResource.getIdentifier(page, "id", f[0]))).setText(f[1]);
		TextView info = page.findViewById(MResource.getIdentifier(page, "id", "info"));
		String[] buttons = { "one", "two", "three", "four", "five" };
		for (int i = 0; i < buttons.length; i++) {
			page.findViewById(MResource.getIdentifier(page, "id", buttons[i])).performClick();
			Stubs.until(() -> info.getText().toString().contains("返回结果"));
			assertTrue(info.getText().toString().contains("RoleResult{code=0, msg='success'}"));
			assertEquals(i + 1, TestSdk.received(ADD_ROLE).getJSONObject(i).getInt("trackingId"));
		}
		JSONObject sent = TestSdk.received(ADD_ROLE).getJSONObject(0);
		assertEquals("r9|剑圣|s1|一区|12|3|role_user|1001", sent.getString("roleid") + "|" + sent.getString("rolename") + "|" + sent.getString("serverid") + "|"
				+ sent.getString("servername") + "|" + sent.getString("level") + "|" + sent.getString("vipLevel") + "|" + sent.getString("username") + "|" + sent.getString("gameid"));
		assertTrue(info.getText().toString().contains("\"trackingId\":5"));

		// 服务器拒绝时显示它的消息
		Stubs.answer(ADD_ROLE, "{\"code\":1,\"message\":\"角色信息不完整\"}");
		page.findViewById(MResource.getIdentifier(page, "id", "one")).performClick();
		Stubs.until(() -> info.getText().toString().contains("返回结果"));
		assertTrue(info.getText().toString().contains("RoleResult{code=1, msg='角色信息不完整'}"));

		// 提交成功，而结果交回主线程之前另一个请求失败（DialogUtil.flag）：照样显示成功
		Stubs.answer(ADD_ROLE, "{\"code\":0,\"message\":\"success\"}");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			page.findViewById(MResource.getIdentifier(page, "id", "one")).performClick();
		} finally {
			ShadowPausedAsyncTask.overrideExecutor(null);
		}
		DialogUtil.flag = true;
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(info.getText().toString().endsWith("RoleResult{code=0, msg='success'}"));
	}
}
