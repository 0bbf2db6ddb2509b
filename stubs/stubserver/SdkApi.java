package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.Store.Account;

/**
 * 替身（stand-in）：登录 SDK 的服务器 https://api.example/sdkapi/... 在此无法获得。
 * 账号、token、验证码都在内存（Store）里，应答由应用发来的参数算出。
 */
public class SdkApi {

	static final SecureRandom rnd = new SecureRandom();

	static void register() {
		StubServer.json("/sdkapi/", SdkApi::call);
		StubServer.route("/sdkapi/captcha/getcode", ex -> { // 找回密码的图片验证码
			String code = String.valueOf(1000 + rnd.nextInt(9000));
			synchronized (Store.class) {
				Store.codes.put(StubServer.params(ex.getRequestURI().getRawQuery(), new JSONObject()).optString("commitKey"), code);
			}
			BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 80, 30);
			g.setColor(Color.BLACK);
			g.drawString(code, 20, 20);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			StubServer.send(ex, 200, "image/png", png.toByteArray());
		});
	}

	static JSONObject call(String path, JSONObject in) throws Exception {
		String m = in.optString("mobile"), code = in.optString("code");
		Account a = Store.accounts.get(in.optString("username"));
		switch (path.substring(8)) {
		case "apiv2/newmembers":
			String name;
			do name = "yx" + (100000 + rnd.nextInt(900000)); while (Store.accounts.containsKey(name));
			return ok().put("username", name);
		case "apiv2/reguser":
			if (in.optString("username").isEmpty() || in.optString("password").isEmpty()) return fail("用户名和密码不能为空");
			return a != null ? fail("该用户名已被注册") : login(Store.add(in.getString("username"), in.getString("password"), ""));
		case "apiv2/loginbyusername":
			return a != null && a.pwd.equals(in.optString("password")) ? login(a) : fail("用户名或密码错误");
		case "apiv2/loginbytoken":
			return a != null && a == Store.tokens.get(in.optString("token")) ? login(a) : fail("登录已失效，请重新登录");
		case "apiv2/loginbyphonetoken":
			return a != null && a.mobile.equals(Store.phoneTokens.get(in.optString("phoneToken"))) ? login(a) : fail("登录已失效，请重新登录");
		case "apiv2/loginPhoneToken":
			return m.equals(Store.phoneTokens.get(in.optString("phoneToken"))) ? phone(m) : fail("登录已失效，请重新登录");
		case "apiv2/loginPhoneCode":
			return !code.isEmpty() && code.equals(Store.codes.get(m)) ? phone(m) : fail("验证码错误");
		case "members/sendSMS":
		case "members/sendVoiceVerifyCode":
			return m.matches("1\\d{10}") ? sms(m) : fail("手机号码格式错误");
		case "password/sendSMS":
			return a == null || a.mobile.isEmpty() ? fail("该账号未绑定手机") : sms(a.mobile).put("username", a.name);
		case "members/getMember":
			if (code.isEmpty() || !code.equals(Store.codes.get(in.optString("commitKey")))) return fail("验证码错误");
			return a == null ? fail("账号不存在") : ok().put("username", a.name).put("userid", a.id).put("mobile", a.mobile).put("email", "");
		case "password/findByMobile":
			if (a == null || !m.equals(a.mobile) || code.isEmpty() || !code.equals(Store.codes.get(m))) return fail("验证码错误");
			a.pwd = in.optString("password");
			return ok();
		case "password/findByEmail":
			return fail("该账号未绑定邮箱");
		case "members/addRoleInfo": // 以下只记录收到的内容（见 /_stub/received）
		case "members/realnameauth":
		case "statistics/collectburiedpoint":
		case "statistics/sdkcollectdata":
		case "popup/readpopup":
		case "proclamation/addReadRecord":
		case "proclamation/getLatestVersion": // 以下应答测试设定的内容（/_stub/answer），默认无
		case "popup/getlogoutpopup":
			return ok();
		case "popup/getloginpopup":
			return ok().put("popStatus", 1);
		case "redPoint/redPointShow":
			return ok().put("status", "0");
		default:
			return fail("no such api").put("code", 404);
		}
	}

	static JSONObject ok() throws Exception {
		return new JSONObject().put("code", 0).put("message", "success");
	}

	static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("code", 1).put("message", msg);
	}

	static String token() {
		return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
	}

	static JSONObject sms(String mobile) throws Exception {
		Store.codes.put(mobile, String.valueOf(1000 + rnd.nextInt(9000)));
		return ok().put("mobile", mobile);
	}

	static JSONObject login(Account a) throws Exception {
		String t = token(), cp = token();
		Store.tokens.put(t, a);
		Store.cpTokens.put(cp, a);
		return ok().put("data", new JSONObject().put("token", t).put("cpToken", cp).put("gameUsername", a.name).put("gameUserid", a.id));
	}

	/** 手机号登录：号码下没有账号时为它开一个 */
	static JSONObject phone(String m) throws Exception {
		Store.codes.remove(m);
		List<String> names = new ArrayList<>();
		for (Account a : Store.accounts.values()) if (m.equals(a.mobile)) names.add(a.name);
		if (names.isEmpty()) names.add(Store.add("m" + m, token(), m).name);
		String pt = token();
		Store.phoneTokens.put(pt, m);
		return ok().put("data", new JSONObject().put("phoneToken", pt).put("userNames", new JSONArray(names)));
	}
}
