package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityStub {
	void onCreate(Activity activity);

	void onResume(Activity activity);

	void onDestroy(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onRestart(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent newIntent);

	void onConfigurationChanged(Activity activity, Configuration newConfig);

	void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

	void applicationInit(Activity context);

	void applicationDestroy(Activity context);
}
