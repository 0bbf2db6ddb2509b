package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.game.sdk.util.Constants;

import java.util.ArrayList;

/**
 * 申请 extra "needRequest" 中的运行时权限，用户答复后关闭
 */
public class PermissonActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> needRequest = getIntent().getStringArrayListExtra("needRequest");
		if (needRequest == null || needRequest.isEmpty()) {
			finish();
			return;
		}
		ActivityCompat.requestPermissions(this, needRequest.toArray(new String[needRequest.size()]),
				Constants.REQUEST_CODE_READ_PHONE_STATE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		finish();
	}
}
