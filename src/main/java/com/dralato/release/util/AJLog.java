package com.dralato.release.util;

import android.content.Context;

/**
 * 日志模块绑定的应用上下文
 */
public class AJLog {

    private static Context sApp;

    public static void setAPP(Context context) {
        sApp = context.getApplicationContext();
    }
}
