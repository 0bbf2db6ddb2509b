package com.belsanex.cn.ganga.base;

public interface DoAfter {
	void afterFailed(String message, Exception e);

	void afterSuccess(SFOrder order);
}
