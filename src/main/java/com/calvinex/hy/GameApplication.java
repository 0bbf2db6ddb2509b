package com.calvinex.hy;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class GameApplication extends Application {
	private static GameApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public static GameApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}
}
