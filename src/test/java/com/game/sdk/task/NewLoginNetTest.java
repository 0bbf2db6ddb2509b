package com.game.sdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.game.sdk.domain.NewLoginBean;
import com.game.sdk.util.GetDataImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class NewLoginNetTest {

	@Test
	public void logsInQuickRegisteredAccountAndRefusesWrongPassword() throws Exception {
		Stubs.start();
		Stubs.reset();
		GetDataImpl api = GetDataImpl.getInstance(RuntimeEnvironment.getApplication());
		String name = api.quickAccountPwd("").username;
		NewLoginBean reg = NewLoginBean.parseJson(api.quickLogin(new JSONObject().put("username", name).put("password", "pw1234").toString()));
		assertEquals(0, reg.getCode());

		NewLoginBean[] got = new NewLoginBean[2];
		NewLoginNet.callLoginWith_UserName_PWD(name, "pw1234", b -> got[0] = b);
		NewLoginNet.callLoginWith_UserName_PWD(name, "wrong", b -> got[1] = b);
		Stubs.until(() -> got[0] != null && got[1] != null);
		assertEquals(0, got[0].getCode());
		assertEquals(name, got[0].getData().getGameUsername());
		assertEquals(reg.getData().getGameUserid(), got[0].getData().getGameUserid());
		assertFalse(got[0].getData().getCpToken().isEmpty());
		assertEquals(1, got[1].getCode());
		assertEquals("用户名或密码错误", got[1].getMessage());
		assertNull(got[1].getData());
	}
}
