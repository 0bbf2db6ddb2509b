package com.calvinex.hy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dralato.release.YYReleaseSDK;

import java.util.LinkedList;
import java.util.List;

public class GameApplication extends Application {
	private static GameApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public static GameApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		YYReleaseSDK.getInstance().onAppAttachBaseContext(base, this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		YYReleaseSDK.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		YYReleaseSDK.getInstance().onAppConfigurationChanged(newConfig, this);
	}

	@Override
	public void onTerminate() {
		YYReleaseSDK.getInstance().onAppTerminate(this);
		super.onTerminate();
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}
}
