package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

public interface IInitListener {
	void setInitListener(Context context, SFOnlineInitListener initListener);
}
