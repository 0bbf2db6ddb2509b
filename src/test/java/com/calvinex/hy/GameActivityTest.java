package com.calvinex.hy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsanex.cn.ganga.helper.SFOnlineLaunchActivity;
import com.zenvovia.rcdz.bt.R;

import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Before
	public void setUp() throws Exception {
		Stubs.start();
		Stubs.reset();
		EgretGameEngine.current = null;
	}

	@After
	public void tearDown() {
		Constant.UPDATE_FLAG = 1;
	}

	/** launcher → 2 s splash → SplashActivity → GameActivity → SDK init → the engine starts */
	@Test
	public void launcherReachesGameAndStartsEngine() throws Exception {
		Activity launcher = Robolectric.buildActivity(SFOnlineLaunchActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Activity splash = started(SplashActivity.class);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		GameActivity game = (GameActivity) started(GameActivity.class);
		Stubs.until(() -> EgretGameEngine.current != null);
		EgretGameEngine engine = EgretGameEngine.current;
		assertTrue(launcher.isFinishing() && splash.isFinishing());
		assertEquals(Constant.RELEASE_UPDATE_URL, engine.options.get("egret.runtime.loaderUrl"));
		assertTrue(String.valueOf(engine.options.get("egret.runtime.loaderUrl")).startsWith("https://")); // 游戏代码经 https 取得
		assertEquals("", engine.options.get("egret.runtime.updateUrl"));
		assertEquals("local", engine.options.get("egret.runtime.gameId"));
		assertEquals(new File(game.getFilesDir(), "egret").getAbsolutePath(), engine.options.get("egret.runtime.egretRoot"));
		assertEquals(Arrays.asList("loginInit", "initGameInfo", "submitPlayerInfos", "enterGame", "gamePay",
				"checkTokenFail", "appReloadGame", "appLog"), new ArrayList<>(engine.interfaces.keySet()));
		assertSame(game.findViewById(R.id.game_rl), engine.game_engine_get_view().getParent());
		assertTrue(engine.loadingView instanceof GameLoadingView);
		engine.callNative("initGameInfo", "http://pay.callback");
		engine.callNative("checkTokenFail", "");
		engine.callNative("appLog", "log");
		assertTrue(engine.received.isEmpty());
	}

	/** back → the question dialog; "no" closes it and the game goes on */
	@Test
	public void backAsksBeforeExitAndNoCloses() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		game.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(game.getString(R.string.app_name), shadowOf(dialog).getTitle());
		assertEquals(" 是否退出游戏?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}

	/** a newer version is offered; yes → the package is downloaded with progress shown, then installed */
	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		Stubs.publish("game-1.1.apk", "new package".getBytes());
		Stubs.control("version?versionCode=2&versionName=1.1&file=game-1.1.apk", null);
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		game.checkNewPackage();
		Stubs.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("(包体:0.0M)"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		Stubs.until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(install[0].getAction()));
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertTrue(install[0].getData().getPath().endsWith("/game-1.1.apk"));
		assertEquals(View.VISIBLE, game.findViewById(R.id.download_rl).getVisibility());
		assertEquals(100, ((ProgressBar) game.findViewById(R.id.download_pb)).getProgress());
		assertEquals("100%", ((TextView) game.findViewById(R.id.download_text)).getText().toString());
	}

	/** no newer version (and no hot update) → the game is entered on the local game package */
	@Test
	public void noNewerVersionEntersGame() throws Exception {
		Stubs.control("version?versionCode=1&is_update=0", null);
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		Stubs.until(() -> EgretGameEngine.current != null);
		EgretGameEngine.current = null;
		game.checkNewPackage();
		Stubs.until(() -> EgretGameEngine.current != null);
		assertEquals(Constant.GAME_ZIP_VERSION, EgretGameEngine.current.options.get("egret.runtime.loaderUrl"));
	}

	private static Activity started(Class<? extends Activity> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
