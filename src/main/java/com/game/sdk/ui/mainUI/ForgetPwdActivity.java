/*
 * Asks for an account name and a four-character image captcha, then looks the account up on the
 * server before moving on to the phone reset screen. onCreate wires the views, fills in a name
 * passed by the caller and loads a captcha image keyed by a millisecond timestamp held in
 * commitKey; the refresh link replaces that key and reloads the image. Submitting checks network,
 * name and captcha locally, then ForGetPasAsyTask sends name, captcha and the same commitKey and,
 * on result code 0, forwards name, mobile and email to ForgetPwdPhoneActivity. Closing or going
 * back opens ForgetChoseActivity.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.bean.ForgetPasswdBean;
import com.game.sdk.task.CollectData;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.ImgUtil;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.NetworkImpl;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Description 忘记密码 Activity
 */
public class ForgetPwdActivity extends Activity implements View.OnClickListener {

	private ImageView iv_finish;
	private EditText username;
	private Button submit;

	/**
	 * Assigned in onCreate before initView runs, because every resource lookup in initView, the
	 * listeners and the tasks passes it as the context.
	 */
	private Activity instance;

	private final static String TAG = "-----忘记密码Activity-----";
	private ImageView iv_code;
	private EditText et_code;
	private TextView tv_fresh;
	/**
	 * Millisecond timestamp put into the captcha image URL; the same value is sent with the lookup
	 * request, and each refresh replaces it, so a submit always carries the key of the image most
	 * recently requested.
	 */
	private long commitKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSDKApi.setOrientation(ForgetPwdActivity.this);
		setContentView(MResource.getLayoutID(this,
				"a_sdk_activity_forget_chose_pwd"));
		instance = ForgetPwdActivity.this;

		GameSDKApi.getInstance(instance).getWindow(instance, 20);
		// initView must run before initData and initOnClick, since both use the views it looks up.
		initView();
		initData();
		initOnClick();
	}

	private void initOnClick() {
		iv_finish.setOnClickListener(this);
		submit.setOnClickListener(this);
		tv_fresh.setOnClickListener(this);
	}

	private void initData() {
		// 获取其他界面 传递过来的用户名
		Intent intent = getIntent();
		if (intent != null) {
			String name = intent.getStringExtra("username");
			// A missing or empty extra leaves the name field as the layout sets it.
			if (name != null && !"".equals(name)) {
				username.setText(name);
			}
		}
		commitKey = System.currentTimeMillis();
		// 拼接URL
		String url = "https://api.example/sdkapi/captcha/getcode?commitKey="
				+ commitKey;
		LogUtil.getInstance(TAG).d(url);

		ImgUtil.onNetAcition(iv_code, url, 0);
	}

	private void initView() {
		iv_finish = (ImageView) findViewById(MResource.getIdentifier(instance,
				"id", "iv_finish"));
		iv_code = (ImageView) findViewById(MResource.getIdentifier(instance,
				"id", "iv_code"));
		username = (EditText) findViewById(MResource.getIdentifier(instance,
				"id", "username"));
		submit = (Button) findViewById(MResource.getIdentifier(instance, "id",
				"submit"));
		tv_fresh = (TextView) findViewById(MResource.getIdentifier(instance,
				"id", "tv_fresh"));
		et_code = (EditText) findViewById(MResource.getIdentifier(instance,
				"id", "et_code"));

		// 监听EditView
		listenEditext();
	}

	private void listenEditext() {
		username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fewer than three characters, empty included, give the submit button the gray
				// drawable; three or more give it the red one, e.g. "ab" stays gray and "abc"
				// turns red. Only the look changes, so the click handler still does its own
				// empty-name check.
				if ("".equals(s.toString()) || s.toString().length() < 3) {
					submit.setBackgroundResource(MResource.getIdentifier(
							instance, "drawable", "a_sdk_bt_in_gray"));
					int gray = MResource.getColorInt(instance,
							"yxf_sdk_white");
					submit.setTextColor(gray);
					return;
				} else {
					submit.setBackgroundResource(MResource.getIdentifier(
							instance, "drawable", "a_sdk_lin_shape_red"));
					int gray = MResource.getColorInt(instance,
							"yxf_sdk_gray_title");
					submit.setTextColor(gray);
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

	@Override
	public void onClick(View v) {
		// Compares against ids resolved by name through MResource, the same lookup initView used
		// to find the views.
		if (v.getId() == MResource.getIdentifier(instance, "id", "iv_finish")) {
			Intent intent = new Intent(instance, ForgetChoseActivity.class);
			instance.startActivity(intent);
			finish();
		} else if (v.getId() == MResource.getIdentifier(instance, "id",
				"submit")) {
			// 查询账号
			final String user = username.getText().toString().trim();
			// Checks run in order and the first failure shows a toast and returns: no network, a
			// name that is blank after trimming, an empty captcha, or a captcha not exactly four
			// characters long (e.g. "12345").
			if (!NetworkImpl.isNetWorkConneted(instance)) {
				ToastUtils.showToast(this, Tip.NET_WORSE);
				return;
			} else if (TextUtils.isEmpty(user)) {
				ToastUtils.showToast(this, Tip.USERNAME_EMPTY);
				return;
			}else if(TextUtils.isEmpty(et_code.getText())){ //验证码不能为空
				ToastUtils.showToast(this, "请输入验证码");
				return;
			}else if(et_code.getText().length() != 4){
				ToastUtils.showToast(this, "请输入4位验证码");
				return;
			}
			// 现查询账号
			DialogUtil.showDialog(instance, "正在查询，请稍候...");
			CollectData.getInstance().collect(instance, CollectData.FIND_PASSWORD, CollectData.FIND_PASSWORD_NEXT_STEP, user);

			// AsyncTask.execute is to be called on the UI thread, and runOnUiThread runs it there.
			// The captcha text is read when the Runnable runs, while the name was captured above.
			instance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new ForGetPasAsyTask(user, String.valueOf(commitKey), et_code.getText().toString()).execute();
				}
			});
		} else if (v.getId() == MResource.getIdentifier(instance, "id",
				"tv_fresh")) { // 刷新验证码
			
			// A new key replaces the old one, so the next submit sends the key that belongs to the
			// image now being shown.
			commitKey = System.currentTimeMillis();
			// 拼接URL
			String url = "https://api.example/sdkapi/captcha/getcode?commitKey="
					+ commitKey;
			LogUtil.getInstance(TAG).d(url);

			ImgUtil.onNetAcition(iv_code, url, 0);

		}
	}

	/** 查询账号 */
	private class ForGetPasAsyTask extends
			AsyncTask<Void, Void, ForgetPasswdBean> {


		/**
		 * Values captured on the UI thread and handed to doInBackground, so the background work
		 * never reads the views.
		 */
		String	user;
		String	commitKey;
		String	captcha;

		public ForGetPasAsyTask(String user,String commitKey,String captcha) {
			this.user = user;
			this.commitKey = commitKey;
			this.captcha = captcha;
		}

		/**
		 * 用于完成耗时操作
		 */
		@Override
		protected ForgetPasswdBean doInBackground(Void... params) {
			// Stays null if building the JSON throws or ForGetPas returns null; onPostExecute
			// treats null as a network failure.
			ForgetPasswdBean json = null;
			try {
				JSONObject object = new JSONObject();
				object.put("username", user);  //用户名
				object.put("code", captcha); //验证码
				object.put("commitKey", commitKey); //图片验证码的时间
				LogUtil.getInstance(TAG).d("找回密码查询账号-----object = " + object);
				json = GetDataImpl.getInstance(instance).ForGetPas(
						object.toString());
				if (json != null) {
					LogUtil.getInstance(TAG).d(
							"找回密码查询账号-----json = " + json.toString());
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
		protected void onPostExecute(ForgetPasswdBean result) {
			super.onPostExecute(result);
			try {
				// Errors while dismissing are caught so the result below is still handled.
				DialogUtil.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result == null) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else if (result.getCode() == 0) {

				// Code 0 means the account was found. A missing mobile or email is passed as an
				// empty string rather than null, which the next screen treats as no mobile.
				final Intent intent = new Intent(instance,
						ForgetPwdPhoneActivity.class);
				// Reads the field again at completion time, trimmed, rather than using the name
				// captured in the task.
				intent.putExtra("username", username.getText().toString().trim());
				if (TextUtils.isEmpty(result.getMobile())) {
					intent.putExtra("mobile", "");
				} else {
					intent.putExtra("mobile", result.getMobile());
				}
				if (TextUtils.isEmpty(result.getEmail())) {
					intent.putExtra("email", "");
				} else {
					intent.putExtra("email", result.getEmail());
				}
				startActivity(intent);
				// This screen finishes, so the phone screen's back path starts a fresh
				// ForgetPwdActivity instead of returning here.
				instance.finish();
			} else {
				// Any other code shows the server's message and leaves the user on this screen.
				ToastUtils.showToast(instance, result.getMessage());
			}

		}
	}

	@Override
	public void onBackPressed() {
		// The default handling finishes this activity, and ForgetChoseActivity is then started
		// explicitly.
		super.onBackPressed();
		Intent intent = new Intent(instance, ForgetChoseActivity.class);
		instance.startActivity(intent);
		finish();
	}

}
