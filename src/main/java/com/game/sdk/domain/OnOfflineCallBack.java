package com.game.sdk.domain;

/**
 * Finish takes no arguments, so the implementer must clear its own login state.
 */
public interface OnOfflineCallBack {

	/**
	 * 顶号 CP 客户端必须退出登录状态让用户重新登录
	 */
	void Finish();
}
