package com.yueyugam.utils;

import com.dralato.release.net.HttpEngine;

public class HttpUtils {

	public interface CallBack {
		void onRequestComplete(String result);
	}

	/**
	 * 异步POST请求，结果在子线程中回调
	 */
	public static void doPostAsyn(final String urlStr, final String params, final CallBack callBack) {
		new Thread() {
			@Override
			public void run() {
				try {
					callBack.onRequestComplete(HttpEngine.request(urlStr, params.getBytes("UTF-8")));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
