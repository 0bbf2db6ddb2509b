/*
 * Shows the outcome of a one-tap registration: the new account name, a note urging the user to
 * bind a phone with an inline tappable link, and a continue button. The launching intent supplies
 * the account plus the popup and close statuses, which the button hands to
 * GameSDKApi.go_saveLoginSuccessData before finishing. Tapping the link sets the static
 * clickBinding flag and then triggers the same button path, and isQuick is set true whenever the
 * screen is created. The back key is consumed, so the button or the link are the ways out.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.util.MResource;

public class LoginQuickResultActivity extends Activity implements View.OnClickListener {
    
    private static final String TAG = "-----LoginPhoneActivity-----";
    private Activity instance;
    private Button btn_login;
    private TextView yxf_regis_succ_text, tv_pwd_email_name_value;
    private String acc = "";
    private String mCloseStatus;
    /**
     * Public static flags set by this screen: isQuick on every onCreate, clickBinding when the
     * bind-phone link is tapped; neither is reset here.
     */
    public static boolean isQuick;
    public static boolean clickBinding;
    private ResultCode resultCode;
    private int popupStatus;
    private int closeStatus;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSDKApi.setOrientation(this);
        setContentView(MResource.getLayoutID(this, "a_sdk_activity_login_quick_result"));
        instance = this;
        isQuick = true;
        GameSDKApi.getInstance(instance).getWindow(instance, 20);
        initView();
        initData();
    }
    
    private void initView() {
        int yxf_sdk_orange = MResource.getColorInt(instance, "yxf_sdk_orange");
        yxf_regis_succ_text = (TextView)findViewById(MResource.getIdentifier(instance, "id", "yxf_regis_succ_text"));
        yxf_regis_succ_text.setLongClickable(false);
        // Returning true consumes long presses, so the note offers no text selection or copy menu.
        yxf_regis_succ_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        yxf_regis_succ_text.setText("该账号可用于登录所有应用游戏fan账号系统的游戏，为了您的账号安全请尽快");
        SpannableString spanString = new SpannableString("绑定手机");
        // The link sets clickBinding before running the button's handler, so
        // go_saveLoginSuccessData runs with the flag already true.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickBinding = true;
                btn_login.performClick();
                finish();
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(yxf_sdk_orange);
                ds.setUnderlineText(true);
            }
        }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        yxf_regis_succ_text.append(spanString);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; the transparent
        // highlight hides the press colour on the link.
        yxf_regis_succ_text.setMovementMethod(LinkMovementMethod.getInstance());
        yxf_regis_succ_text.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_pwd_email_name_value = (TextView)findViewById(MResource.getIdentifier(instance, "id",
            "tv_pwd_email_name_value"));
        btn_login = (Button)findViewById(MResource.getIdentifier(instance, "id", "btn_login"));
        btn_login.setOnClickListener(this);
    }
    
    private void initData() {
        mCloseStatus = getIntent().getStringExtra("closeStatus");
        acc = getIntent().getStringExtra("acc");
        popupStatus = getIntent().getIntExtra("popupStatus", 0);
        // Without extras the popup status defaults to 0 and the close status to 1.
        closeStatus = getIntent().getIntExtra("closeStatus", 1);
        resultCode = (ResultCode)getIntent().getSerializableExtra("ResultCode");
        tv_pwd_email_name_value.setText(acc);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdentifier(instance, "id", "btn_login")) {

            // Hands the statuses received from the login screen to the SDK, then closes this
            // screen.
            GameSDKApi.go_saveLoginSuccessData(instance, popupStatus, closeStatus);
            finish();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key here stops the default back handling from ever reaching
            // onBackPressed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
