/*
 * Presents a forgot-credentials menu in the SDK window. onClick matches the clicked view's id
 * against ids resolved by name through MResource. The close button returns to the SDK login UI.
 * The password option opens ForgetPwdActivity. The two account options record an analytics event
 * and open a QQ customer-service contact. The close and password options need connectivity;
 * offline, they show a toast and the screen stays open.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.game.sdk.GameSDKApi;
import com.game.sdk.task.CollectData;
import com.game.sdk.util.KeFuUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.NetworkImpl;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;

public class ForgetChoseActivity extends Activity implements View.OnClickListener{
	private Activity instance;
	private static final String TAG = "-----LoginPhoneActivity-----";
	private ImageView iv_finish;
	private RelativeLayout rl_forget_acc;
	private RelativeLayout rl_forget_pwd;
	private RelativeLayout rl_forget_pwd_acc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSDKApi.setOrientation(this);
		setContentView(MResource.getLayoutID(this, "a_sdk_activity_forget_chose"));
		instance = this;
		// Called after setContentView so the window settings apply to the inflated content.
		GameSDKApi.getInstance(instance).getWindow(instance, 20);

		initView();
		initData();
	}

	private void initView() {
		iv_finish =(ImageView) findViewById(MResource.getIdentifier(instance,"id", "iv_finish"));
		rl_forget_pwd =(RelativeLayout) findViewById(MResource.getIdentifier(instance,"id", "rl_forget_pwd"));
		rl_forget_acc =(RelativeLayout) findViewById(MResource.getIdentifier(instance,"id", "rl_forget_acc"));
		rl_forget_pwd_acc =(RelativeLayout) findViewById(MResource.getIdentifier(instance,"id", "rl_forget_pwd_acc"));
		
		iv_finish.setOnClickListener(this);
		rl_forget_pwd.setOnClickListener(this);
		rl_forget_acc.setOnClickListener(this);
		rl_forget_pwd_acc.setOnClickListener(this);
	}

	private void initData() {
	}
	
	@Override
	public void onClick(View v) {
		// Ids are looked up by resource name on every click rather than cached.
		if (v.getId() == MResource.getIdentifier(instance, "id", "iv_finish")) {
			if (!NetworkImpl.isNetWorkConneted(instance)) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else {
				GameSDKApi.getInstance(this).showUiLogin();
				finish();
			}
		} else if (v.getId() == MResource.getIdentifier(instance, "id", "rl_forget_pwd")) {
			// The event is collected before the network check, so it is recorded even when
			// offline.
			CollectData.getInstance().collect(instance, CollectData.FIND_PASSWORD, CollectData.FIND_PASSWORD_FORGET_PASSWORD, null);
			if (!NetworkImpl.isNetWorkConneted(instance)) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else {
				Intent intent = new Intent(instance, ForgetPwdActivity.class);
				startActivity(intent);
				// Finishing here means going back from ForgetPwdActivity does not return to this
				// menu.
				finish();
			}

		}  else if (v.getId() == MResource.getIdentifier(instance, "id", "rl_forget_acc")) {
			CollectData.getInstance().collect(instance, CollectData.FIND_PASSWORD, CollectData.FIND_PASSWORD_FORGET_ACCOUNT, null);
			openQQ();
		} else if (v.getId() == MResource.getIdentifier(instance, "id", "rl_forget_pwd_acc")) {
			CollectData.getInstance().collect(instance, CollectData.FIND_PASSWORD, CollectData.FIND_PASSWORD_FORGET_PASSWDACC, null);
			openQQ();
		}
	}

	/**
	 * 客服qq
	 */
	private void openQQ() {
		// The activity stays open after the QQ contact is launched.
		KeFuUtil.initQQ(instance, "800000000");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super already finishes the activity. The login UI is shown here without the network
		// check the close button performs.
		GameSDKApi.getInstance(this).showUiLogin();
		finish();
	}
}
