package com.dralato.release.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SDKUtils {

    /** 发行平台的应用id（meta-data YG_APPID） **/
    public static String getAppId(Context context) {
        return getMeteData(context, "YG_APPID");
    }

    /** 读取 meta-data，数字形式的值会被 aapt 存成整数，统一转为字符串；没有时返回 null **/
    public static String getMeteData(Context context, String key) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = bundle == null ? null : bundle.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
