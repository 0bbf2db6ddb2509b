/*
 * Test screen for reporting game role data. A click copies the six text inputs into a new
 * RoleInfo, shows it in the info TextView, and passes it to GameSDKApi.getRoleInfo with a report
 * type chosen by the button that was pressed. The static setInfo methods let other code add
 * results below that text through the same static TextView, which they can reach only after
 * onCreate has bound it.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RoleResult;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;
import com.game.sdk.util.Constants;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;

/**
 * 获取用户信息界面
 */
public class GetInfoActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "-----GetInfoActivity-----";

    /**
     * Static so the static setInfo methods can write to it without an activity reference; it is
     * null until onCreate finds the view, and setInfo checks for that.
     */
    private static TextView text;
    // 统计参数
    private EditText level, vip, roleid, role_name, service_name, service_id;
    private Button one, two, three, four, five;
    private Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * 请使用SDK中控制横竖屏的接口，一定保证SDK显示的屏幕方向和游戏的屏幕显示方向保持一致 请使用游戏自身的横竖屏设置属性，并记得设置界面布局的适配，支持多分辨率
         */
        GameSDKApi.setOrientation(GetInfoActivity.this);
        setContentView(MResource.getLayoutID(GetInfoActivity.this, "a_sdk_activity_getinfo"));

        instance = GetInfoActivity.this;

        one = (Button) findViewById(MResource.getIdentifier(instance, "id", "one"));
        two = (Button) findViewById(MResource.getIdentifier(instance, "id", "two"));
        three = (Button) findViewById(MResource.getIdentifier(instance, "id", "three"));
        four = (Button) findViewById(MResource.getIdentifier(instance, "id", "four"));
        five = (Button) findViewById(MResource.getIdentifier(instance, "id", "five"));

        role_name = (EditText) findViewById(MResource.getIdentifier(instance, "id", "role_name"));
        level = (EditText) findViewById(MResource.getIdentifier(instance, "id", "level"));
        service_id = (EditText) findViewById(MResource.getIdentifier(instance, "id", "service_id"));
        service_name = (EditText) findViewById(MResource.getIdentifier(instance, "id", "service_name"));
        vip = (EditText) findViewById(MResource.getIdentifier(instance, "id", "vip"));
        roleid = (EditText) findViewById(MResource.getIdentifier(instance, "id", "roleid"));

        text = (TextView) findViewById(MResource.getIdentifier(instance, "id", "info"));

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        text.setText("");
        // A new RoleInfo is built on every click from the current field contents, so an empty
        // field is sent as an empty string, not null.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleName(role_name.getText().toString());
        roleInfo.setRoleVIP(vip.getText().toString());
        roleInfo.setRoleLevel(level.getText().toString());
        roleInfo.setServerID(service_id.getText().toString());
        roleInfo.setServerName(service_name.getText().toString());
        roleInfo.setRoleID(roleid.getText().toString());

        // Writing this non-empty text before the SDK call lets setInfo add a result below it,
        // because setInfo clears the view when it finds it empty.
        text.setText("传递参数 = \n" + roleInfo.toString());

        // These checks are separate ifs that compare view ids, and the matching button sets the
        // type: one creates a role, two selects a server, three enters the game, four levels up
        // and five exits the game.
        if (one != null && one.getId() == v.getId()) {
            GameSDKApi.getInstance(instance).getRoleInfo(instance, roleInfo, Constants.TYPE_CREATE_ROLE, new RoleListener());
        }
        if (two != null && two.getId() == v.getId()) {
            GameSDKApi.getInstance(instance).getRoleInfo(instance, roleInfo, Constants.TYPE_SELECT_SERVER, new RoleListener());
        }
        if (three != null && three.getId() == v.getId()) {
            GameSDKApi.getInstance(instance).getRoleInfo(instance, roleInfo, Constants.TYPE_ENTER_GAME, new RoleListener());
        }
        if (four != null && four.getId() == v.getId()) {
            GameSDKApi.getInstance(instance).getRoleInfo(instance, roleInfo, Constants.TYPE_LEVEL_UP, new RoleListener());
        }
        if (five != null && five.getId() == v.getId()) {
            GameSDKApi.getInstance(instance).getRoleInfo(instance, roleInfo, Constants.TYPE_EXIT_GAME, new RoleListener());
        }

    }

    /**
     * Adds the result below the current text. If the view is empty, s stays "" and the view is
     * cleared instead. For example, after a click the view holds "传递参数 = ..." and this call adds
     * "\n返回结果 = \n" plus info.
     */
    public static void setInfo(RoleResult info) {
        String s = "";
        if (text != null) {
            if (!TextUtils.isEmpty(text.getText().toString())) {
                s = text.getText().toString() + "\n返回结果 = \n" + info.toString();
            }
            text.setText(s);
        }
    }

    /**
     * Follows the same empty-view rule as the RoleResult overload, but adds only a newline and the
     * plain string.
     */
    public static void setInfo(String info) {
        String s = "";
        if (text != null) {
            if (!TextUtils.isEmpty(text.getText().toString())) {
                s = text.getText().toString() + "\n" + info;
            }
            text.setText(s);
        }
    }

    /**
     * Both callbacks only write the callback's toString to the debug log and never change the
     * TextView.
     */
    public class RoleListener implements onRoleListener {

        @Override
        public void onSuccess(RolecallBack callBack) {
            LogUtil.getInstance(TAG).d("提交用户信息成功" + callBack.toString());
        }

        @Override
        public void onError(RolecallBack callBack) {
            LogUtil.getInstance(TAG).d("提交用户信息失败" + callBack.toString());
        }

    }

}
