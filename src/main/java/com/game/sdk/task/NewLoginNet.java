/*
 * Provides static entry points for five login modes. Each one builds a JSON object of credentials,
 * adds shared parameters with GetDataImpl.addCommonParam, serializes it, and starts a task against
 * its own fixed endpoint. The three account modes use LoginTask with a NewLoginCallBack. The two
 * mobile-number modes use LoginPhoneTask with a NewPhoneLoginCallBack. Results arrive
 * asynchronously through the callback.
 */
package com.game.sdk.task;

import com.game.sdk.domain.NewLoginCallBack;
import com.game.sdk.domain.NewPhoneLoginCallBack;
import com.game.sdk.util.GetDataImpl;

import org.json.JSONObject;

/**
 * 新登陆接口
 *
 */
public class NewLoginNet {

	/**
	 * 通过 帐号 和 密码 登陆，返回用户信息
	 */
    public static void callLoginWith_UserName_PWD(String username, String pwd, NewLoginCallBack call) {
    	JSONObject jb = new JSONObject();
		try {
			jb.put("username", username);
			jb.put("password", pwd);
			// Any exception is swallowed and the request is still sent with whatever jb holds. For
			// example, if addCommonParam throws, only username and password are sent.
			jb = GetDataImpl.addCommonParam(jb);
		} catch (Exception exception) {

		}
    	String paramJsonString = jb.toString();
        // Each method has its own endpoint; only the parameter field names and the task class
        // differ between methods.
        String url = "https://api.example/sdkapi/apiv2/loginbyusername";
        LoginTask.Call(url, paramJsonString, call);
    }

	/**
	 * 通过 帐号 和 token 登陆, 返回用户信息
	 */
    public static void callLoginWith_UserName_Token(String username, String token, NewLoginCallBack call) {
		JSONObject jb = new JSONObject();
		try {
			jb.put("username", username);
			jb.put("token", token);
			jb = GetDataImpl.addCommonParam(jb);
		} catch (Exception exception) {

		}
		String paramJsonString = jb.toString();
        String url = "https://api.example/sdkapi/apiv2/loginbytoken";
        LoginTask.Call(url, paramJsonString, call);
    }

	/**
	 * 通过 帐号 和 手机token 登陆, 返回用户信息
	 */
    public static void callLoginWith_Phone_UserName_Token(String username, String token, NewLoginCallBack call) {
		JSONObject jb = new JSONObject();
		try {
			jb.put("username", username);
			// The token is sent under phoneToken rather than token, but the reply is still parsed
			// as a NewLoginBean.
			jb.put("phoneToken", token);
			jb = GetDataImpl.addCommonParam(jb);
		} catch (Exception exception) {

		}
    	String paramJsonString = jb.toString();
        String url = "https://api.example/sdkapi/apiv2/loginbyphonetoken";
        LoginTask.Call(url, paramJsonString, call);
    }

	/**
	 * 通过 手机号和token 登陆，返回用户信息
	 */
    public static void callLoginWith_Phone_Token(String last_login, String phone_code, NewPhoneLoginCallBack call) {
		JSONObject jb = new JSONObject();
		try {
			// last_login is sent as the mobile number and phone_code as phoneToken.
			jb.put("mobile", last_login);
			jb.put("phoneToken", phone_code);
			jb = GetDataImpl.addCommonParam(jb);
		} catch (Exception exception) {

		}
        String paramJsonString = jb.toString();
        String url = "https://api.example/sdkapi/apiv2/loginPhoneToken";
        // LoginPhoneTask is used here, so the reply is parsed as a NewPhoneLoginBean.
        LoginPhoneTask.Call(url, paramJsonString, call);
    }
    
	/**
	 * 通过 手机号 和 验证码 登陆，返回用户信息
	 */
    public static void callLoginWith_Phone_SMS(String phone, String sms, NewPhoneLoginCallBack call) {
		JSONObject jb = new JSONObject();
		try {
			jb.put("mobile", phone);
			// The SMS verification code is sent under the field name code.
			jb.put("code", sms);
			jb = GetDataImpl.addCommonParam(jb);
		} catch (Exception exception) {

		}
    	String paramJsonString = jb.toString();
        String url = "https://api.example/sdkapi/apiv2/loginPhoneCode";
        LoginPhoneTask.Call(url, paramJsonString, call);
    }
}
