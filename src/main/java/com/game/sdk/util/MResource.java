package com.game.sdk.util;

import android.content.Context;

/**
 * 按名称查找应用的资源
 */
public class MResource {

	public static int getIdentifier(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutID(Context context, String name) {
		return getIdentifier(context, "layout", name);
	}

	/** 返回颜色值 */
	public static int getColorInt(Context context, String name) {
		return context.getResources().getColor(getIdentifier(context, "color", name));
	}
}
