package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	/** 渠道提供了退出框，confirmed 为用户是否确认退出 */
	void onSDKExit(boolean confirmed);

	/** 渠道没有退出框，由游戏自己处理退出 */
	void onNoExiterProvide();
}
