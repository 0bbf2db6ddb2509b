package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class NoExiterImpl implements IExiter {

	@Override
	public void exit(Activity activity, SFOnlineExitListener listener) {
		//不提供退出框，通过回调通知游戏自行处理退出
		if (listener != null) {
			listener.onNoExiterProvide();
		}
	}

}
