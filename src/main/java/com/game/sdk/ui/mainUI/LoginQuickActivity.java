/*
 * Runs the one-tap registration screen: on start it asks the server for a generated account name
 * and puts it in a read-only field, then lets the user choose a password and sign in with that
 * pair. initView wires widgets and text watchers, initData reads the launching intent and starts
 * QuickLoginAsyTask, and the login button starts UserLoginAccountAsyTask. The watchers keep the
 * login button enabled only while both fields hold at least six trimmed characters, and rate the
 * password live. On a successful login the session is stored in SDKAppService statics and
 * TokenKit, and LoginQuickResultActivity takes over.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.GameUserInfo;
import com.game.sdk.domain.NewLoginBean;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.domain.YxfUserInfo;
import com.game.sdk.task.CollectData;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.NetworkImpl;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;
import com.game.sdk.util.TokenKit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginQuickActivity extends Activity implements View.OnClickListener {
    
    private static final String TAG = "-----LoginPhoneActivity-----";
    private Activity instance;
    private Button btn_login;
    private EditText et_account, et_pwd;
    private ImageView iv_finish, iv_del;
    private TextView tv_protocol;
    private ImageView mStrong_pro;
    private TextView mStrong;
    private SharedPreferences sp;
    /**
     * Filled from the launching intent in initData; type falls back to 1 when the extra is absent,
     * and the four strings stay null when their extras are missing.
     */
    private int type;
    private String phone;
    private String ccode;
    private String acc;
    private String pwd;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSDKApi.setOrientation(this);
        setContentView(MResource.getLayoutID(this, "a_sdk_activity_login_quick"));
        instance = this;
        GameSDKApi.getInstance(instance).getWindow(instance, 20);
        // initView must run before initData, because the generated-account task started there
        // writes into et_account when it finishes.
        initView();
        initData();
    }
    
    private void initView() {
        et_account = (EditText)findViewById(MResource.getIdentifier(instance, "id", "et_account"));
        // The account cannot be typed or focused; its text only ever comes from
        // QuickLoginAsyTask's result.
        et_account.setEnabled(false);
        et_account.setFocusable(false);
        et_account.setKeyListener(null);
        mStrong_pro = (ImageView)findViewById(MResource.getIdentifier(instance, "id", "yxf_pwd_strong_pro"));
        // The strength label and bar stay hidden until the password watcher sees a non-empty
        // password.
        mStrong_pro.setVisibility(View.INVISIBLE);
        mStrong = (TextView)findViewById(MResource.getIdentifier(instance, "id", "yxf_pwd_strong"));
        mStrong.setVisibility(View.INVISIBLE);
        et_pwd = (EditText)findViewById(MResource.getIdentifier(instance, "id", "et_pwd"));
        iv_finish = (ImageView)findViewById(MResource.getIdentifier(instance, "id", "iv_finish"));
        btn_login = (Button)findViewById(MResource.getIdentifier(instance, "id", "btn_login"));
        iv_del = (ImageView)findViewById(MResource.getIdentifier(instance, "id", "iv_del"));
        tv_protocol = (TextView)findViewById(MResource.getIdentifier(instance, "id", "tv_protocol"));
        // Wrapping the label in u tags and passing it through Html.fromHtml renders the agreement
        // link underlined.
        tv_protocol.setText(Html.fromHtml("<u>" + "游戏fan平台用户服务协议" + "</u>"));
        
        iv_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        listenEditext();
        
    }
    
    private void initData() {
        sp = instance.getSharedPreferences("config", Context.MODE_PRIVATE);
        type = getIntent().getIntExtra("type", 1);
        phone = getIntent().getStringExtra("phone");
        ccode = getIntent().getStringExtra("code");
        acc = getIntent().getStringExtra("acc");
        pwd = getIntent().getStringExtra("pwd");
        // 随机生成账号
        new QuickLoginAsyTask().execute();
    }
    
    private void listenEditext() {
        GameSDKApi.getInstance(instance).focusEt(et_pwd);
        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    if (!"".equals(et_account.getText().toString().trim())) {
                        iv_del.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_del.setVisibility(View.INVISIBLE);
                    // 此处为失去焦点时的处理内容
                }
            }
            
        });
        
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"".equals(s.toString())) {
                    if (et_account.isFocused()) {
                        iv_del.setVisibility(View.VISIBLE);
                    }
                    // The button turns active only when both trimmed fields are longer than five
                    // characters, e.g. account "abc123" with password "Qw1234" enables it, but
                    // password "Qw123" greys it out again.
                    if (!"".equals(et_pwd.getText().toString().trim()) && et_pwd.getText().toString().trim().length() > 5
                            && s.toString().trim().length() > 5) {
                        sameStepRed();
                    } else {
                        sameStep();
                    }
                } else {
                    iv_del.setVisibility(View.INVISIBLE);
                    sameStep();
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the account watcher's rule from the password side, so typing in either
                // field re-evaluates the same six-character condition.
                if (!"".equals(s.toString().trim())
                    && !"".equals(et_account.getText().toString().trim())
                    && s.toString().trim().length() > 5
                    && et_account.getText().toString().trim().length() > 5) {
                        sameStepRed();
                    } else {
                        sameStep();
                    }
                String pwd = et_pwd.getText().toString().trim() + "";
                if (pwd.length() > 0) {
                    mStrong.setVisibility(View.VISIBLE);
                    mStrong_pro.setVisibility(View.VISIBLE);
                    // checkPasswordStrength returns one of three labels, and the switch below maps
                    // each to its own text colour and bar drawable; the label text itself is also
                    // shown in mStrong.
                    String result = checkPasswordStrength(pwd);
                    mStrong.setText("" + result);
                    
                    switch(result){
                        case "弱":
                            int yxf_sdk_orange = MResource.getColorInt(instance, "yxf_sdk_orange");
                            mStrong_pro.setBackgroundResource(MResource.getIdentifier(
                                LoginQuickActivity.this, "drawable", "a_sdk_strong_red"));
                            mStrong.setTextColor(yxf_sdk_orange);
                            break;
                        case "中":
                            int yxf_sdk_bt_yel = MResource.getColorInt(instance, "yxf_sdk_bt_yel");
                            mStrong.setTextColor(yxf_sdk_bt_yel);
                            mStrong_pro.setBackgroundResource(MResource.getIdentifier(
                                LoginQuickActivity.this, "drawable", "a_sdk_strong_yellow"));
                            break;
                        case "强":
                            int yxf_sdk_green = MResource.getColorInt(instance, "yxf_sdk_green");
                            mStrong_pro.setBackgroundResource(MResource.getIdentifier(
                                LoginQuickActivity.this, "drawable", "a_sdk_strong_green"));
                            mStrong.setTextColor(yxf_sdk_green);
                            break;
                    }
                } else {
                    mStrong.setVisibility(View.INVISIBLE);
                    mStrong_pro.setVisibility(View.INVISIBLE);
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
    
    /**
     * Active look: red background drawable, grey title text, and the button accepts clicks.
     */
    private void sameStepRed() {
        btn_login.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_lin_shape_red"));
        int yxf_sdk_gray_title = MResource.getColorInt(instance, "yxf_sdk_gray_title");
        btn_login.setTextColor(yxf_sdk_gray_title);
        btn_login.setEnabled(true);
    }
    
    /**
     * Inactive look: grey background, white text, and the button is disabled so no login request
     * can start.
     */
    private void sameStep() {
        btn_login.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_gray"));
        int yxf_sdk_white = MResource.getColorInt(instance, "yxf_sdk_white");
        btn_login.setTextColor(yxf_sdk_white);
        btn_login.setEnabled(false);
    }
    
    @Override
    public void onClick(View v) {
        // Each view id is resolved by name through MResource at click time and compared with the
        // clicked view's id.
        if (v.getId() == MResource.getIdentifier(instance, "id", "iv_del")) {
            et_account.setText("");
            et_pwd.setText("");
        } else if (v.getId() == MResource.getIdentifier(instance, "id", "iv_finish")) {
            // Leaving this screen requires a connection; offline, only a toast is shown and the
            // screen stays open.
            if (!NetworkImpl.isNetWorkConneted(instance)) {
                ToastUtils.showToast(instance, Tip.NET_WORSE);
            } else {
                backFather();
            }
        } else if (v.getId() == MResource.getIdentifier(instance, "id", "btn_login")) {
            String account = et_account.getText().toString().trim();
            
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast(this, Tip.USERNAME_EMPTY);
                et_account.requestFocus();
                return;
            }
            
            // If the password field is empty, its hint text is sent as the password instead.
            String pwd = et_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                pwd = et_pwd.getHint().toString().trim();
            }

            // Records the register click, then disables the button so repeated taps cannot start a
            // second request; onPostExecute re-enables it on any failure.
            CollectData.getInstance().collect(instance, CollectData.REGISTER, CollectData.REGISTER_CLICK_REGISTER, account);
            btn_login.setEnabled(false);
            new UserLoginAccountAsyTask(account, pwd).execute();
        } else if (v.getId() == MResource.getIdentifier(instance, "id", "tv_protocol")) {
            CollectData.getInstance().collect(instance, CollectData.REGISTER, CollectData.REGISTER_PROTOCOL, null);
            if (NetworkImpl.isNetWorkConneted(instance)) {
                // The agreement page opens in FloatWebActivity, which receives the page address
                // and the "protocol" marker as extras.
                Intent intent = new Intent(instance, FloatWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 跳转浮动网页显示用户协议
                intent.putExtra("url", "http://hybrid.game-portal.example/#/potocol");
                intent.putExtra("isCenter", "protocol");
                instance.startActivity(intent);
            } else {
                ToastUtils.showToast(instance, Tip.NET_WORSE);
            }
            return;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; backFather then reopens the SDK
        // login UI so the user lands back there.
        super.onBackPressed();
        backFather();
        
    }
    
    /**
     * Shows the SDK's main login UI and closes this screen; used by the close icon and the back
     * key.
     */
    private void backFather() {
        GameSDKApi.getInstance(instance).showUiLogin();
        finish();
    }
    
    /**
     * Sends the generated account and chosen password to the quick-login endpoint off the main
     * thread and applies the result on the main thread.
     */
    public class UserLoginAccountAsyTask extends AsyncTask<Void, Void, NewLoginBean> {
        private String account;
        private String pwd;
        
        public UserLoginAccountAsyTask(String account, String pwd) {
            super();
            this.account = account;
            this.pwd = pwd;
        }
        
        @Override
        protected NewLoginBean doInBackground(Void... params) {
            NewLoginBean loginBean = null;
            try {
                JSONObject jsonStr = new JSONObject();
                jsonStr.put("username", this.account);
                jsonStr.put("password", this.pwd);
                // Shared request fields are merged into the JSON before it is serialised and
                // posted.
                jsonStr = GetDataImpl.addCommonParam(jsonStr);
                String result = GetDataImpl.getInstance(instance).quickLogin(
                    jsonStr.toString());

                // A JSONException while building the request skips this, so the task returns null,
                // which onPostExecute treats like a network failure.
                loginBean = NewLoginBean.parseJson(result);
                if (loginBean != null) {
                    LogUtil.getInstance(TAG).d("快速注册登录返回 = " + loginBean.toString());
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }
            
            return loginBean;
        }
        
        @Override
        protected void onPostExecute(NewLoginBean result) {
            super.onPostExecute(result);
            try {
                DialogUtil.dismissDialog();
            } catch(Exception e) {
                e.printStackTrace();
            }
            // Null means no parsable response: the button is re-enabled so the user can retry, and
            // a generic network message is shown.
            if (result == null) {
                btn_login.setEnabled(true);
                ToastUtils.showToast(instance, Tip.NET_WORSE);
            } else if (result.getCode() == 0) {
                
                // Code 0 is success; the login event is recorded with the account before the
                // session is built.
                CollectData.getInstance().collect(instance, CollectData.LOGIN, CollectData.LOGIN_USER_LOGIN, this.account);
                Intent intent = new Intent(instance, LoginQuickResultActivity.class);
                int popupStatus = result.getData().getPopupStatus();
                int closeStatus = result.getData().getCloseStatus();

                GameUserInfo gameUserInfo = new GameUserInfo();
                gameUserInfo.gameUserid = result.getData().getGameUserid();
                gameUserInfo.gameUsername = result.getData().getGameUsername();

                YxfUserInfo yxfUserInfo = new YxfUserInfo();
                yxfUserInfo.username = this.account;
                yxfUserInfo.setToken(result.getData().getToken());
                yxfUserInfo.setCPToken(result.getData().getCpToken());
                // The session lives in static fields of SDKAppService, so it is replaced for the
                // whole process rather than held by this activity.
                SDKAppService.gameUserInfo = gameUserInfo;
                SDKAppService.yxfUserInfo = yxfUserInfo;

                // Persists the account and its token, passing an empty string for the middle
                // argument.
                TokenKit.saveUserInfo(instance, this.account, "",
                    yxfUserInfo.getToken());
                
                // The result screen receives the popup and close statuses from the response plus
                // the account name to display, and this screen finishes so back navigation cannot
                // return to it.
                intent.putExtra("popupStatus", popupStatus);
                intent.putExtra("closeStatus", closeStatus);
                intent.putExtra("acc", this.account);
                startActivity(intent);
                finish();
            } else {
                btn_login.setEnabled(true);
                // A server error message is toasted only while DialogUtil.flag is false.
                if (!DialogUtil.flag) {
                    ToastUtils.showToast(instance, result.getMessage());
                }
            }
        }
    }
    
    /**
     * 验证密码强度
     */
    public static String checkPasswordStrength(String password) {
        // Both patterns require at least one lowercase letter, one uppercase letter and one digit,
        // and allow only letters and digits; "strong" needs 10–16 characters, "medium" 6–16, e.g.
        // "Abcdef1234" is strong, "Abc123" is medium, and "abc123" (no uppercase) or "Abc123!"
        // (symbol) fall through to weak.
        String strongRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{10,16}$";
        String mediumRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{6,16}$";
        
        // Strong is tested first because every strong password also matches the medium pattern.
        if (password.matches(strongRegex)) {
            return "强";
        } else if (password.matches(mediumRegex)) {
            return "中";
        }
        return "弱";
    }
    
    /**
     * Copies the phone, code, account and password values read in initData onto another intent
     * under the same extra keys.
     */
    private void setSameIntentData(Intent intent) {
        intent.putExtra("phone", phone);
        intent.putExtra("code", ccode);
        intent.putExtra("acc", acc);
        intent.putExtra("pwd", pwd);
    }
    
    /**
     * Asks the server for a generated account using only the shared request fields; the username
     * from a successful reply becomes the account field's text.
     */
    public class QuickLoginAsyTask extends AsyncTask<Void, Void, ResultCode> {
        
        @Override
        protected ResultCode doInBackground(Void... params) {
            ResultCode code = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject = GetDataImpl.addCommonParam(jsonObject);
                code = GetDataImpl.getInstance(instance).quickAccountPwd(
                    jsonObject.toString());
                if (code != null) {
                    LogUtil.getInstance(TAG).d("获取随机生成账号密码-----code = " + code.code);
                    LogUtil.getInstance(TAG).d("获取随机生成账号密码-----msg = " + code.message);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            return code;
        }
        
        @Override
        protected void onPostExecute(ResultCode result) {
            super.onPostExecute(result);
            try {
                DialogUtil.dismissDialog();
            } catch(Exception e) {
                e.printStackTrace();
            }
            if (result == null) {
                ToastUtils.showToast(instance, Tip.NET_WORSE);
            } else if (result.code == 0) {
                // Setting the text fires the account watcher, which re-checks whether the login
                // button can be enabled.
                et_account.setText(result.username);
            } else {
                if (!DialogUtil.flag) {
                    ToastUtils.showToast(instance, result.message);
                }
            }
            
        }
    }
}
