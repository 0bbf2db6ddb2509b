/*
 * Parses server JSON replies for many SDK endpoints, either into the public fields of this mutable
 * result object or into separate beans. Most instance methods read code and message, and some also
 * read mobile, username, status or version fields, using isNull checks before getInt and
 * getString, with code defaulting to 1 and strings to empty. Static helpers build
 * ForgetPasswdBean, PushBean and BaseBean instead, using opt getters. Fields a method does not
 * touch keep their earlier values, so a reused instance may mix results from several calls.
 */
package com.game.sdk.domain;

import com.game.sdk.bean.BaseBean;
import com.game.sdk.bean.ForgetPasswdBean;
import com.game.sdk.util.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCode implements Serializable{
	private static final String TAG = "-----ResultCode-----";
	public int code;
	public String message;

	public String id;
	public YxfUserInfo yxfUserInfo; // 返回的值
	public String username;
	public String imageUrl;
	public String linkUrl;
	public String mobile;
	
	// 更新接口返回的信息
	public String latestVersion;
	public String method;
	public String url;

	public String data;
	
	public String status;
	public String content;
	public String title;



	public void getQuickAccountPwd(JSONObject json) {
		try {
			// A missing or JSON null code becomes 1, so it is never read as 0 by accident; for
			// example {"username":"a"} gives code 1, username a and an empty message.
			code = json.isNull("code") ? 1 : json.getInt("code");
			username = json.isNull("username") ? "" : json.getString("username");
			message = json.isNull("message") ? "" : json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getUserGameInfo(JSONObject json) {
		try {
			// Logs the whole raw response at debug level before parsing.
			LogUtil.getInstance(TAG).d("getUserGameInfo--------- json = " + json);
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static and stateless; opt getters mean no JSONException, with code defaulting to 1,
	 * popupWindowType to 0 and the strings to empty.
	 */
	public static ForgetPasswdBean ForGetJson(JSONObject json) {
		LogUtil.getInstance(TAG).d("ForGetJson--------- json = " + json);
		ForgetPasswdBean bean = new ForgetPasswdBean();
		bean.setCode(json.optInt("code", 1));
		bean.setEmail(json.optString("email"));
		bean.setUserid(json.optString("userid"));
		bean.setMobile(json.optString("mobile"));
		bean.setUsername(json.optString("username"));
		bean.setMessage(json.optString("message"));
		bean.setPopupWindow(json.optString("popupWindow"));
		bean.setPopupWindowType(json.optInt("popupWindowType"));
		return bean;
	}

	public void getMobileSms(JSONObject json) {
		try {
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
			mobile= json.isNull("mobile") ? "" : json.getString("mobile");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getPwdSms(JSONObject json) {
		try {
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
			mobile= json.isNull("mobile") ? "" : json.getString("mobile");
			username= json.isNull("username") ? "" : json.getString("username");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getPwdByPhone(JSONObject json) {
		try {
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getPwdByEmail(JSONObject json) {
		try {
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void submitIdentity(JSONObject json) {
		try {
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
			if (!json.isNull("cardNo")) {
				json.getString("cardNo");
			}
			if (!json.isNull("realName")) {
				json.getString("realName");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void getRedPoint(JSONObject json) {
		try {
			LogUtil.getInstance(TAG).d("getRedPoint--------- json = " + json);
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
			// getString converts a numeric status into its text form, so status is always a
			// string.
			status= json.isNull("status") ? "" : json.getString("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void uploadClickData(JSONObject json) {
		try {
			LogUtil.getInstance(TAG).d("uploadClickData--------- json = " + json);
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void getLatestVersion(JSONObject json) {
		try {
			LogUtil.getInstance(TAG).d("getLatestVersion--------- json = " + json);
			// Only a non-numeric code can throw here, because getString converts any non-null
			// value to text; in that case none of the five fields is set.
			code = json.isNull("code") ? 1 : json.getInt("code");
			latestVersion = json.isNull("latestVersion") ? "" : json.getString("latestVersion");
			message = json.isNull("message") ? "" : json.getString("message");
			method = json.isNull("method") ? "" : json.getString("method");
			url = json.isNull("url") ? "" : json.getString("url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void sendVoiceVerifyCode(JSONObject json) {
		try {
			LogUtil.getInstance(TAG).d("sendVoiceVerifyCode--------- json = " + json);
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addReadRecord(JSONObject json) {
		try {
			LogUtil.getInstance(TAG).d("addReadRecord--------- json = " + json);
			code = json.isNull("code") ? 1 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh PushBean with opt getters, so nothing throws; a missing code gives 1, a
	 * missing message a single space and a missing popStatus 1.
	 */
	public static PushBean loginPopup(JSONObject json){
		PushBean bean = new PushBean();
		PushBean.DataBean dataBean = new PushBean.DataBean();
		bean.setCode(json.optInt("code",1));
		bean.setMessage(json.optString("message"," "));
		bean.setPopStatus(json.optInt("popStatus",1));

		// When data is absent, the DataBean attached below keeps 0 and null fields, because the
		// single-space defaults apply only inside this branch.
		JSONObject data = json.optJSONObject("data");
		if (data != null){
			dataBean.setCloseable(data.optInt("closeable",0));
			dataBean.setId(data.optInt("id",0));
			// Missing string keys default to a single space, not empty, so an emptiness check sees
			// text.
			dataBean.setIcon(data.optString("icon"," "));
			dataBean.setLinkUrl(data.optString("linkUrl"," "));
			dataBean.setPopImg(data.optString("popImg"," "));
			dataBean.setPopTitle(data.optString("popTitle"," "));
			dataBean.setPopType(data.optInt("popType",0));
			dataBean.setPopContent(data.optString("popContent"," "));
			dataBean.setPushFrequency(data.optInt("pushFrequency",0));
			dataBean.setLinkType(data.optInt("linkType",0));
		}
		bean.setData(dataBean);
		return bean;
	}

	public void clickPopup(JSONObject json){
		// opt getters never throw; a missing code gives 1 and a missing message an empty string.
		code = json.optInt("code",1);
		message = json.optString("message","");
	}

	/**
	 * 埋点
	 * {"code":0,"message":"success","data":null}
	 */

	public static BaseBean parseBuriedPoint(String content){
		// A missing code gives 1; text that fails to parse returns null instead of a bean, so
		// callers must handle null.
		BaseBean baseBean = new BaseBean();
		try {
			JSONObject json = new JSONObject(content);
			baseBean.setCode(json.optInt("code", 1));
			baseBean.setMessage(json.optString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
			// Drops the partly filled bean so that null alone signals a parse failure.
			baseBean = null;
		}
		return baseBean;
	}
}
