package stubserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 替身（stand-in）服务器共用的内存状态，以及测试用的控制路由 /_stub/（真实服务器在此无法获得）。
 * 控制路由：ping、reset、answer?path=（正文 JSON 叠加到该接口的应答，空正文取消）、received?path=、
 * code?key=（手机号或 commitKey 的验证码）、file?name=（正文为文件）、version?versionCode=&versionName=&file=&is_update=、
 * account?username=&password=&mobile=
 */
public class Store {

	public static class Account {
		public String name, pwd, mobile, id;
	}

	public static final Map<String, Account> accounts = new LinkedHashMap<>(); // 用户名 → 账号
	public static final Map<String, Account> tokens = new HashMap<>(); // 登录 token → 账号
	public static final Map<String, Account> cpTokens = new HashMap<>(); // cpToken → 账号
	public static final Map<String, String> phoneTokens = new HashMap<>(); // phoneToken → 手机号
	public static final Map<String, String> codes = new HashMap<>(); // 手机号 / 图片 commitKey → 验证码
	public static final Map<String, JSONObject> answers = new HashMap<>(); // 路径 → 测试设定的应答
	public static final Map<String, JSONArray> received = new HashMap<>(); // 路径 → 收到的请求
	public static final Map<String, byte[]> files = new HashMap<>(); // 文件名 → 内容（/files/）
	public static JSONObject version; // 测试发布的游戏版本

	/** 发布层服务器用：cpToken 对应的账号，无则 null */
	public static synchronized Account byCpToken(String cpToken) {
		return cpTokens.get(cpToken);
	}

	public static Account add(String name, String pwd, String mobile) {
		Account a = new Account();
		a.name = name;
		a.pwd = pwd;
		a.mobile = mobile;
		a.id = String.valueOf(10001 + accounts.size());
		accounts.put(name, a);
		return a;
	}

	static void record(String path, JSONObject in) {
		received.computeIfAbsent(path, k -> new JSONArray()).put(in);
	}

	/** 测试设定的应答叠加到计算出的应答上（对象逐键合并） */
	static JSONObject answer(String path, JSONObject out) throws Exception {
		return merge(out, answers.get(path));
	}

	static JSONObject merge(JSONObject out, JSONObject set) throws Exception {
		if (set != null)
			for (Iterator<String> i = set.keys(); i.hasNext(); ) {
				String k = i.next();
				Object o = out.opt(k), s = set.get(k);
				out.put(k, o instanceof JSONObject && s instanceof JSONObject ? merge((JSONObject) o, (JSONObject) s) : s);
			}
		return out;
	}

	static void register() {
		StubServer.route("/_stub/", ex -> {
			byte[] body = ex.getRequestBody().readAllBytes();
			JSONObject q = StubServer.params(ex.getRequestURI().getRawQuery(), new JSONObject());
			String r = "ok";
			synchronized (Store.class) {
				switch (ex.getRequestURI().getPath().substring(7)) {
				case "ping": break;
				case "reset":
					for (Map<?, ?> m : List.of(accounts, tokens, cpTokens, phoneTokens, codes, answers, received, files)) m.clear();
					version = null;
					break;
				case "answer":
					if (body.length == 0) answers.remove(q.getString("path"));
					else answers.put(q.getString("path"), new JSONObject(new String(body, UTF_8)));
					break;
				case "received": r = String.valueOf(received.getOrDefault(q.getString("path"), new JSONArray())); break;
				case "code": r = codes.getOrDefault(q.getString("key"), ""); break;
				case "file": files.put(q.getString("name"), body); break;
				case "version": version = q; break;
				case "account": r = add(q.getString("username"), q.getString("password"), q.optString("mobile")).id; break;
				default: r = null;
				}
			}
			StubServer.send(ex, r == null ? 404 : 200, "text/plain; charset=utf-8", String.valueOf(r).getBytes(UTF_8));
		});
	}
}
