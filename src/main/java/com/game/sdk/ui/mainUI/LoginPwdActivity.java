/*
 * Shows a username and password login screen that can also log in again with a saved token.
 * onCreate sets the layout, then initView wires the views and text watchers, then initData fills
 * in the account passed by the caller and loads the saved accounts from TokenKit into userList,
 * newest first. Two flags decide whether the password field holds a typed password or the "******"
 * placeholder that stands for a stored token. A login click sends one of the two to NewLoginNet,
 * and mLoginCallBack stores the session or clears the token. A popup list lets the user pick or
 * delete saved accounts.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.GameUserInfo;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.NewLoginBean;
import com.game.sdk.domain.NewLoginCallBack;
import com.game.sdk.domain.YxfUserInfo;
import com.game.sdk.task.CollectData;
import com.game.sdk.task.NewLoginNet;
import com.game.sdk.ui.weight.MyMaxHeightListView;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.NetworkImpl;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;
import com.game.sdk.util.TokenKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户名登陆Activity
 */

public class LoginPwdActivity extends Activity implements OnClickListener {
    private final static String TAG = "-----用户名登陆Activity-----";
    private Activity instance;
    private EditText et_account, et_pwd;
    private Button bt_forget, btn_login;
    private ImageView iv_userselect, iv_del;
    private RelativeLayout rl_username;

    /**
     * Tracks the untrimmed account field text; the account text watcher updates it on every change
     * and the login click and callback read it.
     */
    private String username;
    /**
     * Holds only text the user typed or cleared in the password field; programmatic placeholder
     * writes never reach it.
     */
    private String passwd;
    /**
     * Token for the shown account; it comes from the intent or a list pick, and is emptied by the
     * delete icon or a failed login.
     */
    private String token;
    private View rl_login_pwd;

    private View ll_phone_back;
    private View ll_quick_back;

    /**
     * Set just before a programmatic write to et_pwd so the password watcher ignores that one
     * change; the watcher resets it to false right away.
     */
    private boolean innerFlag;//内部赋值标记
    /**
     * True means login sends the typed password, false means it sends the token. Any non-inner
     * change to et_pwd sets it true, including clearing the field from code. Only picking an
     * account from the list sets it false.
     */
    private boolean passwdFlag;//密码编辑标记

    /**
     * Saved accounts with a non-empty username, sorted by date with the newest first; the popup
     * adapter, the delete icons and the failure callback all read or change this list.
     */
    private List<YxfUserInfo> userList = new ArrayList<>();
    private PopupWindow pw_select_user;
    private PwAdapter pw_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSDKApi.setOrientation(this);
        setContentView(MResource.getLayoutID(this, "a_sdk_activity_login_pwd"));
        instance = this;
        GameSDKApi.getInstance(instance).getWindow(instance, 20);
        // initView must run before initData, because initData writes into the views and may click
        // the login button.
        initView();
        initData();

    }

    private void initView() {
        rl_login_pwd = findViewById(MResource.getIdentifier(instance, "id", "rl_login_pwd"));
        et_account = (EditText) findViewById(MResource.getIdentifier(instance, "id", "et_account"));
        et_pwd = (EditText) findViewById(MResource.getIdentifier(instance, "id", "et_pwd"));
        iv_userselect = (ImageView) findViewById(MResource.getIdentifier(instance, "id", "iv_userselect"));
        iv_del = (ImageView) findViewById(MResource.getIdentifier(instance, "id", "iv_del"));
        bt_forget = (Button) findViewById(MResource.getIdentifier(instance, "id", "bt_forget"));
        btn_login = (Button) findViewById(MResource.getIdentifier(instance, "id", "btn_login"));
        ll_phone_back = findViewById(MResource.getIdentifier(instance, "id", "ll_phone_back"));
        ll_quick_back = findViewById(MResource.getIdentifier(instance, "id", "ll_quick_back"));
        rl_username = (RelativeLayout) findViewById(MResource.getIdentifier(instance, "id", "rl_username"));

        iv_userselect.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        bt_forget.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        ll_phone_back.setOnClickListener(this);
        ll_quick_back.setOnClickListener(this);

        listenEditext();
    }

    private void initData() {
        username = getIntent().getStringExtra("username");
        token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(username)) {
            // With no username passed, the screen starts in password mode and the saved account
            // list is never loaded.
            passwdFlag = true;
        } else {
            //显示最后一次登录的用户信息
            et_account.setText(username);
            // The placeholder goes in through setDataByInner, so passwdFlag stays false and a
            // passed token is used for login.
            setDataByInner("******", "passwd");
            if (TextUtils.isEmpty(token)) {
                et_pwd.setText("");
                passwdFlag = true;
            }

            //读取本地保存的用户信息
            JSONArray jsonAry = TokenKit.getUserInfo(instance);
            // Checks the raw stored entries, so the selector shows even if every entry is later
            // skipped for an empty username.
            if (jsonAry.length() >= 1) {
                iv_userselect.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < jsonAry.length(); i++) {
                try {
                    JSONObject itemJsonObj = jsonAry.getJSONObject(i);
                    if (! itemJsonObj.optString("username").isEmpty()) {
                        YxfUserInfo userInfo = new YxfUserInfo();
                        userInfo.username = itemJsonObj.optString("username");
                        userInfo.date = itemJsonObj.optLong("date");
                        userInfo.setToken(itemJsonObj.optString("token"));
                        userList.add(userInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //根据日期降序排序
            Collections.sort(userList, new Comparator<YxfUserInfo>() {
                @Override
                public int compare(YxfUserInfo o1, YxfUserInfo o2) {
                    // Larger date sorts first; for example dates 200 and 100 give the order 200,
                    // 100. Equal dates return 0.
                    return (o1.date > o2.date ? -1 : (o1.date.equals(o2.date) ? 0 : 1));
                }
            });

            // In automatic mode with a token, the form is hidden and undimmed and login is clicked
            // at once. passwdFlag is still false here, so this takes the token path.
            if (SDKAppService.isAutomatic && ! TextUtils.isEmpty(token)) {
                rl_login_pwd.setVisibility(View.GONE);
                getWindow().setDimAmount(0.0f);
                btn_login.performClick();
            }
        }
    }

    /**
     * 内部赋值
     *
     * @param data
     * @param type
     */
    private void setDataByInner(String data, String type) {
        // Only the "passwd" type is handled; any other type does nothing.
        switch (type) {
            case "passwd":
                innerFlag = true;
                et_pwd.setText(data);
                break;
        }
    }

    /**
     * 监听输入框
     */
    private void listenEditext() {
        et_account.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // When the field holds the token placeholder, focus clears it. The clear is
                    // not inner, so the watcher switches to password mode.
                    if (! passwdFlag) {
                        et_pwd.setText("");
                    }

                    // A non-blank account shows the delete icon in place of the selector arrow; on
                    // blur the arrow comes back only if saved accounts exist.
                    if (! "".equals(et_account.getText().toString().trim())) {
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

        et_pwd.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Same rule for the password field: focusing it drops the placeholder, so the
                    // user must type a real password.
                    if (! passwdFlag) {
                        et_pwd.setText("");
                    }
                }
            }
        });

        et_account.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login is enabled only when both trimmed fields are longer than 5 characters. For
                // example "player" (6) with "secret" (6) enables it, and "playr" (5) disables it.
                // The six-character placeholder counts as a valid password here.
                if (! "".equals(s.toString())) {
                    if ("".equals(et_pwd.getText().toString().trim()) //
                        || (et_pwd.getText().toString().trim().length() <= 5) //
                        || (s.toString().trim().length() <= 5)) {
                        loginDisable();

                    } else {
                        loginEnable();
                    }
                } else {
                    loginDisable();
                }

                username = et_account.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In token mode this runs after onTextChanged and re-enables login, whatever the
                // length check decided.
                if (! passwdFlag) {
                    loginEnable();
                }
            }
        });

        et_pwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An inner write is used up here: the flag resets, and neither passwd nor the
                // button state is recomputed in this method.
                if (innerFlag) {
                    innerFlag = false;

                } else {
                    passwdFlag = true;

                    //判断输入框的内容的长度
                    if ("".equals(s.toString().trim()) || "".equals(et_account.getText().toString().trim()) //
                        || (s.toString().trim().length() <= 5) //
                        || (et_account.getText().toString().trim().length() <= 5)) {
                        loginDisable();

                    } else {
                        loginEnable();
                    }

                    passwd = s.toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After an inner placeholder write in token mode, this enables login. This is how
                // picking a saved account makes the button clickable.
                if (! passwdFlag) {
                    loginEnable();
                }
            }
        });
    }

    //登录按钮可以点击
    private void loginEnable() {
        btn_login.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_lin_shape_red"));

        int color = MResource.getColorInt(instance, "yxf_sdk_gray_title");
        btn_login.setTextColor(color);
        btn_login.setEnabled(true);
    }

    //登陆按钮不可以点击
    private void loginDisable() {
        btn_login.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_gray"));

        int color = MResource.getColorInt(instance, "yxf_sdk_white");
        btn_login.setTextColor(color);
        btn_login.setEnabled(false);
    }

    //按钮事件
    @Override
    public void onClick(View v) {
        // Each branch matches the clicked view by looking up the resource id by name.
        if (v.getId() == MResource.getIdentifier(instance, "id", "iv_del")) {
            et_account.setText("");
            et_pwd.setText("");
            // Clearing et_pwd is not an inner write, so the watcher also switches to password
            // mode.
            token = "";

        } else if (v.getId() == MResource.getIdentifier(instance, "id", "iv_userselect")) {
            if (userList.size() > 0) {
                // Hides the keyboard for both fields before the account popup opens.
                InputMethodManager imm = (InputMethodManager) instance.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_account.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(et_pwd.getWindowToken(), 0);

                // Highlights the account row while the popup is open; the popup's dismiss listener
                // restores the normal background.
                rl_username.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bg_in_edt_whi_yel"));

                userSelect();
            }

        } else if (v.getId() == MResource.getIdentifier(instance, "id", "bt_forget")) {
            // The analytics event is recorded before the network check, so it is counted even when
            // offline.
            CollectData.getInstance().collect(instance, CollectData.FIND_PASSWORD, CollectData.FIND_PASSWORD_PAGE, null);

            //******如果没有网络******
            if (! NetworkImpl.isNetWorkConneted(instance)) {
                ToastUtils.showToast(this, Tip.NET_WORSE);

            } else { //******如果有网络******
                //转到忘记密码页面
                Intent intent = new Intent(instance, ForgetChoseActivity.class);
                startActivity(intent);
                // Closes this screen after starting the next one; the phone and quick-login
                // branches below do the same.
                finish();
            }

        } else if (v.getId() == MResource.getIdentifier(instance, "id", "ll_phone_back")) {
            //******如果没有网络******
            if (! NetworkImpl.isNetWorkConneted(instance)) {
                ToastUtils.showToast(this, Tip.NET_WORSE);

            } else { //******如果有网络******
                //转到手机登录页面
                Intent intent = new Intent(instance, LoginPhoneActivity.class);

                //显示最后一次登录的用户信息
                JSONObject jsonObject = TokenKit.getLastLoginInfo(instance, "phone");
                intent.putExtra("phone", jsonObject.optString("phone", ""));
                intent.putExtra("token", jsonObject.optString("token", ""));
                intent.putExtra("date", jsonObject.optLong("date"));

                startActivity(intent);
                finish();
            }

        } else if (v.getId() == MResource.getIdentifier(instance, "id", "ll_quick_back")) {
            CollectData.getInstance().collect(instance, CollectData.REGISTER, CollectData.REGISTER_PAGE, null);

            //******如果没有网络******
            if (! NetworkImpl.isNetWorkConneted(instance)) {
                ToastUtils.showToast(this, Tip.NET_WORSE);

            } else { //******如果有网络******
                //转到快速登陆页面
                Intent intent = new Intent(instance, LoginQuickActivity.class);
                intent.putExtra("type", 2);

                startActivity(intent);
                finish();
            }

        } else if (v.getId() == MResource.getIdentifier(instance, "id", "btn_login")) {
            // Recorded before any validation, so username may still be null or empty here.
            CollectData.getInstance().collect(instance, CollectData.LOGIN, CollectData.LOGIN_USER_LOGIN, username);

            //******如果没有网络******
            if (! NetworkImpl.isNetWorkConneted(instance)) {
                ToastUtils.showToast(this, Tip.NET_WORSE);

            } else { //******如果有网络******
                //******校验参数******
                //校验用户名
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(this, Tip.USERNAME_EMPTY);
                    et_account.requestFocus();
                    return;
                }

                //校验密码
                if (passwdFlag && TextUtils.isEmpty(passwd)) {
                    ToastUtils.showToast(this, Tip.PASSWORD_EMPTY);
                    et_pwd.requestFocus();
                    return;
                }

                // No progress dialog in automatic mode, so the hidden form stays out of sight; the
                // callback dismisses the dialog either way.
                if (! SDKAppService.isAutomatic) {
                    DialogUtil.showDialog(instance, "正在进行安全登录检查...");
                }

                if (passwdFlag) {
                    NewLoginNet.callLoginWith_UserName_PWD(username, passwd, mLoginCallBack);

                } else {
                    NewLoginNet.callLoginWith_UserName_Token(username, token, mLoginCallBack);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //用户名登陆回调
    NewLoginCallBack mLoginCallBack = new NewLoginCallBack() {

        @Override
        public void call(NewLoginBean newLoginBean) {
            // Dismisses the progress dialog before the result is checked, so it closes on success,
            // failure and a null result.
            DialogUtil.dismissDialog();
            if (newLoginBean == null) {
                // A null result leaves the screen open with a generic message, and the token and
                // flags stay as they were.
                ToastUtils.showToast(instance, "未知错误");

            } else {
                // Code 0 is success; any other code goes to the failure branch with the server's
                // message.
                if (newLoginBean.getCode() == 0) {
                    int popupStatus = newLoginBean.getData().getPopupStatus();
                    int closeStatus = newLoginBean.getData().getCloseStatus();

                    final GameUserInfo user = new GameUserInfo();
                    user.gameUserid = (newLoginBean.getData().getGameUserid());
                    user.gameUsername = (newLoginBean.getData().getGameUsername());

                    YxfUserInfo userinfo = new YxfUserInfo();
                    userinfo.username = username;
                    userinfo.setToken(newLoginBean.getData().getToken());
                    userinfo.setCPToken(newLoginBean.getData().getCpToken());

                    // Stores the session in the static SDKAppService fields for use elsewhere in
                    // the SDK.
                    SDKAppService.gameUserInfo = user;
                    SDKAppService.yxfUserInfo = userinfo;

                    // Saves the new token for this username, so a later launch can pass it back
                    // here for token login.
                    TokenKit.saveUserInfo(instance, username, "", userinfo.getToken());

                    GameSDKApi.go_saveLoginSuccessData(instance, popupStatus, closeStatus);
                    finish();

                } else {
                    // In automatic mode the hidden form is shown again and the window dim goes
                    // back to 0.5, so the user can retry by hand.
                    DialogUtil.showDialog(instance, false, newLoginBean.getMessage());
                    if (SDKAppService.isAutomatic) {
                        rl_login_pwd.setVisibility(View.VISIBLE);
                        getWindow().setDimAmount((float) 0.5);
                    }

                    // This non-inner clear sets passwdFlag true, so the next attempt needs a typed
                    // password.
                    et_pwd.setText("");
                    token = "";
                    // Drops the failed token from the in-memory list and the saved store, so
                    // neither a list pick nor the next launch reuses it.
                    for (YxfUserInfo yxfUserInfo : userList) {
                        if (yxfUserInfo.username.equals(username)) {
                            yxfUserInfo.setToken("");
                        }
                    }
                    TokenKit.add(instance, username, "", "");
                    // Closes the failure message dialog after a delay of 1000.
                    DialogUtil.delayDismiss(1000);
                }
            }
        }
    };

    /**
     * 点击返回键回调错误码
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        LoginErrorMsg errorMsg = new LoginErrorMsg(1, "点击了返回键");
        // Reports error code 1 through the static listener on LoginPhoneActivity, which must be
        // set before this screen opens.
        LoginPhoneActivity.loginListener.loginError(errorMsg);

        finish();
    }

    /**
     * 下拉选取用户信息
     */
    private void userSelect() {
        // The adapter and popup are built once and reused; later calls only refresh the list, so
        // the popup width stays as measured the first time.
        if (pw_adapter == null) {
            pw_adapter = new PwAdapter();
        }
        int pwidth = et_account.getWidth();
        int pheight = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (pw_select_user == null) {
            View view = LayoutInflater.from(instance).inflate(MResource.getLayoutID(instance, "a_sdk_edit_list"), null);

            MyMaxHeightListView lv_pw = (MyMaxHeightListView) view
                    .findViewById(MResource.getIdentifier(instance, "id", "lv_pw"));
            // Caps the list at 120dp, converted to pixels for this screen.
            lv_pw.setListViewHeight(DimensionUtil.dip2px(instance, 120));
            lv_pw.setCacheColorHint(0);
            lv_pw.setAdapter(pw_adapter);
            lv_pw.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                    pw_select_user.dismiss();

                    // position indexes userList, which the adapter shows in the same order.
                    String name = userList.get(position).username;
                    et_account.setText(name);

                    // Clearing focus on the account field fires its blur listener, which hides the
                    // delete icon and shows the selector arrow again.
                    et_pwd.clearFocus();
                    et_account.clearFocus();

                    token = userList.get(position).getToken();

                    passwdFlag = false;

                    setDataByInner("******", "passwd");
                    if (token.isEmpty()) {
                        et_pwd.setText("");
                    }
                }
            });

            // Focusable, so the popup takes touches and the back key while open.
            pw_select_user = new PopupWindow(view, pwidth, pheight, true);
            // Transparent background behind the list content.
            pw_select_user.setBackgroundDrawable(new ColorDrawable(0));
            pw_select_user.setContentView(view);

            pw_select_user.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    iv_userselect.setImageResource(MResource.getIdentifier(instance, "drawable", "a_sdk_down_arrow"));

                    rl_username.setBackgroundResource(MResource.getIdentifier(instance, "drawable", "a_sdk_bt_in_edt_whi"));
                }
            });

        } else {
            pw_adapter.notifyDataSetChanged();
        }

        // Drops the list just under the account field, raised 6 pixels, and flips the arrow icon
        // while it is open.
        pw_select_user.showAsDropDown(et_account, 0, -6);
        iv_userselect.setImageResource(MResource.getIdentifier(instance, "drawable", "a_sdk_down_up"));
    }

    /**
     * 下拉用户信息适配器
     */
    private class PwAdapter extends BaseAdapter {

        /**
         * Overwritten on each getView call, so it only holds the icon of the row bound last.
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

            // Reuses a recycled row view and inflates a new one only when none is given.
            if (convertView == null) {
                View view = LayoutInflater.from(instance).inflate(
                        MResource.getLayoutID(instance, "a_sdk_edit_list_item"), null);
                convertView = view;
            }

            TextView tv = (TextView) convertView.findViewById(MResource.getIdentifier(instance, "id", "tv_username"));
            iv_delete = (ImageView) convertView.findViewById(MResource.getIdentifier(instance, "id", "ib_delete"));

            // A new listener is set on every bind and captures that row's position.
            iv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the deleted account is the one shown, both fields clear; the password
                    // clear switches to password mode.
                    if (et_account.getText().toString().trim().equals(userList.get(position).username)) {
                        et_account.setText("");
                        et_pwd.setText("");
                    }

                    // Removes the account from storage while the username can still be read from
                    // the list, then drops it from the list.
                    TokenKit.remove(instance, userList.get(position).username, "");
                    userList.remove(position);

                    if (pw_adapter != null) {
                        pw_adapter.notifyDataSetChanged();
                    }

                    // After the last account is removed, the selector hides and the popup closes.
                    if (userList.size() <= 0) {
                        iv_userselect.setVisibility(View.INVISIBLE);
                        pw_select_user.dismiss();
                    }
                }
            });

            tv.setText(userList.get(position).username);

            return convertView;
        }
    }
}
