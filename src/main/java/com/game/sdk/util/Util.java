package com.game.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.game.sdk.SDKAppService;

public class Util {

	/** 读取 AndroidManifest 中 application 的 meta-data（aapt 会把数字存成整数） */
	private static String getMeta(Context context, String key) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (meta != null && meta.get(key) != null) {
				return String.valueOf(meta.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 从 meta-data YXF_APPID / YXF_GAMEID / YXF_AGENT 读取 appid、gameid、agentid */
	public static void getGameAndAppId(Context context) {
		SDKAppService.appid = getMeta(context, "YXF_APPID");
		SDKAppService.gameid = getMeta(context, "YXF_GAMEID");
		SDKAppService.agentid = getMeta(context, "YXF_AGENT");
	}

	/** 渠道信息：打包时的渠道（YXF_AGENT） */
	public static String getMetaConfig(Context context) {
		return getMeta(context, "YXF_AGENT");
	}

	public static String getUserUa(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}

	public static String getVersionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 校验支付参数（金额与商品名称由调用方另行校验） */
	public static boolean checkPayParam(Context context, String roleid, String money, String serverid,
			String productname, String productdesc, String attach, String sign, String uid) {
		String[] names = { "roleId", "serverId", "productDesc", "attach", "sign", "uId" };
		String[] values = { roleid, serverid, productdesc, attach, sign, uid };
		for (int i = 0; i < names.length; i++) {
			if (TextUtils.isEmpty(values[i])) {
				ToastUtils.showToast(context, "支付参数" + names[i] + "不能为空");
				return false;
			}
		}
		return true;
	}

	public static boolean isPhoneRule(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** 隐藏手机号中间四位 */
	public static String SpiltPhone(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
