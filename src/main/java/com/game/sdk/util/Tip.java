package com.game.sdk.util;

/**
 * 提示语
 */
public class Tip {
	public static final String NET_WORSE = "网络连接失败，请检查网络设置";
	public static final String USERNAME_EMPTY = "请输入账号";
	public static final String PASSWORD_EMPTY = "请输入密码";
	public static final String PHONE_EMPTY = "请输入手机号";
	public static final String PHONE_FALSE = "手机号格式不正确";
	public static final String SEND_CODE = "正在发送验证码...";
	public static final String SEND_CODE_EMPTY = "请输入验证码";
	public static final String SEND_CODE_LESS = "请输入4位验证码";
	public static final String PASSWORD_RESET_SUCC = "密码修改成功";
	public static final String IDENTITY_SUCC = "实名认证成功";
	public static final String COPY_SUCC = "复制成功";
}
