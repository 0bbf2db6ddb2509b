package com.yueyugam.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
					HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					OutputStream out = conn.getOutputStream();
					out.write(params.getBytes("UTF-8"));
					out.close();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) != -1) {
						bos.write(buf, 0, len);
					}
					in.close();
					conn.disconnect();
					callBack.onRequestComplete(bos.toString("UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
