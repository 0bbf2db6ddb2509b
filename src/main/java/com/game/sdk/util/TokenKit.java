package com.game.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存的账号与最后一次登录信息。
 * 账号登录的一项：{username, token, date}；手机登录的一项：{phone, token, date, select_username}。
 * 最后一次登录的类型为 "username" 或 "phone"。
 */
public class TokenKit {
	private static final String SP_NAME = "token_kit";
	private static final String KEY_USERS = "users";
	private static final String KEY_LAST_TYPE = "last_type";

	/** 所有保存的账号，不会返回 null */
	public static JSONArray getUserInfo(Context context) {
		try {
			return new JSONArray(sp(context).getString(KEY_USERS, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	/** 登录成功：保存账号并记为最后一次登录（phone 非空为手机登录，username 为所选游戏账号） */
	public static void saveUserInfo(Context context, String username, String phone, String token) {
		save(context, username, phone, token, true);
	}

	/** 新增或更新一项，不改最后一次登录（如登录失败时清空 token） */
	public static void add(Context context, String username, String phone, String token) {
		save(context, username, phone, token, false);
	}

	/** 删除一项（phone 非空为手机登录的一项） */
	public static void remove(Context context, String username, String phone) {
		boolean isPhone = !TextUtils.isEmpty(phone);
		String key = isPhone ? "phone" : "username";
		String value = isPhone ? phone : username;
		JSONArray users = getUserInfo(context);
		JSONArray result = new JSONArray();
		for (int i = 0; i < users.length(); i++) {
			if (!value.equals(users.optJSONObject(i).optString(key, null))) {
				result.put(users.optJSONObject(i));
			}
		}
		sp(context).edit().putString(KEY_USERS, result.toString()).apply();
	}

	/** 最后一次登录，带 type："username" 或 "phone"；没有时为空对象 */
	public static JSONObject getLastLoginInfo(Context context) {
		String type = sp(context).getString(KEY_LAST_TYPE, "");
		if (TextUtils.isEmpty(type)) {
			return new JSONObject();
		}
		JSONObject json = getLastLoginInfo(context, "phone".equals(type) ? "phone" : "user");
		try {
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** 最近一次的手机登录（"phone"）或账号登录（"user"）；没有时为空对象 */
	public static JSONObject getLastLoginInfo(Context context, String type) {
		String key = "phone".equals(type) ? "phone" : "username";
		JSONArray users = getUserInfo(context);
		JSONObject last = new JSONObject();
		for (int i = 0; i < users.length(); i++) {
			JSONObject item = users.optJSONObject(i);
			if (item.has(key) && item.optLong("date") > last.optLong("date")) {
				last = item;
			}
		}
		return last;
	}

	private static void save(Context context, String username, String phone, String token, boolean login) {
		boolean isPhone = !TextUtils.isEmpty(phone);
		String key = isPhone ? "phone" : "username";
		String value = isPhone ? phone : username;
		JSONArray users = getUserInfo(context);
		JSONArray result = new JSONArray();
		JSONObject item = new JSONObject();
		for (int i = 0; i < users.length(); i++) {
			JSONObject old = users.optJSONObject(i);
			if (value.equals(old.optString(key, null))) {
				item = old;
			} else {
				result.put(old);
			}
		}
		try {
			item.put(key, value);
			item.put("token", token);
			if (isPhone && !TextUtils.isEmpty(username)) {
				item.put("select_username", username);
			}
			if (login) {
				item.put("date", System.currentTimeMillis());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		result.put(item);
		SharedPreferences.Editor editor = sp(context).edit().putString(KEY_USERS, result.toString());
		if (login) {
			editor.putString(KEY_LAST_TYPE, isPhone ? "phone" : "username");
		}
		editor.apply();
	}

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}
}
