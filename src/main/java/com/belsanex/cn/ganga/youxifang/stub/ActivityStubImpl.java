package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.dralato.release.ICallback;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.model.GameInfo;

public final class ActivityStubImpl implements IActivityStub {
	/*
	 * 初始化的时候，传的sdkCallback
	 */
	public static ICallback sdkCallback = new SdkCallback();
	public static GameInfo gameInfo;
	public static String logTag = "sfwarning";

	// 获取uid请求的ID和类型
	static int getUidRequestId = 490;
	static int getUidRequestType = 491;
	/*需检测是否存在的类名*/  
    private static final byte[] initListenerClassBytes = new byte[] { 99, 111, 109, 46, 98, 101, 108, 115, 97, 110, 101, 120, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 98, 97, 115, 101, 46, 73, 73, 110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114 };   
  
	/* 判断该类能否被加载
	 */  
	static boolean isInitListenerPresent(
	        Activity activity) {
	    try {
	        ClassLoader classLoader = activity.getClassLoader();
	        Class<?> initListener = classLoader.loadClass(IUtils
	                .bytesToString(initListenerClassBytes));
	        if (initListener != null) {
	            return true;
	        }
	    } catch (Exception e) {
	        Log.w(ActivityStubImpl.logTag, IUtils
	                .bytesToString(initListenerClassBytes)
	                + " not found");
	    }

	    return false;
	} 
	
	static Activity currentActivity;

	@Override
	public void onCreate(Activity activity) {	        
		YYReleaseSDK.getInstance().onCreate(activity);
		currentActivity = activity;
		// init sdk
	        YYReleaseSDK.getInstance().sdkInit(activity, sdkCallback);
	}

	@Override
	public void onResume(Activity activity) {
                YYReleaseSDK.getInstance().onSdkResume(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
                YYReleaseSDK.getInstance().onSdkDestory(activity);
	}

	@Override
	public void onPause(Activity activity) {
                YYReleaseSDK.getInstance().onSdkPause(activity);
			   
	}

	@Override
	public void onStop(Activity activity) {
                YYReleaseSDK.getInstance().onSdkStop(activity);   
	}

	@Override
	public void onRestart(Activity activity) {
                YYReleaseSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data, activity);
	}

	@Override
	public void onNewIntent(Intent newIntent) {
	        YYReleaseSDK.getInstance().onNewIntent(newIntent,currentActivity);
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
	}

	@Override
	public void applicationInit(Activity context) {
	}

	@Override
	public void applicationDestroy(Activity context) {
	}
}
