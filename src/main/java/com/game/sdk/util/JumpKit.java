package com.game.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.game.sdk.BuildConfig;
import com.game.sdk.ui.mainUI.FloatWebActivity;

/**
 * 按链接类型打开链接
 * linkType 1：游戏外（浏览器）打开 URL
 * linkType 2：游戏内（SDK 网页）打开，以 "/" 开头的路径加上 SDK 网页域名
 * 其他：不跳转
 */
public class JumpKit {

	public static void jump(Activity activity, int linkType, String url) {
		if (url == null || TextUtils.isEmpty(url.trim())) {
			return;
		}
		url = url.trim();
		if (linkType == 1) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else if (linkType == 2) {
			Intent intent = new Intent(activity, FloatWebActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", url.startsWith("/") ? BuildConfig.web_host_online + url : url);
			intent.putExtra("isCenter", "false");
			activity.startActivity(intent);
		}
	}
}
