/*
 * Shows a URL in a WebView inside an activity whose orientation, window style and pay reporting
 * come from intent extras. onCreate reads the extras and applies orientation and theme before
 * setContentView. It then configures the WebView with the "ix" JS bridge and a chrome client, and
 * loads the URL. Link interception hands WeChat, QQ and Alipay links to external apps and sets
 * isFinish. When the user returns, onResume schedules a delayed onCheckOrder() JS call, which runs
 * only if the window has focus. Teardown restores SDKAppService.isDoingJob, reports pay status,
 * and refreshes red points on finish. File-chooser results flow back through onActivityResult into
 * MyChromeClient's static callbacks.
 */
package com.game.sdk.ui.mainUI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.PayResult;
import com.game.sdk.ui.asyTask.GetRedPointTask;
import com.game.sdk.ui.weight.WebJsBridge;
import com.game.sdk.util.ImageFilePath;
import com.game.sdk.util.KeFuUtil;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.MyChromeClient;
import com.game.sdk.util.ToastUtils;

import java.io.File;

public class FloatWebActivity extends Activity {

	private static final String TAG = "-----FloatWebActivity-----";
	private String url;
	private Activity instance;
	private WebView wv;
	/**
	 * Kept current by onWindowFocusChanged. The handler checks it before calling into the page.
	 */
	private boolean ishasFocus=false;
	/**
	 * Set when an external payment app is launched. onResume reads it, and the handler clears it
	 * only after the JS check actually runs.
	 */
	private boolean isFinish=false;
	private boolean mIspay;
	private RelativeLayout rl_wx;
	/**
	 * Selects the window mode in changeWindow: "true", "false" or "protocol". Any other value,
	 * including null, leaves the window as is.
	 */
	private String isCenter;
	public final static String HS = "hs";
	private String mHs;
	/**
	 * jump sets only url and hs. isCenter therefore arrives as null and ispay as false.
	 */
	public static void jump(Activity context, String url, String 横竖屏指定){
		Intent intent = new Intent(context, FloatWebActivity.class);
		intent.putExtra(HS, 横竖屏指定);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.getInstance(TAG).d("onCreate");
		instance=this;
		initdata();

		//设置横竖屏
		switch (mHs) {
		case "h":
			GameSDKApi.setActRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			break;
		case "s":
			GameSDKApi.setActRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			break;

		default:
			GameSDKApi.setOrientation(this);
			break;
		}
		
		setContentView(MResource.getLayoutID(instance,"a_sdk_activity_float_webview"));		
		initView();
		// The SDK window sizing applies only when no orientation was forced. A forced "h" or "s"
		// keeps the fullscreen theme.
		if(!TextUtils.equals("h", mHs) && !TextUtils.equals("s", mHs) ){
			changeWindow();
		}
		// Touching outside the window closes the activity.
		setFinishOnTouchOutside(true);
		initWebViewSetting();
	}

	/**
	 * true 20
	 * false web
	 * protocol hold
	 */
	private void changeWindow() {
		if("true".equals(isCenter)){
			GameSDKApi.getInstance(instance).getWindow(instance, 20);
		}
		if("false".equals(isCenter)){
			// Cleared for the "false" mode; onDestroy sets it back to true for the same mode.
			SDKAppService.isDoingJob=false;
			GameSDKApi.getInstance(instance).getWebWindow(instance);
		}
		if("protocol".equals(isCenter)){
			GameSDKApi.getInstance(instance).getHoldWindow(instance);
			// Shows the rl_wx bar, whose iv_wx button initView wired up for this mode.
			rl_wx.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		wv = (WebView) findViewById(MResource.getIdentifier(instance, "id", "wx"));
		rl_wx = (RelativeLayout) findViewById(MResource.getIdentifier(instance, "id", "rl_wx"));
		
		if("protocol".equals(isCenter)){
			findViewById(MResource.getIdentifier(instance, "id", "iv_wx")).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Steps back through web history first and finishes only when there is nothing
					// left to go back to.
					if(wv!=null){
						if(wv.canGoBack()){
							wv.goBack();
						}else{
							finish();
						}
					}
				}
			});
		}
		
	}

	private void initdata() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		isCenter=intent.getStringExtra("isCenter");
		// When true, onDestroy reports PayResult(0) to the pay listener.
		mIspay= intent.getBooleanExtra("ispay", false);
		mHs = intent.getStringExtra(HS);
		if(mHs==null){
			mHs = "";
		}
		LogUtil.getInstance(TAG).d("initdata url == "+url+"  "+mHs+"  "+mIspay+"  "+isCenter);
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebViewSetting() {
		
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setLoadsImagesAutomatically(true);
		wv.getSettings().setAppCacheEnabled(false);
		wv.getSettings().setDomStorageEnabled(true);
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		/**
		 * 设置字体缩放比例
		 */
		wv.getSettings().setTextZoom(100);
		
		/**
		 * 添加js接口
		 */
		WebJsBridge webJsBridge = new WebJsBridge(this);
		webJsBridge.setWebView(wv);
		// Page scripts reach the bridge under the global name "ix".
		wv.addJavascriptInterface(webJsBridge, "ix");

		wv.setWebChromeClient(new MyChromeClient(this));

		wv.setWebViewClient(new WebViewClient() {
			// 页面跳转开始的时候
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}
			// 页面结束的时候
			public void onPageFinished(WebView view, String url) {
			}
			
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.getInstance(TAG).d("shouldOverrideUrlLoading url : " + url);
				boolean isOverride = false;
				// WeChat pay and QQ links are opened through ACTION_VIEW, and both are gated on
				// the WeChat install check. Returning true stops the WebView from loading the
				// scheme itself, even when the app is missing.
				if (url.startsWith("weixin://wap/pay?") || url.startsWith("mqqwpa://")) {
					if (KeFuUtil.isWeixinAvilible(instance)) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						FloatWebActivity.this.startActivity(intent);
						isFinish=true;
					} else {
						ToastUtils.showToast(instance, "请先安装手机微信");
					}
					isOverride = true;
				} else {
					// Alipay start-app links are parsed as intent URIs. Adding the browsable
					// category and clearing the component leaves resolution to the system rather
					// than to a component named by the page. If parsing throws, control falls
					// through and the URL loads normally.
					if (parseScheme(url)) {
						try {
							if (KeFuUtil.checkAliPayInstalled(instance)) {
								Intent intent = Intent.parseUri(url,
										Intent.URI_INTENT_SCHEME);
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								intent.setComponent(null);
								FloatWebActivity.this.startActivity(intent);
								isFinish=true;
								return true;
							} else {
								if(wv!=null){
									wv.goBack();
								}
								ToastUtils.showToast(instance, "请先安装手机支付宝");
								return true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Alipay's mobile cashier pages reveal the rl_wx bar so the user can close
					// them.
					if (url.contains("mclient.alipay.com")) {
						rl_wx.setVisibility(View.VISIBLE);
					}
				}
				return isOverride;
			}
		});

		mloadUrl();
	}
	
	private void mloadUrl() {
		wv.loadUrl(url);
	}
	
	public boolean parseScheme(String url) {
		if (url.contains("platformapi/startApp")) {
			return true;
		} else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi")
				&& url.contains("startApp")) {
			return true;
		} else if (url.contains("platformapi/startapp")) {
			return true;
		} else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi")
				&& url.contains("startapp")) {
			return true;
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		LogUtil.getInstance(TAG).d("hasFocus : " + hasFocus);
		ishasFocus=hasFocus;
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				if(ishasFocus){
					wv.loadUrl("javascript:onCheckOrder()");
					isFinish=false;
				}
				break;
			}
			
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.getInstance(TAG).d("onResume");
		if(isFinish){
			// The 2000 ms delay runs after returning from the payment app. Each resume while
			// isFinish is set queues another message.
			mHandler.sendEmptyMessageDelayed(1,2000);
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// This local shadows the field and only carries the return value.
		boolean isFinish = false;

		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
			wv.goBack();
			isFinish = true;
		} else {
			isFinish = super.onKeyUp(keyCode, event);
		}
		return isFinish;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.getInstance(TAG).d("onDestroy");
		// Pairs with changeWindow's "false" branch, restoring the flag it cleared.
		if("false".equals(isCenter)){
			SDKAppService.isDoingJob=true;
		}
		// Fires on every destroy in pay mode with PayResult(0). No payment outcome is consulted.
		if(mIspay && GameSDKApi.sOnPayStatusChanged != null ){
			GameSDKApi.sOnPayStatusChanged.onPayStatusChanged(new PayResult(0));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		LogUtil.getInstance(TAG).d("onActivityResult resultCode ："+resultCode);
		LogUtil.getInstance(TAG).d("onActivityResult requestCode ："+requestCode);
		if (requestCode == 5173
				&& MyChromeClient.UploadMsg != null) {
			LogUtil.getInstance(TAG).d("onActivityResult 111");
				LogUtil.getInstance(TAG).d("onActivityResult 111 MyChromeClient.UploadMsg = " + MyChromeClient.UploadMsg);
				LogUtil.getInstance(TAG).d("onActivityResult 111 MyChromeClient.UploadMsg2 = " + MyChromeClient.UploadMsg2);
			Uri result = null;
			LogUtil.getInstance(TAG).d("onActivityResult 111 aaa");
			if (data != null && resultCode == Activity.RESULT_OK){
				result = data.getData();
				}
			if (result != null) {
				LogUtil.getInstance(TAG).d("onActivityResult 111 bbb");
				String path = ImageFilePath.getPath(this, result);
				if (!TextUtils.isEmpty(path)) {
					result = Uri.parse("file:///" + path);
				}
			}
			MyChromeClient.UploadMsg.onReceiveValue(result);
			MyChromeClient.UploadMsg = null;
		} else if (requestCode == 5173
				&& MyChromeClient.UploadMsg2 != null) {
			LogUtil.getInstance(TAG).d("onActivityResult 222");
			Uri[] results = null;
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					LogUtil.getInstance(TAG).d("onActivityResult 222 aaa MyChromeClient.mCameraFilePath : " +MyChromeClient.mCameraFilePath);
					if (MyChromeClient.mCameraFilePath != null) {
							results = new Uri[] { Uri
									.fromFile(new File(MyChromeClient.mCameraFilePath)) };
					}
				} else {
					LogUtil.getInstance(TAG).d("onActivityResult 222 bbb");
					String dataString = data.getDataString();
					if (dataString != null) {
						results = new Uri[] { Uri.parse(dataString) };
					}
				}
			}
			MyChromeClient.UploadMsg2.onReceiveValue(results);
			MyChromeClient.UploadMsg2 = null;
		} else {
			LogUtil.getInstance(TAG).d("onActivityResult 333");
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void finish() {
		super.finish();
		// After finishing, red points are refreshed only when a user is logged in.
		if(SDKAppService.yxfUserInfo!=null){
			new GetRedPointTask(true).execute();
		}
	}
}
