/*
 * Launch screen that may show a full-screen image and then hands off to another activity of the
 * same app. When the YG_SPLASH meta-data equals "0", the drawable named crash_screen is shown for
 * 2000 ms before the jump; any other value jumps at once. The target class name is read from the
 * DXH_JUMP meta-data. When that name is empty, nothing is launched and the splash stays open.
 */
package com.dralato.release;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralato.release.util.SDKUtils;

public class YYSplashActivity extends Activity {


	String metaData = "<meta-data android:name=\"DXH_JUMP\" android:value=\"\"/>";

	/**
	 * Created on the thread that builds the activity; the delayed jump posted to it is removed in
	 * onDestroy.
	 */
	private Handler handler = new Handler();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		String splash = SDKUtils.getMeteData(YYSplashActivity.this,"YG_SPLASH");
		Log.e("YYSDKApplication", "splash = " + splash);
		if ("0".equals(splash)) {
			LinearLayout linearLayout = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			linearLayout.setLayoutParams(params);
			linearLayout.setBackgroundColor(0xffffffff);

			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params2.gravity = Gravity.FILL;
			imageView.setLayoutParams(params2);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The drawable is looked up by name at run time; getIdentifier returns 0 when no such
			// resource exists.
			imageView.setImageResource(this.getResources().getIdentifier("crash_screen", "drawable", this.getPackageName()));

			linearLayout.addView(imageView);
			setContentView(linearLayout);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					jump();
				}
			}, 2000);
		}else{
			jump();
		}


	}
	

	public void onSplashStop() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending delayed jump, so the next activity is not started after this one has
		// been destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	public static String getMetaData(Context context) {
		String jump = "";
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// Appending to "" turns a missing key into the text "null", which the following check
			// maps back to an empty string.
			jump += bundle.getString("DXH_JUMP");
			if (TextUtils.isEmpty(jump)||TextUtils.equals(jump,"null"))
				jump = "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return jump;
	}

	public void jump() {


		String className = getMetaData(this);
			// With no target, only onSplashStop runs, and its body is empty.
			if (TextUtils.isEmpty(className)) {
				onSplashStop();

			} else {
			String packageName = getPackageName();
			// An explicit MAIN/LAUNCHER intent to the named class in this package. finish plus a
			// zero transition replaces the splash with no animation.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName(packageName, className);
			intent.setComponent(cn);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);

		}

	}


}
