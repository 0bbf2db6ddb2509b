package com.game.sdk.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.game.sdk.provider.GameFileProvider;

import java.io.File;

/**
 * 客服（QQ、微信、电话）、应用检测与打开、分享
 */
public class KeFuUtil {
	private static final String QQ = "com.tencent.mobileqq";
	private static final String WECHAT = "com.tencent.mm";
	private static final String ALIPAY = "com.eg.android.AlipayGphone";
	private static final String BUFF = "com.anjiu.buff";

	public static String stringToMD5(String string) {
		return SignUtils.hex("MD5", string.getBytes());
	}

	public static boolean isWeixinAvilible(Context context) {
		return isInstalled(context, WECHAT);
	}

	public static boolean checkAliPayInstalled(Context context) {
		return isInstalled(context, ALIPAY);
	}

	/** QQ 客服会话 */
	public static void initQQ(Activity activity, String qq) {
		if (!isInstalled(activity, QQ)) {
			ToastUtils.showToast(activity, "请先安装手机QQ");
			return;
		}
		start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
	}

	/** 复制微信客服号并打开微信 */
	public static void initWeChat(Activity activity, String wechat) {
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, wechat));
		if (!isInstalled(activity, WECHAT)) {
			ToastUtils.showToast(activity, "客服微信号已复制，请先安装手机微信");
			return;
		}
		ToastUtils.showToast(activity, "客服微信号已复制");
		openApp(activity, WECHAT);
	}

	public static void initPhone(Activity activity, String phone) {
		start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	public static boolean isBuffAvailable(Activity activity) {
		return isInstalled(activity, BUFF);
	}

	public static void openBuffApp(Activity activity) {
		openApp(activity, BUFF);
	}

	public static void openBuffGameInfoActivity(Activity activity, String classifygameId) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(BUFF);
		if (intent != null) {
			intent.putExtra("classifygameId", classifygameId);
			start(activity, intent);
		}
	}

	public static void openAppForPackageName(Activity activity, String packageName) {
		openApp(activity, packageName);
	}

	/** 有可启动的界面 */
	public static boolean isAppAvailable(Activity activity, String packageName) {
		return activity.getPackageManager().getLaunchIntentForPackage(packageName) != null;
	}

	/** 已安装 */
	public static boolean isContainsPackageName(Activity activity, String packageName) {
		return isInstalled(activity, packageName);
	}

	public static void openApp(Activity activity, String packageName) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			start(activity, intent);
		}
	}

	public static void openAppActivity(Activity activity, String packageName, String activityName) {
		start(activity, new Intent().setComponent(new ComponentName(packageName, activityName)));
	}

	public static void shareToQQFriend(Activity activity, String content) {
		share(activity, new ComponentName(QQ, "com.tencent.mobileqq.activity.JumpActivity"),
				new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content));
	}

	public static void shareToWxFriend(Activity activity, String content) {
		share(activity, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"),
				new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content));
	}

	/** 分享图片到朋友圈 */
	public static void shareToTimeLine(Activity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.putExtra(Intent.EXTRA_STREAM, GameFileProvider.getUriForFile(activity, file));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		}
		share(activity, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI"), intent);
	}

	private static void share(Activity activity, ComponentName component, Intent intent) {
		if (!isInstalled(activity, component.getPackageName())) {
			ToastUtils.showToast(activity, component.getPackageName().equals(QQ) ? "请先安装手机QQ" : "请先安装手机微信");
			return;
		}
		start(activity, intent.setComponent(component));
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static void start(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			LogUtil.getInstance("KeFuUtil").d("打开失败 : " + e);
		}
	}
}
