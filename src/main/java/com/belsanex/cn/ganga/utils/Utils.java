package com.belsanex.cn.ganga.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;

public final class Utils {
	private static Context context;

	/** SFOnlineHelper.onCreate 时设置 */
	public static void setContext(Context c) {
		context = c.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	/** 当前渠道用户 id，未登录或非数字时为 0 */
	public static long getUserId() {
		try {
			return Long.parseLong(ISFOnlineUserHoloder.getOnlineUser().getChannelUserId());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getAppVersion(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 应用渠道: meta-data YXF_AGENT */
	public static String getAppChannel(Context ctx) {
		try {
			return String.valueOf(ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get("YXF_AGENT"));
		} catch (Exception e) {
			return "";
		}
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImei() {
		try {
			return telephony().getDeviceId();
		} catch (Throwable e) {
			return null;
		}
	}

	public static String getImsi() {
		try {
			return telephony().getSubscriberId();
		} catch (Throwable e) {
			return null;
		}
	}

	public static String getIccid() {
		try {
			return telephony().getSimSerialNumber();
		} catch (Throwable e) {
			return null;
		}
	}
}
