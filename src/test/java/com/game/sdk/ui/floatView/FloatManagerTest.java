package com.game.sdk.ui.floatView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.game.sdk.GameSDKApi;
import com.game.sdk.TestSdk;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.util.MResource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import stubserver.Stubs;

/** 浮标：登录后显示；点击打开用户中心；拖到底部隐藏区后隐藏并提示；摇一摇重新显示 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi") // 手机的密度：RocketLauncher 把屏宽像素当 dp 换算，mdpi 时隐藏区 x 为 0，isReadyToLaunch 当作没有隐藏区
public class FloatManagerTest {
	private final ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
	private final Activity act = game.get();

	@After
	public void logout() {
		TestSdk.reset(act);
	}

	@Test
	public void ballTapDropAndShake() throws Exception {
		Stubs.start();
		Stubs.reset();
		SensorManager sm = (SensorManager) act.getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(acc);
		TestSdk.login(act, "ball_user");
		View ball = TestSdk.floatBall(act);
		assertNotNull(ball);

		// 点击：进入用户中心，浮标移出
		touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
		touch(ball, MotionEvent.ACTION_UP, 5, 5);
		shadowOf(Looper.getMainLooper()).idle();
		Intent page = shadowOf(act).getNextStartedActivity();
		assertEquals(FloatWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://sdk4.example/oauth", page.getStringExtra("url"));
		assertEquals("false", page.getStringExtra("isCenter"));
		assertNull(TestSdk.floatBall(act));

		// 拖到屏幕底部的隐藏区松手：浮标隐藏，提示摇一摇
		GameSDKApi.getInstance(act).showFloatView();
		ball = TestSdk.floatBall(act);
		touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
		touch(ball, MotionEvent.ACTION_MOVE, 300, 850);
		touch(ball, MotionEvent.ACTION_UP, 300, 850);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(TestSdk.floatBall(act));
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		assertNotNull(tip.findViewById(MResource.getIdentifier(act, "id", "tv_tip_none")));

		// 摇一摇：提示关闭，浮标回来
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] { 0, 0, 9.8f }).build());
		Thread.sleep(100); // ShakeListener 按真实时间计算速度
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] { 80, 60, 9.8f }).build());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(tip.isShowing());
		assertNotNull(TestSdk.floatBall(act));

		// 游戏界面销毁后重建：浮标挂到新界面上
		game.destroy();
		Activity again = Robolectric.buildActivity(Activity.class).setup().get();
		FloatManager.getInstance(again).showFloatView();
		assertNotNull(TestSdk.floatBall(again));
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}
}
