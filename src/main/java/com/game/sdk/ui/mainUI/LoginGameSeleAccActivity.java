/*
 * Lets a user who signed in by phone pick one of several game account names from a picker, then
 * logs in with that name and the phone token through NewLoginNet. On success it stores the session
 * in SDKAppService static fields, saves it with TokenKit, calls GameSDKApi.go_saveLoginSuccessData
 * and finishes. On failure it shows the message and returns to LoginPhoneActivity through
 * backFather. onResume can skip the picker and log in automatically. posi is the 1-based choice
 * shared by the picker listener, onResume and SaveDate.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.GameUserInfo;
import com.game.sdk.domain.NewLoginBean;
import com.game.sdk.domain.NewLoginCallBack;
import com.game.sdk.domain.YxfUserInfo;
import com.game.sdk.task.NewLoginNet;
import com.game.sdk.ui.weight.NumberThreePickerView;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.ToastUtils;
import com.game.sdk.util.TokenKit;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginGameSeleAccActivity extends Activity implements View.OnClickListener {
    /**
     * Extras key that jump writes and initView reads for the list of game account names.
     */
    public static final String GAMEUSERNAMELIST = "gameusernamelist";

    private ImageView iv_finish;
    private NumberThreePickerView picker;
    private Button btn_login;
    private Activity instance;
    private String acc, pwd;
    private String phone;
    private String mPhoneToken;
    private ArrayList<String> mGameUserNameList;

    private String code;
    private int type;
    private View rl_login_register;
    private static final String TAG = "-----游戏账号选择Activity-----";

    /**
     * Opens this screen with the token, phone and name list stored as extras. initView converts
     * and indexes the list, so it must be non-null, and SaveDate needs it to be non-empty.
     */
    public static void jump(Activity context, String phoneToken, String phone, ArrayList<String> gameUserNameList) {
        Intent intent = new Intent(context, LoginGameSeleAccActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(GAMEUSERNAMELIST, gameUserNameList);
        bundle.putString("phoneToken", phoneToken);
        bundle.putString("phone", phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * 请使用SDK中控制横竖屏的接口，一定保证SDK显示的屏幕方向和游戏的屏幕显示方向保持一致 请使用游戏自身的横竖屏设置属性，并记得设置界面布局的适配，支持多分辨率
         */
        GameSDKApi.setOrientation(LoginGameSeleAccActivity.this);
        setContentView(MResource.getLayoutID(LoginGameSeleAccActivity.this, "a_sdk_activity_login_game_sele_acc"));

        instance = LoginGameSeleAccActivity.this;

        GameSDKApi.getInstance(instance).getWindow(instance, 20);

        initView();

        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Automatic login runs only when SDKAppService.isAutomatic is set and the saved
        // select_username is non-empty and in the list. For example, with list ["a","b","c"] and a
        // saved "b", indexOf gives 1 and posi becomes 2, so SaveDate logs in as "b".
        JSONObject lastLoginPhoneInfo = TokenKit.getLastLoginInfo(this, "phone");
        if (SDKAppService.isAutomatic && !lastLoginPhoneInfo.optString("select_username").isEmpty()
                && mGameUserNameList.contains(lastLoginPhoneInfo.optString("select_username"))) {
            // Hides the selection panel and removes the window dim, so the automatic login runs
            // without showing the picker.
            rl_login_register.setVisibility(View.GONE);
            getWindow().setDimAmount(0);
            posi = mGameUserNameList.indexOf(lastLoginPhoneInfo.optString("select_username")) + 1;
            SaveDate();
        }
    }

    private void initView() {
        iv_finish = (ImageView) findViewById(MResource.getIdentifier(instance, "id", "iv_finish"));
        picker = (NumberThreePickerView) findViewById(MResource.getIdentifier(instance, "id", "picker"));
        btn_login = (Button) findViewById(MResource.getIdentifier(instance, "id", "btn_login"));
        rl_login_register = findViewById(MResource.getIdentifier(instance, "id", "rl_login_register"));

        iv_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();

        mGameUserNameList = extras.getStringArrayList(GAMEUSERNAMELIST);
        mPhoneToken = extras.getString("phoneToken");

        // The picker is filled in list order, so picker positions match list indices.
        Object[] objectName = mGameUserNameList.toArray(new Object[mGameUserNameList.size()]);

        picker.setSelection(0);
        picker.setSelector(objectName);

        picker.setListener(new NumberThreePickerView.OnValueChanged() {
            @Override
            public void onValueChanged(int i, Object data) {
                // The value is stored as reported, and SaveDate reads it as a 1-based position.
                posi = i;
                Log.e("fdsfasd", "onValueChanged() called with: posi = [" + posi + "], value = [" + data + "]");
            }
        });
    }

    private void initData() {
        // phone is saved with the account on success, and backFather falls back to it when no
        // phone was saved.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        acc = getIntent().getStringExtra("acc");
        pwd = getIntent().getStringExtra("pwd");
    }


    /**
     * 1-based position of the chosen name in mGameUserNameList. The default 1 means the first
     * name. The picker listener and onResume both write it.
     */
    int posi = 1;

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdentifier(instance, "id", "iv_finish")) {
            backFather();
        } else if (v.getId() == MResource.getIdentifier(instance, "id", "btn_login")) {
            SaveDate();
        }
    }

    private void SaveDate() {
        //防止点太快
        if (!instance.isFinishing()) {
            // The button stays disabled until the response arrives. It is enabled again only when
            // the response is null, because success finishes the screen and an error leads back to
            // phone login.
            btn_login.setEnabled(false);

            // posi - 1 turns the 1-based position into a list index, so posi 1 picks index 0.
            final String username = mGameUserNameList.get(posi - 1);
            NewLoginNet.callLoginWith_Phone_UserName_Token(username, mPhoneToken,
                    new NewLoginCallBack() {
                        @Override
                        public void call(NewLoginBean loginBean) {
                            if (loginBean == null) {
                                btn_login.setEnabled(true);
                                ToastUtils.showToast(instance, "未知错误");
                            } else {
                                // Code 0 is success. The returned ids and tokens, along with the
                                // chosen name, replace the SDKAppService session fields before
                                // go_saveLoginSuccessData is called and the screen finishes.
                                if (loginBean.getCode() == 0) {
                                    int popupStatus = loginBean.getData().getPopupStatus();
                                    int closeStatus = loginBean.getData().getCloseStatus();

                                    GameUserInfo userInfo = new GameUserInfo();
                                    userInfo.gameUserid = loginBean.getData().getGameUserid();
                                    userInfo.gameUsername = loginBean.getData().getGameUsername();

                                    YxfUserInfo yxfUserInfo = new YxfUserInfo();
                                    yxfUserInfo.username = username;
                                    yxfUserInfo.setToken(loginBean.getData().getToken());
                                    yxfUserInfo.setCPToken(loginBean.getData().getCpToken());

                                    SDKAppService.gameUserInfo = userInfo;
                                    SDKAppService.yxfUserInfo = yxfUserInfo;

                                    // Saves the chosen username together with the phone and the
                                    // phone token.
                                    TokenKit.saveUserInfo(instance, username, phone, mPhoneToken);

                                    GameSDKApi.go_saveLoginSuccessData(instance, popupStatus, closeStatus);
                                    finish();
                                } else {
                                    DialogUtil.showDialog(instance, false, loginBean.getMessage());
                                    // For a non-zero code the message stays on screen for 1000 ms.
                                    // The dialog is then dismissed and the user is sent back to
                                    // phone login. View.postDelayed runs this on the UI thread.
                                    btn_login.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtil.dismissDialog();
                                            backFather();
                                        }
                                    }, 1000);
                                }
                            }
                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes the screen first, and backFather then still opens the
        // phone login screen.
        super.onBackPressed();
        backFather();
    }

    private void backFather() {
        // Clearing this flag stops the automatic login in onResume after a manual exit or a failed
        // login.
        SDKAppService.isAutomatic = false;
        JSONObject infos = TokenKit.getLastLoginInfo(instance, "phone");
        String phone = infos.optString("phone");
        Intent intent = new Intent(instance, LoginPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the phone from the last saved login, or the one passed to this screen when the
        // saved value is empty. date defaults to 0 when it was never saved.
        intent.putExtra("phone", phone.isEmpty()?this.phone:phone);
        intent.putExtra("token", infos.optString("token"));
        intent.putExtra("date", infos.optLong("date", 0));
        instance.startActivity(intent);
        finish();
    }

}
