package com.game.sdk.domain;

/**
 * 登录结果回调给游戏方
 */
public interface OnLoginListener {

	public void loginSuccess(LogincallBack logincallBack);

	public void loginError(LoginErrorMsg errorMsg);
}
