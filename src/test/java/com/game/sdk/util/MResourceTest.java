package com.game.sdk.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.zenvovia.rcdz.bt.jh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 按名称找到应用打包的资源（与手写 R 的 id 一致），颜色取的是颜色值 */
@RunWith(RobolectricTestRunner.class)
public class MResourceTest {

	@Test
	public void findsResourcesByName() {
		Context ctx = RuntimeEnvironment.getApplication();
		assertEquals(R.layout.a_sdk_dialog_safe_exit, MResource.getLayoutID(ctx, "a_sdk_dialog_safe_exit"));
		assertEquals(R.style.YXFcustomDialog, MResource.getIdentifier(ctx, "style", "YXFcustomDialog"));
		assertEquals(R.id.yxf_safe_title, MResource.getIdentifier(ctx, "id", "yxf_safe_title"));
		assertEquals(Color.WHITE, MResource.getColorInt(ctx, "yxf_sdk_white"));
		assertEquals(0, MResource.getIdentifier(ctx, "id", "no_such_view"));
	}
}
