package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 替身服务器（stand-in）：应用所连的登录、支付、游戏服务器在此无法获得，由本程序在 127.0.0.1 上代替。
 * https 443（证书 target/stub.jks）与 http 80 提供相同的路由；各部分在 main 里用一行 register() 登记自己的路由。
 */
public class StubServer {

	public interface Handler { void handle(HttpExchange ex) throws Exception; }

	public interface Api { JSONObject call(String path, JSONObject in) throws Exception; }

	static HttpServer http, https;

	public static void main(String[] args) throws Exception {
		char[] pw = "changeit".toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(KeyStore.getInstance(new File("target/stub.jks"), pw), pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		((HttpsServer) https).setHttpsConfigurator(new HttpsConfigurator(ssl));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		Store.register();
		SdkApi.register();
		UpdateServer.register();
		ReleaseServer.register();
		ChannelServer.register();
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.setExecutor(Executors.newCachedThreadPool());
			s.start();
		}
		System.out.println("stub server up");
	}

	/** 登记一个路径前缀的处理者（http 与 https 都登记） */
	public static void route(String prefix, Handler h) {
		for (HttpServer s : new HttpServer[] { http, https })
			s.createContext(prefix, ex -> {
				try {
					h.handle(ex);
				} catch (Throwable e) {
					e.printStackTrace();
					try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8)); } catch (Exception ignored) { }
				} finally {
					ex.close();
				}
			});
	}

	/** JSON 接口：记录收到的参数（查询串 + 正文），应答为计算结果叠加测试设定的应答 */
	public static void json(String prefix, Api api) {
		route(prefix, ex -> {
			String p = ex.getRequestURI().getPath();
			JSONObject in = input(ex), out;
			synchronized (Store.class) {
				Store.record(p, in);
				out = Store.answer(p, api.call(p, in));
			}
			send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
		});
	}

	public static JSONObject input(HttpExchange ex) throws Exception {
		String b = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
		JSONObject in = b.startsWith("{") ? new JSONObject(b) : params(b, new JSONObject());
		return params(ex.getRequestURI().getRawQuery(), in);
	}

	public static JSONObject params(String q, JSONObject o) throws Exception {
		if (q != null && !q.isEmpty())
			for (String kv : q.split("&")) {
				int i = kv.indexOf('=');
				o.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
			}
		return o;
	}

	public static void send(HttpExchange ex, int status, String type, byte[] data) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		ex.getResponseBody().write(data);
	}
}
