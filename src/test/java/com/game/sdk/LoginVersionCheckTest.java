package com.game.sdk;

import static com.game.sdk.LoginFlow.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.game.sdk.ui.dialog.ShowDownApkDialog;
import com.game.sdk.ui.dialog.ShowDowningDialog;
import com.game.sdk.ui.mainUI.LoginPhoneActivity;
import com.game.sdk.util.Constants;
import com.game.sdk.util.KeFuUtil;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Stubs;

/** 登录前的版本检查：没有新版本打开登录页；有新版本（应用内下载）下载安装包，显示进度，经 GameFileProvider 安装 */
@RunWith(RobolectricTestRunner.class)
public class LoginVersionCheckTest {
	@Rule
	public final LoginFlow flow = new LoginFlow();

	@Test
	public void noUpdateOpensLoginNewVersionIsDownloadedAndInstalled() throws Exception {
		flow.showLogin(LoginPhoneActivity.class);
		assertEquals("1", Stubs.received("/sdkapi/proclamation/getLatestVersion").getJSONObject(0).getString("currentVersion"));

		// Constants 与 FileProvider 在首次使用时各自记下外部存储目录（可能是之前某个测试的临时目录）：对齐到 Constants
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constants.FILE_PATH));
		ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
		byte[] apk = new byte[300 * 1024];
		new Random(1).nextBytes(apk);
		String url = Stubs.publish("game-2.apk", apk), file = KeFuUtil.stringToMD5(url) + ".apk";
		Stubs.answer("/sdkapi/proclamation/getLatestVersion", "{\"latestVersion\":\"2\",\"method\":\"0\",\"url\":\"" + url + "\"}");
		GameSDKApi.getInstance(flow.game).showLogin(flow.game, flow);
		view(LoginFlow.dialog(ShowDownApkDialog.class), "btn_yes").performClick();

		Intent install = LoginFlow.started();
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShowDowningDialog));
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content://com.zenvovia.rcdz.bt.sdkinsapk/down_apk/" + file, install.getData().toString());
		assertArrayEquals(apk, Files.readAllBytes(Paths.get(Constants.FILE_PATH_DOWN + file)));
	}
}
