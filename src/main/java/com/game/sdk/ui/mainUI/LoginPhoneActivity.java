/*
 * Runs a phone-number login screen where the user either types a number and a 4-character SMS or
 * voice code, or picks a saved number whose stored token replaces the code. SMSFlag decides which
 * kind of login the login button sends. Focus listeners, text watchers and the dropdown all switch
 * it, and the inner flags stop programmatic text changes from counting as user edits. A successful
 * first request either hands several usernames to the account-selection screen, or logs in
 * directly with the single username and the returned phone token. That login stores the user in
 * SDKAppService and TokenKit. A failure clears the token both in memory and in storage. With
 * SDKAppService.isAutomatic and a token in the intent, initData hides the form and clicks login
 * itself.
 */
package com.game.sdk.ui.mainUI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.GameUserInfo;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.NewLoginBean;
import com.game.sdk.domain.NewLoginCallBack;
import com.game.sdk.domain.NewPhoneLoginBean;
import com.game.sdk.domain.NewPhoneLoginCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.domain.SendVerifyListener;
import com.game.sdk.domain.YxfUserInfo;
import com.game.sdk.task.CollectData;
import com.game.sdk.task.NewLoginNet;
import com.game.sdk.ui.asyTask.GetRedPointTask;
import com.game.sdk.ui.asyTask.LoginPopupTask;
import com.game.sdk.ui.asyTask.SendVoiceVerifyCodeTask;
import com.game.sdk.ui.weight.MyMaxHeightListView;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.NetworkImpl;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;
import com.game.sdk.util.TokenKit;
import com.game.sdk.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity is both the click listener for every control and the owner of the SMS task and the
 * dropdown adapter, which read and write its fields directly.
 */
public class LoginPhoneActivity extends Activity implements View.OnClickListener {

	/**
	 * Tag passed to LogUtil when logging the SMS-code request and its result.
	 */
	private final static String TAG = "-----手机登陆Activity-----";
	
	/**
	 * Same object as this, assigned in onCreate. Anonymous and inner classes use it as the Context
	 * for resources, toasts and tasks.
	 */
	private Activity instance;
    
	private Button btn_login;//登陆按钮
	
	private RelativeLayout rl_username;
	
    private EditText et_phone;//用户电话号码
    
    private EditText et_vetify;
    
    private ImageView iv_userselect;//下拉按钮
    
    private Button bt_verify;//发送验证按钮
    
    private ImageView iv_del;//删除编辑框电话号码按钮
    
    private View rl_login_phone;//手机登陆主界面,为了处理免验证登录时的问题
    
    private View ll_pwd_back;//密码登陆返回键
    
    private View ll_quick_back;//快速登陆返回键
    
    private PwAdapter pw_adapter;//下拉列表数据适配器
    
    private PopupWindow pw_select_user;//下拉列表
    
    private List<YxfUserInfo> userList = new ArrayList<YxfUserInfo>();//下拉列表数据源
    
    /**
     * Must be assigned before this screen is used, since loginSuccess and onBackPressed call it
     * directly.
     */
    public static OnLoginListener loginListener;//监听器
    
    /**
     * Holds the full unmasked number even while the field shows a masked one. It is set from the
     * intent, from user typing and from a dropdown pick.
     */
    private String phone;//账号
    
    /**
     * Used only when SMSFlag is false. It is emptied by the delete icon and by a failed login.
     */
    private String token;//返回数据依据
    
    /**
     * Created in dealTimeCount and started only after an SMS or voice code request succeeds.
     */
    private CountDownTimer cdt;//发送验证的计时器
    
    /**
     * Starts false and stays false only when the intent carried both phone and token, or after a
     * dropdown pick with a token. Any user edit of either field sets it true.
     */
    private boolean SMSFlag;//为true时使用短信验证码登录，否则使用token登录
    
    /**
     * Set just before a programmatic setText so the phone watcher skips that one change. Example:
     * setDataByInner("138****5678","phone") sets the flag, and the watcher clears it and returns
     * without touching phone or SMSFlag.
     */
    private boolean innerPhoneFlag;//内部设置电话的标志
    
    private boolean innerVerifyFlag;//内部设置验证码的标志
    
    private SendVerifyListener sendVerifyListener;//语音验证码的监听器
    
    private TextView tv_protocol;//语音验证码入口
    
    /**
     * Fires the post-login popup, red-point and data-upload tasks, notifies loginListener, then
     * caches images, all with the application context from GameSDKApi.
     */
    public static void loginSuccess(LogincallBack logincallback) {
        // 登录成功后-弹窗
        new LoginPopupTask(GameSDKApi.getAcontext()).execute();
        // 获取红点信息
        new GetRedPointTask().execute();

        // 收集数据
        CollectData.getInstance().upload(GameSDKApi.getAcontext());

        loginListener.loginSuccess(logincallback);
        GameSDKApi.cacheImg(GameSDKApi.getAcontext());
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// Orientation is applied before the layout is inflated.
		GameSDKApi.setOrientation(this);
		setContentView(MResource.getLayoutID(this, "a_sdk_activity_login_phone"));  
        
		instance=this;
		
		GameSDKApi.getInstance(instance).getWindow(instance, 20);
		// The listener's four callbacks drive the voice-code dialog. clickVoice reopens it and
		// clickSms falls back to the SMS path. yesVoice validates the number and sends the voice
		// request, and taskVoice reacts to a successful send.
		if(sendVerifyListener==null){
			sendVerifyListener = new SendVerifyListener() {
				
				@Override
				public void taskVoice() {
					// cdt exists here because these callbacks only fire on later user actions,
					// after initView has run dealTimeCount.
					cdt.start();
		        	bt_verify.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_gray"));
				}
				
				@Override
				public void yesVoice() {
					String verPhone = phone.trim();
	    			et_vetify.setText("");
	    	        // The voice path counts as code login, so the code the user will type is sent
	    	        // as an SMS-style code.
	    	        SMSFlag=true;
	        		if (TextUtils.isEmpty(verPhone)) {
						ToastUtils.showToast(instance, Tip.PHONE_EMPTY);
						et_phone.requestFocus();
					} else if (Util.isPhoneRule(verPhone)&&verPhone.length()==11) {
						CollectData.getInstance().collect(instance, CollectData.LOGIN, CollectData.LOGIN_ACCEPT_VOICE,phone);
						DialogUtil.showDialog(instance,Tip.SEND_CODE);
						new SendVoiceVerifyCodeTask(instance, instance, verPhone,
								sendVerifyListener).execute();
					} else {
						ToastUtils.showToast(instance, Tip.PHONE_FALSE);
						et_phone.requestFocus();
					}
				}
				
				@Override
				public void clickVoice() {
					GameSDKApi.getInstance(instance).showVertifyVoiceDialog(
							sendVerifyListener, instance);
					
				}
				
				@Override
				public void clickSms() {
					sendSms();
					
				}
			};
		}
		
		// 初始化控件
		initView();
		// 初始化数据
		initData();
	}

	
  
    private void initView() {
    	//初始化UI，并设置事件
    	et_phone=(EditText) findViewById(MResource.getIdentifier(instance, "id", "et_phone"));
    	et_vetify=(EditText) findViewById(MResource.getIdentifier(instance, "id", "et_vetify"));
		iv_userselect=(ImageView) findViewById(MResource.getIdentifier(instance, "id", "iv_userselect"));
		iv_del=(ImageView) findViewById(MResource.getIdentifier(instance, "id", "iv_del"));
		bt_verify=(Button) findViewById(MResource.getIdentifier(instance, "id", "bt_vetify"));	
		btn_login=(Button) findViewById(MResource.getIdentifier(instance, "id", "btn_login"));	
		rl_login_phone=findViewById(MResource.getIdentifier(instance, "id", "rl_login_phone"));
		ll_pwd_back=findViewById(MResource.getIdentifier(instance, "id", "ll_pwd_back"));
		ll_quick_back=findViewById(MResource.getIdentifier(instance, "id", "ll_quick_back"));
		rl_username=(RelativeLayout) findViewById(MResource.getIdentifier(instance, "id", "rl_username"));
		
		tv_protocol=(TextView) findViewById(MResource.getIdentifier(instance, "id", "tv_protocol"));
		iv_userselect.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_verify.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		ll_pwd_back.setOnClickListener(this);
		ll_quick_back.setOnClickListener(this);
		tv_protocol.setOnClickListener(this);
		tv_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tv_protocol.getPaint().setAntiAlias(true);//抗锯齿
		// Listeners are attached before initData runs setDataByInner. The watchers must then
		// consume each inner flag immediately. A flag left set would swallow the user's first real
		// edit.
		dealTimeCount();
		listenEditext();
		
	}
    
    private void initData() {
    	//初始化数据数据
		phone=getIntent().getStringExtra("phone");
		token=getIntent().getStringExtra("token");
		
		// With no phone in the intent the method returns here, so saved numbers are never loaded
		// and the dropdown arrow stays hidden.
		if(TextUtils.isEmpty(phone)){
			SMSFlag=true;
			return;
		}
		else{
			// Shows the first three and the characters from index seven on, e.g. 13812345678
			// becomes 138****5678. The number needs at least seven characters.
			setDataByInner(phone.substring(0, 3)+"****"+phone.substring(7), "phone");
			// Four stars fill the code field so it passes the four-character length check when
			// logging in with a token.
			setDataByInner("****", "code");
			// Without a token the number is shown but a real code is required, so the field is
			// cleared, SMS mode is set and login is disabled.
			if(TextUtils.isEmpty(token)){
				setDataByInner("", "code");
				SMSFlag=true;
				loginDisable();
			}
		}

		
    	bt_verify.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_green"));
    	
    	// Saved entries lacking a phone value are skipped. The arrow shows if any entry exists at
    	// all.
    	JSONArray jsonArray =TokenKit.getUserInfo(instance);
    	if(jsonArray.length()>=1){
    		iv_userselect.setVisibility(View.VISIBLE);
    	}
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jo = jsonArray.getJSONObject(i);
                if (!jo.optString("phone").isEmpty()) {
                    YxfUserInfo yxfUserInfo = new YxfUserInfo();
                    yxfUserInfo.mobile=jo.optString("phone");
                    yxfUserInfo.date=jo.optLong("date");
                    yxfUserInfo.setToken(jo.optString("token"));
                    userList.add(yxfUserInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        // Sorts newest first by date. Dates 200 and 100 compare as -1, so 200 comes first, and
        // equal dates keep their relative order.
        Collections.sort(userList, new Comparator<YxfUserInfo>() {

            @Override
            public int compare(YxfUserInfo lhs, YxfUserInfo rhs) {
                return lhs.date>rhs.date? -1 : lhs.date.equals(rhs.date)?0:1;
            }
        });
        // At this point SMSFlag is still false, since both phone and token were present. The field
        // holds "****", so the programmatic click takes the token-login branch with no visible
        // form and no dim.
        if(SDKAppService.isAutomatic&&!TextUtils.isEmpty(token)){
        	rl_login_phone.setVisibility(View.GONE);
        	getWindow().setDimAmount(0.0f);//设置背景透明度，0.0f为完全透明，1.0f为完全不透明
        	btn_login.performClick();
        }
    }
    
    
    @Override
    protected void onResume() {
       super.onResume();
    }
    
    /**
     * Any type other than "phone" or "code" does nothing.
     */
    private void setDataByInner(String data,String type){
    	//设置内部的标志
    	switch (type) {
		case "phone":
			innerPhoneFlag=true;
			et_phone.setText(data);
			break;
		case "code":
			innerVerifyFlag=true;
			et_vetify.setText(data);
			break;
		}
    }
    
    private void dealTimeCount(){
    	// Runs 60 seconds with a one-second tick. The button shows the remaining whole seconds,
    	// e.g. 59s, and cannot be clicked meanwhile.
    	cdt = new CountDownTimer(60 * 1000, 1 * 1000) {

			@SuppressLint("NewApi")
			public void onTick(long millisUntilFinished) {
				bt_verify.setClickable(false);
				bt_verify.setText(millisUntilFinished / 1000 + "s");
			}

			@SuppressLint("NewApi")
			public void onFinish() {
				bt_verify.setClickable(true);
				// On finish the label depends on whether the current number is valid: a resend
				// label on green, or the initial label on gray.
				if (Util.isPhoneRule(phone)&&phone.length()==11) {
					bt_verify.setText("重新发送");
					bt_verify.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_green"));
				} else {
					bt_verify.setText("短信验证码");
					bt_verify.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_gray"));
				}

			}
		};
    }
    
    private void listenEditext(){
    	et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing a field in token mode wipes both fields. These setText calls are not
                // inner, so the watcher then switches to SMS mode and disables login.
                if (hasFocus) {
                	if(!SMSFlag){
            			et_vetify.setText("");
            			et_phone.setText("");
            		}
                	// The delete icon replaces the dropdown arrow only while the focused field has
                	// text. Losing focus restores the arrow when saved numbers exist.
                	if(!"".equals(et_phone.getText().toString().trim())){
                		iv_del.setVisibility(View.VISIBLE);
                    	iv_userselect.setVisibility(View.INVISIBLE);
                	}
                    
                } else {
                    iv_del.setVisibility(View.INVISIBLE);
                    if (userList.size() > 0) {
                        iv_userselect.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    	
    	et_vetify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					if(!SMSFlag){
						et_vetify.setText("");
						et_phone.setText("");
					}
				}
				
			}
		});
    	
		et_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The programmatic change is ignored once. Real typing switches to SMS mode and
				// copies the raw text into phone.
				if(innerPhoneFlag){
					innerPhoneFlag=false;
					return;
				}
				
				SMSFlag=true;
				phone = s.toString();
				if (!"".equals(s.toString())) {
					
					if (Util.isPhoneRule(phone)&&phone.length()==11) {
						// The green background is only applied while the label still holds its
						// initial text, which contains 验证码. A running countdown ("59s") or the
						// resend label is left alone.
						if(bt_verify.getText().toString().contains("验证码")){
							bt_verify.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_green"));
						}
						if(et_vetify.getText().toString().length()==4){
							loginEnable();
						}
					} else {
						sameStep();
					}
				} else {
					sameStep();
				}		
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// In token mode this enables login after a programmatic change. Example: a
				// dropdown pick sets the inner flag, onTextChanged returns early, and here SMSFlag
				// is false so loginEnable runs.
				if(SMSFlag){
					return;
				}else{
					loginEnable();
				}
			}
		});
		et_vetify.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(innerVerifyFlag){
					innerVerifyFlag=false;
					return;
				}
				
				SMSFlag=true;
				// Login is enabled only for a non-empty 4-character code together with a valid
				// 11-character phone. Otherwise it is disabled.
				if ("".equals(s.toString())||(!Util.isPhoneRule(phone)||!(phone.length()==11))||!(s.toString().length()==4)) {
					loginDisable();
				}else{
					loginEnable();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    }
    
    private void loginEnable() {
		btn_login.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_lin_shape_red"));
		int login_txt = MResource.getColorInt(instance, "yxf_sdk_gray_title");
		btn_login.setTextColor(login_txt);
		btn_login.setEnabled(true);
	}
	/**
	 * The verify button is grayed only while it still shows the SMS-code label, so a countdown or
	 * resend state keeps its look. Login is always disabled.
	 */
	private void sameStep() {
		if(bt_verify.getText().toString().contains("短信验证码")){
			bt_verify.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_gray"));
		}
		loginDisable();
	}

	private void loginDisable() {
		btn_login.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_gray"));
		int bt_in_enable_txt = MResource.getColorInt(instance, "yxf_sdk_white");
		btn_login.setTextColor(bt_in_enable_txt);
		btn_login.setEnabled(false);
	}
    
    
	@Override
	public void onClick(View v) {
		// Each branch compares the clicked id with an id resolved by name through MResource.
		if (v.getId() == MResource.getIdentifier(instance, "id", "iv_del")) {//「删除键」
			
			et_phone.setText("");
			et_vetify.setText("");
			// Clearing the token makes token login impossible until another saved number is
			// picked.
			token="";
			
		}else if(v.getId() == MResource.getIdentifier(instance, "id", "iv_userselect")){//「下拉按钮」
			
        	if (userList.size() > 0) {
        		InputMethodManager imm = (InputMethodManager) instance
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden from both fields before the popup opens beneath the phone
				// field.
				imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(et_vetify.getWindowToken(), 0);
				rl_username.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bg_in_edt_whi_yel"));
        		userSelect();
        	}
			
		}else if(v.getId() == MResource.getIdentifier(instance, "id", "bt_vetify")){//「短信验证码」

			SMSFlag=true;
			sendSms();
			// Clearing the code is a user-level change, so the watcher disables login until a new
			// 4-character code is typed.
			et_vetify.setText("");
			
		}else if(v.getId() == MResource.getIdentifier(instance, "id", "ll_quick_back")){
			//「返回快速登陆」
			CollectData.getInstance().collect(instance,CollectData.REGISTER,CollectData.REGISTER_PAGE,null);
			if (!NetworkImpl.isNetWorkConneted(instance)) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else {
				Intent intent = new Intent(instance,LoginQuickActivity.class);
				intent.putExtra("type", 1);
				// Passes the field text as shown, which may be the masked number and "****".
				setSameIntentData(intent);
				startActivity(intent);
				finish();
			}

		}else if(v.getId() == MResource.getIdentifier(instance, "id", "ll_pwd_back")){
			//「返回密码登陆」
			
			if (!NetworkImpl.isNetWorkConneted(instance)) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else {
				Intent intent = new Intent(instance,LoginPwdActivity.class);
				// The last login saved under "user" prefills the password screen.
				JSONObject jsonObject = TokenKit.getLastLoginInfo(instance, "user");
				intent.putExtra("username", jsonObject.optString("username", ""));
				intent.putExtra("token", jsonObject.optString("token", ""));
				intent.putExtra("date", jsonObject.optLong("date"));
				startActivity(intent);
				finish();
			}
		}else if (v.getId() == MResource.getIdentifier(instance, "id", "btn_login")) {//「登陆按钮」
			
			 // Checks run in order: phone empty, phone format, code empty, code length. Only then
			 // is a request sent.
			 if(TextUtils.isEmpty(phone)){
				 ToastUtils.showToast(this, Tip.PHONE_EMPTY);
				 et_phone.requestFocus();
			}else if(Util.isPhoneRule(phone)&&phone.length()==11){
				String vetify=et_vetify.getText().toString().trim();
				if(TextUtils.isEmpty(vetify)){
					ToastUtils.showToast(this, Tip.SEND_CODE_EMPTY);
					et_vetify.requestFocus();
				}else if(vetify.length()!=4){
					ToastUtils.showToast(this, Tip.SEND_CODE_LESS);
					et_vetify.requestFocus();
				}else{
					// In automatic mode the form is hidden, so no progress dialog is shown.
					if(!SDKAppService.isAutomatic)
						DialogUtil.showDialog(instance, "正在进行安全登录检查...");
					CollectData.getInstance().collect(instance,CollectData.LOGIN,CollectData.LOGIN_PHONE_LOGIN,phone);
					// SMS mode sends the typed code. Token mode sends the stored token and ignores
					// the "****" placeholder.
					if(SMSFlag){
						NewLoginNet.callLoginWith_Phone_SMS(phone, et_vetify.getText().toString(), mPhoneLoginCallBack);
					}else{
						NewLoginNet.callLoginWith_Phone_Token(phone, token, mPhoneLoginCallBack);
					}
				} 
			}else{
				ToastUtils.showToast(this,  Tip.PHONE_FALSE);
				et_phone.requestFocus();
			}
		}else if(v.getId() == MResource.getIdentifier(instance, "id", "tv_protocol")){//「语音验证码」
			
			CollectData.getInstance().collect(instance,CollectData.LOGIN,CollectData.LOGIN_GET_VOICE,phone);
			if (!NetworkImpl.isNetWorkConneted(instance)) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else {
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.showToast(instance, Tip.PHONE_EMPTY);
					et_phone.requestFocus();
				} else if (Util.isPhoneRule(phone)&&phone.length()==11) {
					GameSDKApi.getInstance(instance).showVertifyVoiceDialog(sendVerifyListener, instance);
				} else {
					ToastUtils.showToast(instance, Tip.PHONE_FALSE);
					et_phone.requestFocus();
				}    
			}
		}
		
	}
	
	//手机登陆回调函数
	NewPhoneLoginCallBack mPhoneLoginCallBack = new NewPhoneLoginCallBack() {

		// The result of the phone login arrives here. The dialog is dismissed first so every
		// outcome, including a null result, leaves no spinner behind.
		@Override
		public void call(NewPhoneLoginBean newLoginBean) {
			DialogUtil.dismissDialog();
			if (newLoginBean == null) {
				ToastUtils.showToast(instance, "未知错误");
				return;
			}
			// Code 0 means success. Any other code goes to the failure path with the server
			// message.
			if (newLoginBean.getCode() == 0) {
				NewPhoneLoginBean.NewPhoneLoginData data = newLoginBean.getData();
				ArrayList<String> usernames = data.getUsernames();
				String phoneToken = data.getPhoneToken();
				// More than one account on the number sends the phone token and usernames to the
				// selection screen, which completes the login.
				if (usernames.size() > 1) {

					LoginGameSeleAccActivity.jump(instance, phoneToken, phone,
							usernames);
					finish();
				} else {// 只有一个账号时直接登录
					String userName = usernames.get(0);//此时usernames里面只有一个数据
					// The second request trades the single username and the phone token for the
					// game login.
					NewLoginNet.callLoginWith_Phone_UserName_Token(userName, phoneToken, new NewLoginCallBack() {

						@Override
						public void call(NewLoginBean newLoginBean) {
							if (newLoginBean == null) {
								ToastUtils.showToast(instance, "未知错误");
								return;
							}
							if (newLoginBean.getCode() == 0) {
								int popupStatus = newLoginBean.getData().getPopupStatus();
								int closeStatus = newLoginBean.getData().getCloseStatus();
								// 保存用户信息
								GameUserInfo gameUserInfo = new GameUserInfo();
								gameUserInfo.gameUserid = newLoginBean.getData().getGameUserid();
								gameUserInfo.gameUsername = newLoginBean.getData().getGameUsername();

								YxfUserInfo yxfUserInfo = new YxfUserInfo();
								yxfUserInfo.username = userName;
								yxfUserInfo.setToken(newLoginBean.getData().getToken());
								yxfUserInfo.setCPToken(newLoginBean.getData().getCpToken());
								// The session is kept in static fields of SDKAppService for the
								// rest of the SDK.
								SDKAppService.gameUserInfo = gameUserInfo;
								SDKAppService.yxfUserInfo = yxfUserInfo;

								// 保存登陆信息
								TokenKit.saveUserInfo(instance,userName,phone, phoneToken);

								// The popup and close statuses from the server are passed on
								// together with the saved-login handling.
								GameSDKApi.go_saveLoginSuccessData(instance,popupStatus, closeStatus);
								finish();
							} else {
								doAfterLoginFail(newLoginBean.getMessage());
							}
							
						}
					});
				}

			} else {
				doAfterLoginFail(newLoginBean.getMessage());
			}
		}
	};
	
	/**
	 * A failure shows the message and, in automatic mode, restores the hidden form and its dim. It
	 * then empties the code and the token. Any saved entry with the same number loses its token,
	 * the emptied entry is written through TokenKit.add, and the dialog closes after 1000 ms.
	 */
	private void doAfterLoginFail(String message) {
		DialogUtil.showDialog(instance, false, message);
		if (SDKAppService.isAutomatic) {
			rl_login_phone.setVisibility(View.VISIBLE);
			getWindow().setDimAmount(0.5f);// 设置背景透明度，0.0f为完全透明，1.0f为完全不透明
		}
		et_vetify.setText("");
		token = "";
		for (YxfUserInfo yxfUserInfo : userList) {
			if (yxfUserInfo.mobile.equals(phone)) {
				yxfUserInfo.setToken("");
			}
		}
		TokenKit.add(instance, "", phone,"");
		DialogUtil.delayDismiss(1000);
	}
	
	
	
    /**
	 * 发送手机验证短信
	 */
	private void sendSms() {
		// Uses the same validation as login. The request is made only for a valid 11-character
		// number.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(instance, Tip.PHONE_EMPTY);
			et_phone.requestFocus();

		} else if (Util.isPhoneRule(phone)&&phone.length()==11) {

			DialogUtil.showDialog(instance, Tip.SEND_CODE);
			CollectData.getInstance().collect(instance,CollectData.LOGIN,CollectData.LOGIN_GET_SMS,phone);//发送验证码统计
			new sendcodeAsyTask(phone).execute();
		} else {
			ToastUtils.showToast(instance, Tip.PHONE_FALSE);
			et_phone.requestFocus();
		}

	}
	
	/**
	 * Builds {"mobile": number} off the main thread and calls getMobileSms. The result is null
	 * when building the JSON fails or the service returns nothing.
	 */
	private class sendcodeAsyTask extends AsyncTask<Void, Void, ResultCode> {
		String usertelephone;

		public sendcodeAsyTask(String usertelephone) {
			this.usertelephone = usertelephone;
		}

		@Override
		protected ResultCode doInBackground(Void... params) {
			ResultCode rc = null;
			try {
				JSONObject json = new JSONObject();
				json.put("mobile", usertelephone);

				String jsonStr = json.toString();
				LogUtil.getInstance(TAG).d("手机获取验证码------jsonStr = " + json);
				rc = GetDataImpl.getInstance(instance).getMobileSms(jsonStr);
				if (rc != null) {
					LogUtil.getInstance(TAG).d("手机获取验证码-----code = " + rc.code);
					LogUtil.getInstance(TAG).d("手机获取验证码-----message = " + rc.message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return rc;
		}

		@Override
		protected void onPostExecute(ResultCode result) {
			super.onPostExecute(result);
			try {
				// Errors while dismissing the dialog are printed, not thrown, so the result is
				// still handled.
				DialogUtil.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result == null) {
				// A null result is reported as a network problem.
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else {
				// The server message is shown only while DialogUtil.flag is false.
				if (!DialogUtil.flag) {
					ToastUtils.showToast(instance, result.message);
				}
				// Only code 0 starts the 60-second countdown and grays the button.
				if (result.code == 0) {
					cdt.start();
					bt_verify.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_gray"));
				}
			}
		}
	}
	
	private void setSameIntentData(Intent intent) {
		intent.putExtra("phone", et_phone.getText().toString().trim());
		intent.putExtra("code", et_vetify.getText().toString().trim());
	}
	
	
	/**
	 * 销毁倒计时对象
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from updating the button after the screen is gone.
		if(cdt!=null){
			cdt.cancel();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Leaving by back is reported to loginListener as error code 1.
		super.onBackPressed();
		LoginErrorMsg errorMsg = new LoginErrorMsg(1, "点击了返回键");
		loginListener.loginError(errorMsg);
		finish();
	}
	
	/**
	 * 显示账号下拉列表
	 */
    private void userSelect() {
    	
		// The popup is built once and sized to the phone field's width at that moment. Later calls
		// only refresh the adapter.
		if (pw_adapter == null) {
			pw_adapter = new PwAdapter();
		}
		int pwidth = et_phone.getWidth();
        if (pw_select_user == null) {
            View view = LayoutInflater.from(instance).inflate(
                    MResource.getLayoutID(instance, "a_sdk_edit_list"), null);
            MyMaxHeightListView lv_pw = (MyMaxHeightListView) view.findViewById(MResource.getIdentifier(instance, "id", "lv_pw"));
            // The list is capped at 120 dp converted to pixels.
            lv_pw.setListViewHeight(DimensionUtil.dip2px(instance, 120));
            lv_pw.setCacheColorHint(0);// 透明的缓存背景色
            lv_pw.setAdapter(pw_adapter);
            lv_pw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    pw_select_user.dismiss();
                    // A pick switches to token mode and stores the full number and its token. The
                    // fields show the masked number and "****" through the inner flags.
                    String phone = userList.get(position).mobile;
                    et_phone.clearFocus();
                    et_vetify.clearFocus();
                    SMSFlag=false;
                    LoginPhoneActivity.this.phone=phone;
                    LoginPhoneActivity.this.token=userList.get(position).getToken();
                    setDataByInner(phone.substring(0, 3)+"****"+phone.substring(7), "phone");
                    setDataByInner("****", "code");
            		bt_verify.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_green"));
					// A saved number without a token gets its code field cleared. That setText is
					// not inner, so the watcher flips back to SMS mode and disables login.
					if (token.isEmpty()) {
						et_vetify.setText("");
					}
                  
                }

            });

            // The last argument makes the popup focusable, so it takes input while shown.
            pw_select_user = new PopupWindow(view, pwidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pw_select_user.setBackgroundDrawable(new ColorDrawable(0));
            pw_select_user.setContentView(view);
            pw_select_user.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // On dismissal the arrow and field background return to their closed state.
                    iv_userselect.setImageResource(MResource.getIdentifier(
                            instance, "drawable",
                            "a_sdk_down_arrow"));
                    rl_username.setBackgroundResource(MResource.getIdentifier(
                            instance, "drawable", "a_sdk_bt_in_edt_whi"));
                }
            });

        } else {
            pw_adapter.notifyDataSetChanged();
        }
        // The popup is anchored under the phone field, shifted up 6 pixels.
        pw_select_user.showAsDropDown(et_phone, 0, -6);
        iv_userselect.setImageResource(MResource.getIdentifier(instance, "drawable", "a_sdk_down_up"));
    } 

	
    /**
	 * 下拉列表数据适配器
	 * 
	 */
	private class PwAdapter extends BaseAdapter {
		/**
		 * Reassigned for every row built. Each row's click listener captures its own position
		 * instead.
		 */
		private ImageView iv_delete;
		
		@Override
		public int getCount() {
			return userList.size();
		}

		@Override
		public Object getItem(int position) {
			return userList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(instance).inflate(
						MResource.getLayoutID(instance, "a_sdk_edit_list_item"), null);
			}
			TextView tv = (TextView) convertView.findViewById(MResource.getIdentifier(instance, "id",
					"tv_username"));
			iv_delete = (ImageView) convertView.findViewById(MResource.getIdentifier(
					instance, "id", "ib_delete"));
			iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deleting the selected number also clears both fields. The entry is removed
					// from storage and the list, and once no entries remain the arrow hides and
					// the popup closes.
					if(userList.get(position).mobile.equals(phone)){
						et_phone.setText("");
						et_vetify.setText("");
					}	
					TokenKit.remove(instance, "", userList.get(position).mobile);
					userList.remove(position);
					if (pw_adapter != null) {
						pw_adapter.notifyDataSetChanged();
					}
					if (userList.size() <= 0) {
						iv_userselect.setVisibility(View.INVISIBLE);
						pw_select_user.dismiss();// 列表已空，关闭下拉
					}
				}

			});
			// Rows show the same masking as the phone field, e.g. 13812345678 as 138****5678.
			tv.setText(userList.get(position).mobile.substring(0, 3)+"****"+userList.get(position).mobile.substring(7));
			return convertView;
		}
	}
	
    
}
