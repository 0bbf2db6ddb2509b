/*
 * Callback interface whose single method receives a boolean result.
 */
package com.game.sdk.domain;

/**
 * 点击退出后的回调
 */
public interface OnExitCallBack {
	void exit(boolean result);
}
