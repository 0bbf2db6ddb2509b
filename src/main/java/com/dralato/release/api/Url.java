package com.dralato.release.api;

/**
 * 发行服务器地址
 */
public class Url {
    public static String BASE_URL = "https://release.example";
    /** 支付签名 **/
    public static String SIGN = "/release/sign";
    /** 登录token换取用户id **/
    public static String GETUID = "/release/getuid";
    /** 获取token **/
    public static String TOKEN = "/release/token";
}
