package com.dralato.release.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求执行（需在子线程调用）
 */
public class HttpEngine {

	public enum Method {
		GET, POST
	}

	/** 按请求方式发送参数，返回响应内容 **/
	public static String execute(Request request) throws IOException {
		StringBuilder params = new StringBuilder();
		Map<String, String> map = request.getParams();
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (params.length() > 0)
					params.append('&');
				String value = entry.getValue() == null ? "" : entry.getValue();
				params.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		if (request.getMethod() == Method.GET) {
			return request(params.length() > 0 ? request.getUrl() + "?" + params : request.getUrl(), null);
		}
		return request(request.getUrl(), params.toString().getBytes("UTF-8"));
	}

	/** data 为空时 GET，否则以表单 POST；HTTP 状态不是 200 时抛出异常 **/
	public static String request(String url, byte[] data) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (data != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(data);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + code);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			in.close();
			return bos.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
