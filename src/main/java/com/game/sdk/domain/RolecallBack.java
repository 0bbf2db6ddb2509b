package com.game.sdk.domain;

/**
 * 提交角色信息后回调游戏方的实体类
 */
public class RolecallBack {
	public int code;
	public String msg;

	@Override
	public String toString() {
		return "RolecallBack{" + "code=" + code + ", msg='" + msg + '\'' + '}';
	}
}
