package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onOderNo(String orderNo);

	void onSuccess(String msg);

	void onFailed(String error);
}
