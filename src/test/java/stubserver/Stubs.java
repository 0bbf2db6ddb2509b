package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;

/** 测试一方：启动替身服务器（StubServer，另一个 JVM），调用它的控制路由 /_stub/ */
public class Stubs {

	/** 启动替身服务器，已在运行则沿用；测试 JVM 退出时停掉自己启动的那个 */
	public static synchronized void start() throws Exception {
		if (ping()) return;
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-cp", cp, "stubserver.StubServer")
				.redirectErrorStream(true).redirectOutput(new File("target/stubserver.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		for (int i = 0; !ping(); i++) {
			if (!p.isAlive() || i > 200) throw new IllegalStateException("stub server did not start: see target/stubserver.log");
			Thread.sleep(100);
		}
	}

	static boolean ping() {
		try {
			return "ok".equals(control("ping", null));
		} catch (Exception e) {
			return false;
		}
	}

	/** POST http://127.0.0.1/_stub/{route}，返回应答正文 */
	public static String control(String route, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/_stub/" + route).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream os = c.getOutputStream()) {
			if (body != null) os.write(body);
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), UTF_8);
		}
	}

	public static void reset() throws Exception {
		control("reset", null);
	}

	/** 设定接口 path（如 /sdkapi/popup/getloginpopup）的应答：json 逐键叠加到算出的应答上 */
	public static void answer(String path, String json) throws Exception {
		control("answer?path=" + path, json.getBytes(UTF_8));
	}

	/** 接口 path 收到的请求（每个是参数合成的 JSON 对象） */
	public static JSONArray received(String path) throws Exception {
		return new JSONArray(control("received?path=" + path, null));
	}

	/** 发给手机号（或图片验证码 commitKey）的验证码，"" 表示没有 */
	public static String code(String key) throws Exception {
		return control("code?key=" + URLEncoder.encode(key, "UTF-8"), null);
	}

	/** 发布文件到 http://cdn.sample-studio.example/files/{name} */
	public static String publish(String name, byte[] data) throws Exception {
		control("file?name=" + name, data);
		return "http://cdn.sample-studio.example/files/" + name;
	}

	/** 闲置主线程 Looper 并等待，直到条件成立（约 20 秒超时） */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i > 400) throw new AssertionError("timed out waiting");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
