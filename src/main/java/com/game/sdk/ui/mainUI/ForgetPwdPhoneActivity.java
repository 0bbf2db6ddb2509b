/*
 * Second step of password recovery: takes the account name, mobile and email found by
 * ForgetPwdActivity, lets the user request an SMS code, and submits that code with a new password.
 * initData chooses a title block by whether a mobile number arrived, and two text watchers enable
 * the confirm button only for a four-character code with a trimmed password longer than five.
 * sendcodeAsyTask requests a code and on success starts a 60-second countdown on the send button;
 * ForGetPasAsyTask submits the reset and on success opens LoginPwdActivity two seconds later. Back
 * returns to ForgetPwdActivity; onDestroy cancels the countdown.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.task.CollectData;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;
import com.game.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Description 忘记密码----通过手机找回 Activity
 */
public class ForgetPwdPhoneActivity extends Activity implements View.OnClickListener {

	private ImageView iv_finish;
	private EditText et_vetify;
	private EditText et_pwd;
	private Button bt_vetify;
	private Button btn_login;

	private Activity instance;
	private TextView tv_pwd_phone_title;
	private RelativeLayout rl_in_title_two;
	private RelativeLayout rl_in_title_one;
	/**
	 * Created once in initView and started only after a successful code request; cancelled in
	 * onDestroy so its callbacks stop touching the button once the activity is gone.
	 */
	private CountDownTimer cdt;

	/**
	 * Extras from ForgetPwdActivity; mobile and email arrive as an empty string when the lookup
	 * had none, and username is sent with both requests.
	 */
	private String mobile;
	private String email;
	private String username;

	private final static String TAG = "-----ForgetPwdActivity-----";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSDKApi.setOrientation(ForgetPwdPhoneActivity.this);
		setContentView(MResource.getLayoutID(this,
				"a_sdk_activity_forget_chose_pwd_phone"));
		// Assigned before initView, whose resource lookups use it as the context.
		instance = ForgetPwdPhoneActivity.this;

		GameSDKApi.getInstance(instance).getWindow(instance, 20);
		initView();
		initData();
		initOnClick();
	}

	private void initOnClick() {
		iv_finish.setOnClickListener(this);
		bt_vetify.setOnClickListener(this);
		btn_login.setOnClickListener(this);
	}

	private void initData() {
		// 获取忘记密码传递过来的手机号或邮箱
		Intent intent = getIntent();
		username = intent.getStringExtra("username");
		// mobile may be null or empty here; both cases lead to the second title block below.
		mobile = intent.getStringExtra("mobile");
		email = intent.getStringExtra("email");

		// With no mobile, rl_in_title_two is shown; otherwise rl_in_title_one is shown with a
		// title built around the number as formatted by Util.SpiltPhone.
		if (mobile == null || "".equals(mobile)){
			rl_in_title_one.setVisibility(View.GONE);
			rl_in_title_two.setVisibility(View.VISIBLE);
		}else{
			rl_in_title_one.setVisibility(View.VISIBLE);
			rl_in_title_two.setVisibility(View.GONE);
			tv_pwd_phone_title.setText("已向" + Util.SpiltPhone(mobile)
					+ "发送验证码，请注意查收");
		}
		
		//数据统计
		String type ;
		// type is "1" when a mobile number is present and "0" otherwise, matching the layout
		// choice above.
		if(TextUtils.isEmpty(mobile)){
			type = "0";
		}else{
			type = "1";
		}
		CollectData.getInstance().collect(instance, CollectData.FIND_PASSWORD, CollectData.FIND_PASSWORD_PHONE_FIND, type);
	}

	private void initView() {
		iv_finish = (ImageView) findViewById(MResource.getIdentifier(instance,
				"id", "iv_finish"));
		tv_pwd_phone_title = (TextView) findViewById(MResource.getIdentifier(
				instance, "id", "tv_pwd_phone_title"));
		rl_in_title_two = (RelativeLayout) findViewById(MResource
				.getIdentifier(instance, "id", "rl_in_title_two"));
		rl_in_title_one = (RelativeLayout) findViewById(MResource
				.getIdentifier(instance, "id", "rl_in_title_one"));

		et_vetify = (EditText) findViewById(MResource.getIdentifier(instance,
				"id", "et_vetify"));
		et_pwd = (EditText) findViewById(MResource.getIdentifier(instance,
				"id", "et_pwd"));
		bt_vetify = (Button) findViewById(MResource.getIdentifier(instance,
				"id", "bt_vetify"));
		btn_login = (Button) findViewById(MResource.getIdentifier(instance,
				"id", "btn_login"));

		// The timer must exist before any click can reach sendcodeAsyTask, whose success branch
		// calls cdt.start().
		dealTimeCount();
		// 监听EditView
		listenEditext();
		
	}

	private void dealTimeCount() {
		// 60000 ms in total with a tick every 1000 ms: each tick shows the remaining whole seconds
		// (59500 ms left shows "59s") and keeps the button unclickable, until onFinish makes it
		// clickable again with the green drawable and the resend text.
		cdt = new CountDownTimer(60000, 1000) {

			@Override
			public void onFinish() {
				bt_vetify.setClickable(true);
				bt_vetify.setText("重新发送");
				bt_vetify.setBackgroundResource(MResource.getIdentifier(
						instance, "drawable", "a_sdk_bt_in_green"));
			}

			@Override
			public void onTick(long millisUntilFinished) {
				bt_vetify.setClickable(false);
				bt_vetify.setText(millisUntilFinished / 1000 + "s");
			}
		};
	}

	private void listenEditext() {
		et_pwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Both watchers apply one rule, each from its own side: the button is enabled
				// through sameStepRed only when the code is exactly four characters and the
				// trimmed password has at least six, e.g. code "1234" with "abc123" enables it and
				// with "abc12" does not. Each reads the other field's current text, so editing
				// either field re-evaluates the rule.
				if (!"".equals(s.toString())) {
					if (et_vetify.getText().toString().length() == 4
							&& s.toString().trim().length() > 5) {

						sameStepRed();

					} else {
						sameStep();
					}
				} else {
					sameStep();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		et_vetify.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Mirror of the password watcher: here s is the code, and the password is read
				// from et_pwd and trimmed.
				if (!"".equals(s.toString())) {
					if (s.toString().length() == 4
							&& et_pwd.getText().toString().trim().length() > 5) {

						sameStepRed();
					} else {
						sameStep();
					}
				} else {
					sameStep();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Enables the confirm button with the red drawable; sameStep below disables it with the gray
	 * one. Only the watchers call these, so until the first edit the button keeps whatever state
	 * the layout gives it.
	 */
	private void sameStepRed() {
		btn_login.setEnabled(true);
		btn_login.setBackgroundResource(MResource.getIdentifier(instance,
				"drawable", "a_sdk_lin_shape_red"));
		int gray = MResource.getColorInt(instance, "yxf_sdk_gray_title");
		btn_login.setTextColor(gray);

	}

	private void sameStep() {
		btn_login.setEnabled(false);
		btn_login.setBackgroundResource(MResource.getIdentifier(instance,
				"drawable", "a_sdk_bt_in_gray"));
		int gray = MResource.getColorInt(instance, "yxf_sdk_white");
		btn_login.setTextColor(gray);
	}

	@Override
	public void onClick(View v) {
		// ForgetPwdActivity finished itself before starting this screen, so going back starts it
		// again with the name so its field is refilled.
		if (v.getId() == MResource.getIdentifier(instance, "id", "iv_finish")) {
			Intent intent = new Intent(instance, ForgetPwdActivity.class);
			intent.putExtra("username", username);
			instance.startActivity(intent);
			finish();
		} else if (v.getId() == MResource.getIdentifier(instance, "id",
				"bt_vetify")) { // 获取验证码
			// Records the SMS request with the mobile number, then shows the progress dialog that
			// sendcodeAsyTask dismisses when it completes.
			CollectData.getInstance().collect(instance, CollectData.FIND_PASSWORD, CollectData.FIND_PASSWORD_SMS, mobile);

			DialogUtil.showDialog(instance, Tip.SEND_CODE);
			new sendcodeAsyTask().execute();
		} else if (v.getId() == MResource.getIdentifier(instance, "id",
				"btn_login")) { // 找回密码
			// Recorded before validation, so the event is logged even when the input is rejected
			// below.
			CollectData.getInstance().collect(instance, CollectData.FIND_PASSWORD, CollectData.FIND_PASSWORD_ENTER, username);

			String pwd = et_pwd.getText().toString().trim();
			// Checks the trimmed password, then the trimmed code: an empty password, an empty code
			// or a code not exactly four characters long each shows a toast and focuses that
			// field; only input passing all three starts ForGetPasAsyTask.
			if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showToast(this, Tip.PASSWORD_EMPTY);
				et_pwd.requestFocus();
			} else {
				String vetify = et_vetify.getText().toString().trim();
				if (TextUtils.isEmpty(vetify)) {
					ToastUtils.showToast(this, Tip.SEND_CODE_EMPTY);
					et_vetify.requestFocus();
				} else if (vetify.length() != 4) {
					ToastUtils.showToast(this, Tip.SEND_CODE_LESS);
					et_vetify.requestFocus();
				} else {
					DialogUtil.showDialog(instance, "正在修改...");
					new ForGetPasAsyTask(pwd, vetify).execute();
				}
			}

		}
	}
	
	/** 重置密码 */
	private class ForGetPasAsyTask extends AsyncTask<Void, Void, ResultCode> {

		/**
		 * Trimmed password and code taken from the fields at click time.
		 */
		String	pwd;
		String	vertify;

		public ForGetPasAsyTask(String pwd, String vertify) {
			this.pwd = pwd;
			this.vertify = vertify;
		}

		/**
		 * 用于完成耗时操作
		 */
		@Override
		protected ResultCode doInBackground(Void... params) {
			// Stays null when building the JSON throws or ForGetPasByPhone returns null, and
			// onPostExecute then shows the network toast. mobile may be an empty string here when
			// the lookup found no number.
			ResultCode json = null;
			try {
				JSONObject object = new JSONObject();
				object.put("mobile", mobile);
				object.put("username", username);
				object.put("code", vertify);
				object.put("password", pwd);
				LogUtil.getInstance(TAG).d("通过手机号找回密码-----username = " + username);
				json = GetDataImpl.getInstance(instance).ForGetPasByPhone(
						object.toString());
				if (json != null) {
					LogUtil.getInstance(TAG).d("通过手机号找回密码-----code = " + json.code);
					LogUtil.getInstance(TAG).d(
							"通过手机号找回密码-----msg = " + json.message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return json;
		}

		/**
		 * 该方法运行在UI线程当中,并且运行在UI线程当中 可以对UI空间进行设置
		 */
		@Override
		protected void onPostExecute(ResultCode result) {
			super.onPostExecute(result);
			try {
				DialogUtil.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result == null) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else if (result.code == 0) {
				// Code 0 shows the success toast; 2000 ms later the login screen opens and this
				// one finishes. The catch keeps a failure inside the delayed Runnable from
				// escaping it.
				ToastUtils.showToast(instance, Tip.PASSWORD_RESET_SUCC);

				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							Intent intent = new Intent(instance,
									LoginPwdActivity.class);
							startActivity(intent);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 2000);
			} else if(!DialogUtil.flag){
				// Any other code shows the server's message, but only when DialogUtil.flag is
				// false.
				ToastUtils.showToast(instance, result.message);
			}
		}
	}

	/** 发送验证码 */
	private class sendcodeAsyTask extends AsyncTask<Void, Void, ResultCode> {

		/**
		 * 用于完成耗时操作
		 */
		@Override
		protected ResultCode doInBackground(Void... params) {
			// The code request sends only the account name; mobile is not part of this payload.
			ResultCode json = null;
			try {
				JSONObject jsonStr = new JSONObject();
				jsonStr.put("username", username);
				LogUtil.getInstance(TAG).d(
						"手机获取验证码------jsonStr = " + jsonStr);
				json = GetDataImpl.getInstance(instance).getPwdSms(
						jsonStr.toString());
				if (json != null) {
					LogUtil.getInstance(TAG).d(
							"手机获取验证码-----code = " + json.code);
					LogUtil.getInstance(TAG).d(
							"手机获取验证码-----message = " + json.message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return json;
		}

		/**
		 * 该方法运行在UI线程当中,并且运行在UI线程当中 可以对UI空间进行设置
		 */
		@Override
		protected void onPostExecute(ResultCode result) {
			super.onPostExecute(result);
			try {
				DialogUtil.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result == null) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else {
				// For any non-null result, success included, the server message is shown unless
				// DialogUtil.flag is set.
				if(!DialogUtil.flag){
					ToastUtils.showToast(instance, result.message);
				}
				// On success the title is made visible, the 60-second countdown starts and the
				// button turns gray; on failure the button keeps its state and stays clickable for
				// another attempt.
				if (result.code == 0) {
					tv_pwd_phone_title.setVisibility(View.VISIBLE);
					cdt.start();
					bt_vetify.setBackgroundResource(MResource.getIdentifier(
							instance, "drawable", "a_sdk_bt_in_gray"));
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// After the default handling finishes this activity, ForgetPwdActivity is started with the
		// name, as the close button does.
		super.onBackPressed();
		Intent intent = new Intent(instance, ForgetPwdActivity.class);
		intent.putExtra("username", username);
		instance.startActivity(intent);
		finish();
	}
	
	
	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    // cdt is created in initView, so it is null only if destruction comes before that;
	    // cancelling stops any pending ticks and the final onFinish.
	    if(cdt != null){
	    	cdt.cancel();
	    }
    }
}
