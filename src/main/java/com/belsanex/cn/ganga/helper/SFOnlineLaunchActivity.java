package com.belsanex.cn.ganga.helper;

import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.youxifang.config.LookupKeys;
import com.dralato.release.YYSplashActivity;

/**
 * 闪屏结束后启动游戏的入口Activity
 */

public class SFOnlineLaunchActivity extends YYSplashActivity {
	private final String TAG = "sfwarning";

	@Override
	public void onSplashStop() {
		startMainActivity();
		Log.e(TAG, "onSplashStop");

		finish();
	};

	// 启动游戏本体，类名从string资源中读取
	private void startMainActivity() {
		try {
			String nameKey = new String(LookupKeys.nameKeyBytes);
			String name = getString(getResources().getIdentifier(nameKey,
					"string", getPackageName()));
			Intent intent = new Intent();
			intent.setClassName(getPackageName(), name);
			startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
