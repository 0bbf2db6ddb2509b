package com.game.sdk.util;

import android.app.Activity;

import com.game.sdk.GameSDKApi;
import com.game.sdk.ui.dialog.SafeDialog;

import org.json.JSONObject;

/**
 * 检查每个接口的返回：带安全提示（code 为 3 且有 popupWindow）时在界面线程弹出 SafeDialog
 */
public class V2Safe {

	public static void handle(final String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.optInt("code") != 3 || json.optJSONObject("popupWindow") == null) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		final Activity activity = GameSDKApi.currAct != null ? GameSDKApi.currAct : GameSDKApi.getAcontext();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SafeDialog.show(activity, result);
			}
		});
	}
}
