/*
 * SDK splash screen with a white background. When it ends it starts GameActivity and finishes
 * itself.
 */
package com.calvinex.hy;

import android.content.Intent;
import android.graphics.Color;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

public class SplashActivity extends SFOnlineSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
		finish();
	}
}
