/*
 * Package-private contract for a plugin object to which a host proxy Activity forwards its
 * lifecycle, input, window, menu, permission and result callbacks; the plugin in turn supplies
 * resources, assets, theme and class loader. attach and attachBaseContext bind the proxy Activity
 * and its context, and the lifecycle methods mirror Activity's.
 */
package com.game.sdk.plugin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

interface IProxyPlugin {

	//从代理端关联一下activity
	void attach(Activity proxyActivity);

	//绑定上下文
	void attachBaseContext(Context proxyActivity);

	void onCreate(Bundle savedInstanceState) ;

	void onStart();

	void onResume();

	void onRestart();

	void onSaveInstanceState(Bundle outState);

	void onPause();

	void onStop();

	void onDestroy();

	void onRestoreInstanceState(Bundle savedInstanceState);

	void onNewIntent(Intent intent);

	/**
	 * The four getters let the proxy ask the plugin for resources, assets, theme and class loader.
	 */
	Resources getResources();

	AssetManager getAssets();

	Resources.Theme getTheme();

	ClassLoader getClassLoader();

	void onWindowAttributesChanged(WindowManager.LayoutParams params);

	void onWindowFocusChanged(boolean hasFocus);

	void onBackPressed();

	/**
	 * The boolean results follow Activity's rules: true means the event or menu item was handled.
	 */
	boolean onTouchEvent(MotionEvent event);

	boolean onCreateOptionsMenu(Menu menu);

	boolean onOptionsItemSelected(MenuItem item);

	boolean onGenericMotionEvent(MotionEvent event);

	void onLowMemory();

	void onAttachedToWindow();

	void onActivityResult(int requestCode, int resultCode, Intent data) ;

	void onConfigurationChanged(Configuration newConfig);

	void onTrimMemory(int level);

	boolean dispatchKeyEvent(KeyEvent event);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

	/**
	 * Runtime permission results exist only from API 23, hence the target annotation.
	 */
	@TargetApi(23)
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
