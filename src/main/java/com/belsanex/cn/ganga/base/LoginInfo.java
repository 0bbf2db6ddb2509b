package com.belsanex.cn.ganga.base;

public class LoginInfo {
	public String app_id;
	public String sdk_id;
	public String sdk_user_id;
	public String username;
}
