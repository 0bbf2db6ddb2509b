package com.game.sdk.ui.mainUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.TestSdk;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PayResult;
import com.game.sdk.download.DownloadM;
import com.game.sdk.task.CollectData;
import com.game.sdk.ui.weight.WebJsBridge;
import com.game.sdk.util.JSUtils;
import com.game.sdk.util.MResource;
import com.game.sdk.util.Tip;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Stubs;

/** SDK 网页：页面经 WebJsBridge 桥调用 SDK（Robolectric 的 WebView 不加载页面，由测试代替页面调用） */
@RunWith(RobolectricTestRunner.class)
public class FloatWebActivityTest {
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void logout() {
		JSUtils.isExit = false;
		GameSDKApi.setOnPayStatusChanged(null);
		TestSdk.reset(game);
	}

	@Test
	public void pageCallsTheBridge() throws Exception {
		Stubs.start();
		Stubs.reset();
		LogincallBack user = TestSdk.login(game, "web_user");
		final List<PayResult> pays = new ArrayList<>();
		GameSDKApi.setOnPayStatusChanged(pays::add);
		Intent center = new Intent(game, FloatWebActivity.class).putExtra("url", "https://sdk4.example/oauth").putExtra("isCenter", "false");
		FloatWebActivity page = Robolectric.buildActivity(FloatWebActivity.class, center).setup().get();
		WebView wv = page.findViewById(MResource.getIdentifier(page, "id", "wx"));
		assertEquals("https://sdk4.example/oauth", shadowOf(wv).getLastLoadedUrl());
		WebJsBridge ix = (WebJsBridge) shadowOf(wv).getJavascriptInterface("ix");

		// 基础数据、自动登录开关
		JSONObject base = new JSONObject(ix.getBaseData());
		assertEquals(SDKAppService.yxfUserInfo.getToken(), base.getString("token"));
		assertEquals("web_user", base.getString("gameUsername"));
		assertEquals(user.userId, base.getString("gameUserid"));
		assertEquals("1001", base.getString("gameid"));
		assertEquals("yijie", base.getString("agent"));
		assertEquals("yes", base.getString("isAutoLogin"));
		ix.setAutoLogin("no");
		assertEquals("no", new JSONObject(ix.getBaseData()).getString("isAutoLogin"));
		assertFalse(SDKAppService.isAutomatic);

		// 支付状态
		ix.onPayStatusChange("o1", "0");
		ix.onPayStatusChange("o2", "2");
		assertEquals(1, pays.get(0).getResultCode());
		assertEquals("o1", pays.get(0).getOrder());
		assertEquals(3, pays.get(1).getResultCode());

		// 复制、提示
		ix.onClipboard("KF-001");
		assertEquals("KF-001", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(Tip.COPY_SUCC, ShadowToast.getTextOfLatestToast());
		ix.showToast("领取成功");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

		// 客服：没装 QQ 时提示，电话客服拨号
		ix.onCustomerService("{\"type\":\"qq\",\"value\":\"800000000\"}");
		assertEquals("请先安装手机QQ", ShadowToast.getTextOfLatestToast());
		ix.onCustomerService("{\"type\":\"phone\",\"value\":\"4000000000\"}");
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		// 应用检测、签名、分享：装上 QQ 前后
		assertEquals("false", ix.isContainsPackageName("com.tencent.mobileqq"));
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		byte[] cert = { 1, 2, 3 };
		qq.signatures = new Signature[] { new Signature(cert) };
		shadowOf(page.getPackageManager()).installPackage(qq);
		assertEquals("true", ix.isContainsPackageName("com.tencent.mobileqq"));
		assertEquals(hex("MD5", cert), ix.getsignMD5String_pack("com.tencent.mobileqq"));
		assertEquals(hex("SHA1", cert), ix.getsignSHA1String_pack("com.tencent.mobileqq"));
		ix.shareToQQFriend("来玩");
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
		assertEquals("来玩", share.getStringExtra(Intent.EXTRA_TEXT));

		// 包信息、provider 检查、构建时间
		JSONObject pkg = new JSONObject(ix.getPackageInfo());
		assertEquals("com.zenvovia.rcdz.bt", pkg.getString("packageName"));
		assertEquals("1.0", pkg.getString("versionName"));
		assertEquals("0", ix.chec_provider());
		assertEquals("201908061800", ix.getBuildLastTime());

		// 下载交给系统 DownloadManager
		long id = ix.gotoDownload("http://cdn.sample-studio.example/files/game.apk", "game", "游戏");
		DownloadManager dm = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(Uri.parse("http://cdn.sample-studio.example/files/game.apk"), shadowOf(shadowOf(dm).getRequest(id)).getUri());
		// 下载完释放，再下载、再释放
		DownloadM.getInstance(page).release();
		ix.gotoDownload("http://cdn.sample-studio.example/files/game.apk", "game", "游戏");
		DownloadM.getInstance(page).release();

		// 页面的事件随埋点上传
		ix.collectUserEventWithJson("{\"module\":2000,\"event\":3}");
		CollectData.getInstance().upload(page);
		Stubs.until(() -> TestSdk.received("/sdkapi/statistics/collectburiedpoint").toString().contains("\"module\":2000"));

		// 全屏页面、选择文件
		ix.jumpNewFullWebView("https://sdk4.example/activity", "h");
		Intent full = shadowOf(page).getNextStartedActivity();
		assertEquals("https://sdk4.example/activity", full.getStringExtra("url"));
		assertEquals("h", full.getStringExtra(FloatWebActivity.HS));
		// 像手机上一样，公共下载目录在外部存储下（Robolectric 把两者放在不同的临时目录）；FileProvider 缓存的是前面测试的目录
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		final Uri[][] chosen = new Uri[1][];
		shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, uris -> chosen[0] = uris, null);
		ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(5173, pick.requestCode);
		shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		assertEquals("content://media/external/images/1", chosen[0][0].toString());

		// 清 token；退出：确认后页面关闭，游戏界面提示登录失效（不点它：它会结束进程）
		ix.clear_token();
		assertEquals("", SDKAppService.yxfUserInfo.getToken());
		ix.exitGame("账号已在别处登录");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("账号已在别处登录", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
		TextView title = ShadowDialog.getLatestDialog().findViewById(MResource.getIdentifier(game, "id", "tv_tip_title"));
		assertEquals("登录失效", title.getText().toString());
	}

	private static String hex(String algorithm, byte[] data) throws Exception {
		return String.format("%0" + (algorithm.equals("MD5") ? 32 : 40) + "x", new BigInteger(1, MessageDigest.getInstance(algorithm).digest(data)));
	}
}
