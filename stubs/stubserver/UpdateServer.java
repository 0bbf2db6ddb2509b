package stubserver;

import java.net.URLConnection;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 替身（stand-in）：游戏的更新服务器 https://cdn.sample-studio.example 在此无法获得。
 * versioncheck.php 按测试发布的版本（/_stub/version）回答；/files/ 提供测试发布的文件（安装包、弹窗和广告的图片）。
 */
public class UpdateServer {

	static void register() {
		StubServer.json("/h5/app_version_check/versioncheck.php", (path, in) -> {
			JSONObject v = Store.version;
			JSONObject out = new JSONObject().put("is_update", v == null ? 1 : v.optInt("is_update", 1));
			byte[] f = v == null ? null : Store.files.get(v.optString("file"));
			if (f == null || v.optInt("versionCode") <= in.optInt("versionCode")) return out.put("type", 0);
			return out.put("type", 1).put("package_url", "https://cdn.sample-studio.example/files/" + v.getString("file"))
					.put("package_size", String.format("%.1fM", f.length / 1048576.0));
		});
		StubServer.route("/files/", ex -> {
			String name = ex.getRequestURI().getPath().substring(7);
			byte[] f;
			synchronized (Store.class) {
				f = Store.files.get(name);
			}
			if (f == null) StubServer.send(ex, 404, "text/plain", new byte[0]);
			else StubServer.send(ex, 200, Objects.toString(URLConnection.guessContentTypeFromName(name), "application/octet-stream"), f);
		});
	}
}
