package com.belsanex.cn.ganga.base;

import android.content.Context;
import android.os.Handler;

import com.belsanex.cn.ganga.protocol.BufferMessage;
import com.belsanex.cn.ganga.protocol.PacketBuilder;
import com.belsanex.cn.ganga.protocol.PacketParser;
import com.belsanex.cn.ganga.protocol.RawDecoder;
import com.belsanex.cn.ganga.protocol.RawRequest;
import com.belsanex.cn.ganga.protocol.Request;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向渠道服务器发一个请求包，在主线程把 responseType 消息的消息体交给 listener
 */
public class ComReq {
	static final String SERVER_URL = "https://channel.example/ganga";

	public void request(Context context, IPW body, int requestId, int responseType, IHttpListener listener) {
		send(context, new RawRequest(requestId, body), responseType, listener);
	}

	void send(Context context, Request message, final int responseType, final IHttpListener listener) {
		final PacketBuilder builder = new PacketBuilder();
		builder.addPacket(message);
		final Handler handler = new Handler(context.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				IPR body = null;
				String error = null;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(SERVER_URL).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(builder.build());
					out.close();
					InputStream in = conn.getInputStream();
					IPW data = new IPW();
					byte[] buffer = new byte[1024];
					int len;
					while ((len = in.read(buffer)) >= 0) {
						data.write(buffer, 0, len);
					}
					in.close();
					PacketParser parser = new PacketParser();
					parser.registerDecoder(responseType, new RawDecoder(responseType));
					BufferMessage message = (BufferMessage) parser.parse(data.toByteArray()).getMessage(responseType);
					body = new IPR(message.buffer.toByteArray());
				} catch (Throwable e) {
					error = String.valueOf(e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final IPR result = body;
				final String err = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.response(result != null, result, err);
					}
				});
			}
		}.start();
	}
}
