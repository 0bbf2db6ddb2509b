/*
 * Listener with four callbacks for user actions when switching between voice and SMS verification
 * codes.
 */
package com.game.sdk.domain;

public interface SendVerifyListener {
	
	void clickVoice(); // 第一次点击，获取语音验证码
	
	void taskVoice(); // 倒计时结束，重新获取语音验证码
	
	void clickSms(); // 接收不到语音验证码，重新获取短信验证码
	
	void yesVoice(); // 点击正常使用短信验证码
}
