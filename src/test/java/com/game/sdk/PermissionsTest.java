package com.game.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.game.sdk.provider.GameFileProvider;
import com.game.sdk.ui.mainUI.PermissonActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Stubs;

/** SDK 初始化时缺运行时权限则打开 PermissonActivity 申请；GameFileProvider 的配置检查 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void logout() {
		TestSdk.reset(game);
	}

	@Test
	public void initAsksForMissingPermissions() throws Exception {
		TestSdk.reset(game);
		shadowOf(game.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		GameSDKApi.getInstance(game);
		Stubs.until(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent ask = shadowOf(game).getNextStartedActivity();
		assertEquals(PermissonActivity.class.getName(), ask.getComponent().getClassName());
		String[] missing = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
		assertEquals(Arrays.asList(missing), ask.getStringArrayListExtra("needRequest"));

		PermissonActivity perm = Robolectric.buildActivity(PermissonActivity.class, ask).setup().get();
		ShadowActivity.PermissionsRequest req = shadowOf(perm).getLastRequestedPermission();
		assertArrayEquals(missing, req.requestedPermissions);
		assertFalse(perm.isFinishing());
		perm.onRequestPermissionsResult(req.requestCode, missing, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
		assertTrue(perm.isFinishing());

		// 权限齐全：不再打开
		shadowOf(game).clearNextStartedActivities();
		TestSdk.fresh(game);
		Thread.sleep(300);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void fileProviderCheck() {
		GameFileProvider.check(game);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNull(ShadowToast.getLatestToast());

		shadowOf(game.getPackageManager()).removeProvider(new ComponentName(game, GameFileProvider.class));
		assertFalse(GameFileProvider.checkFileProvider(game));
		GameFileProvider.check(game);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("-GameFileProvider的authorities未按照规定配置-", ShadowToast.getTextOfLatestToast());
	}
}
