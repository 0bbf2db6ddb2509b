package stubserver;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 替身（stand-in）：发布层服务器 https://release.example/release/... 在此无法获得。
 * getuid：SDK 登录的 cpToken → 账号 id、会话 id（uid + "." + 签名）、账号名，未知 token 拒绝；
 * sign / token：请求参数按固定顺序拼接并加服务器密钥后取 MD5。
 */
public class ReleaseServer {

	static final String KEY = "release-stub-key";

	static void register() {
		StubServer.json("/release/", (path, in) -> {
			switch (path.substring(9)) {
			case "getuid":
				Store.Account a = Store.byCpToken(in.optString("token"));
				if (a == null) return new JSONObject().put("code", 1).put("msg", "token 无效");
				return ok().put("uid", a.id).put("sessionId", a.id + "." + md5(a.id + KEY)).put("userName", a.name);
			case "sign":
				return ok().put("sign", sign(in, "appId", "platformId", "roleId", "money", "serverId", "cpOrderId", "uid"));
			case "token":
				return ok().put("token", sign(in, "appId", "platformId", "extend"));
			default:
				return new JSONObject().put("code", 404).put("msg", "no such api");
			}
		});
	}

	static JSONObject ok() throws Exception {
		return new JSONObject().put("code", 0);
	}

	/** k1=v1&k2=v2&...&key=KEY 的 MD5 */
	static String sign(JSONObject in, String... names) throws Exception {
		StringBuilder s = new StringBuilder();
		for (String n : names) s.append(n).append('=').append(in.optString(n)).append('&');
		return md5(s + "key=" + KEY);
	}

	static String md5(String s) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
	}
}
