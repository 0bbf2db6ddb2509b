package com.belsanex.cn.ganga.helper;

/**
 * 初始化结果，state 为 "success" 或 "fail"
 */
public interface SFOnlineInitListener {
	void onResponse(String state, String msg);
}
