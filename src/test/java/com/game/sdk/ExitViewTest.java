package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.util.MResource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Stubs;

/** 退出对话框：没登录时只有文字；登录后带退出广告（getlogoutpopup，图片在更新服务器），点广告跳转并记录；是/否回调游戏 */
@RunWith(RobolectricTestRunner.class)
public class ExitViewTest {
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Boolean> exits = new ArrayList<>();

	@After
	public void logout() {
		TestSdk.reset(game);
	}

	@Test
	public void exitDialogWithAd() throws Exception {
		Stubs.start();
		Stubs.reset();
		TestSdk.fresh(game);
		GameSDKApi.showExitView(game, exits::add);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, view(exit, "yxf_show_ad").getVisibility());
		assertEquals(View.VISIBLE, view(exit, "yxf_show_txt").getVisibility());
		view(exit, "no").performClick();
		assertFalse(exit.isShowing());

		// 登录后预取退出广告
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		String icon = Stubs.publish("exit_ad.png", png.toByteArray());
		Stubs.answer("/sdkapi/popup/getlogoutpopup", "{\"popStatus\":0,\"data\":{\"id\":7,\"icon\":\"" + icon
				+ "\",\"linkType\":2,\"linkUrl\":\"/oauth/activity/7\",\"popTitle\":\"周年庆\"}}");
		TestSdk.login(game, "exit_user");
		Stubs.until(() -> GameSDKApi.getShowExitAd() && GameSDKApi.sBitmap != null);
		assertEquals(4, GameSDKApi.sBitmap.getWidth());

		GameSDKApi.showExitView(game, exits::add);
		exit = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, view(exit, "yxf_show_ad").getVisibility());
		assertEquals(View.GONE, view(exit, "yxf_show_txt").getVisibility());
		ImageView ad = (ImageView) view(exit, "img");
		assertSame(GameSDKApi.sBitmap, ((BitmapDrawable) ad.getDrawable()).getBitmap());
		Stubs.until(ad::hasOnClickListeners);
		ad.performClick();
		assertFalse(exit.isShowing());
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(FloatWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://sdk4.platform.example/oauth/activity/7", page.getStringExtra("url"));
		Stubs.until(() -> TestSdk.received("/sdkapi/popup/readpopup").length() == 1);
		assertEquals(7, TestSdk.received("/sdkapi/popup/readpopup").getJSONObject(0).getInt("id"));

		GameSDKApi.showExitView(game, exits::add);
		view(ShadowDialog.getLatestDialog(), "yes").performClick();
		assertEquals("[false, true]", exits.toString());
	}

	private View view(Dialog d, String id) {
		return d.findViewById(MResource.getIdentifier(game, "id", id));
	}
}
