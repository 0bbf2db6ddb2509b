package com.dralato.release.net;

import com.dralato.release.util.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应内容按 JSON 解析后回调
 */
public abstract class JsonResponse implements IHttpResponse {

	@Override
	public void requestSuccess(String result) {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(result);
		} catch (JSONException e) {
			requestFail("json error: " + result);
			return;
		}
		requestSuccess(jsonObj);
	}

	public abstract void requestSuccess(JSONObject jsonObj);

	@Override
	public void requestFail(String error) {
		SDKLog.e("JsonResponse", "requestFail " + error);
	}
}
