/*
 * Keeps the user's two tokens in private fields memkey and cpMemkey, exposed only through
 * getToken/setToken and getCPToken/setCPToken. Username, mobile and a boxed date that may be null
 * are public fields.
 */
package com.game.sdk.domain;

import java.io.Serializable;

/**
 * 登录成功之后，通过接口拿到
 * mobile,memkey,username
 * 
 * 
 */
public class YxfUserInfo  implements Serializable{
	private String memkey; // 游戏方的token，根据这个去请求数据
	private String cpMemkey; // CP的token
	public String username;
	public String mobile;
	public Long date;
	
	public String getToken() {
		return memkey;
	}
	public void setToken(String token) {
		this.memkey = token;
	}
	public String getCPToken() {
		return cpMemkey;
	}
	public void setCPToken(String token) {
		this.cpMemkey = token;
	}

}
