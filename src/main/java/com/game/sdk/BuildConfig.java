package com.game.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean PLUGIN = false;
    public static final String APPLICATION_ID = "com.game.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yxf";
    public static final int VERSION_CODE = 52;
    public static final String VERSION_NAME = "5.2";
    public static final String web_host_test = "https://sitpreview.platform.example";
    public static final String web_host_online = "https://sdk4.platform.example";
    public static final String last_time = "201908061800";
}
