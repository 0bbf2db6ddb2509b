/*
 * Holds user id, username and udtoken as public fields; toString prints all three quoted, udtoken
 * included, so logging it shows that value.
 */
package com.game.sdk.domain;

/**
 * 登录后回调游戏方的实体类
 */
public class LogincallBack{
	public String userId; //用户id，游戏唯一标识
	public String username; //用户名
	public String udtoken;

	private static final String TAG = "-----LogincallBack-----";

	@Override
	public String toString() {
		return "LogincallBack{" +
				"userId='" + userId + '\'' +
				", username='" + username + '\'' +
				", udtoken='" + udtoken + '\'' +
				'}';
	}
}
