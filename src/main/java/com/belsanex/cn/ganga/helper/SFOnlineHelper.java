package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.IInitListener;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.Utils;
import com.belsanex.cn.ganga.youxifang.config.LookupKeys;

/**
 * 游戏调用的渠道接口，转给按 LookupKeys 中类名加载的渠道适配器
 */
public final class SFOnlineHelper {
	private static IAdapterFactory factory;

	private static Object newInstance(byte[] className) {
		try {
			return Class.forName(new String(className)).newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static IAdapterFactory factory() {
		if (factory == null) {
			factory = (IAdapterFactory) newInstance(LookupKeys.adapterFactoryClassName);
		}
		return factory;
	}

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		Utils.setContext(activity);
		((IInitListener) newInstance(LookupKeys.initListenerFactoryClassName)).setInitListener(activity, listener);
		factory().activityStub().onCreate(activity);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		factory().userManager().setUserListener(activity, listener);
	}

	public static void login(Activity activity, Object extra) {
		factory().userManager().login(activity, extra);
	}

	public static void logout(Activity activity, Object extra) {
		factory().userManager().logout(activity, extra);
	}

	/** unitPrice 单价(分)；callbackInfo 透传给支付回调 */
	public static void pay(Context context, int unitPrice, String itemName, int count, String callbackInfo,
			String callbackUrl, SFOnlinePayResultListener listener) {
		PayInfo payInfo = new PayInfo();
		payInfo.unitPrice = unitPrice;
		payInfo.itemName = itemName;
		payInfo.defaultCount = count;
		payInfo.callbackInfo = callbackInfo;
		payInfo.callbackUrl = callbackUrl;
		payInfo.payCallback = listener;
		factory().charger().pay(context, payInfo);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		factory().extend().setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void setData(Context context, String key, Object value) {
		factory().extend().setData(context, key, value);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		factory().exiter().exit(activity, listener);
	}

	public static void onStop(Activity activity) {
		factory().activityStub().onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		factory().activityStub().onDestroy(activity);
	}

	public static void onRestart(Activity activity) {
		factory().activityStub().onRestart(activity);
	}

	public static void onResume(Activity activity) {
		factory().activityStub().onResume(activity);
	}

	public static void onPause(Activity activity) {
		factory().activityStub().onPause(activity);
	}
}
