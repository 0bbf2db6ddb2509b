/*
 * Asks the user whether to receive the verification code by voice, using the
 * a_sdk_dialog_vertify_voice layout sized to the host activity and centered. The yes button
 * notifies the SendVerifyListener and then dismisses, while the no button only dismisses.
 */
package com.game.sdk.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.game.sdk.domain.SendVerifyListener;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;

/**
 * 是否开启语音验证码
 */

public class ShowVertifyVoiceDialog extends Dialog {
    private static final String TAG = "-----"+ShowVertifyVoiceDialog.class.getSimpleName()+"-----";
    Context mContext;
    Button btn_no,btn_yes;
    /**
     * Read in onCreate, so it must be set before the dialog is first shown; 0 blocks cancelling on
     * an outside touch, and any other value keeps the default.
     */
    public int shut = 0;
    Activity mAcontext;
    SendVerifyListener sendVerifyListener;
    /**
     * Leaves shut at 0 and mAcontext and sendVerifyListener null; only the five-argument
     * constructor sets them.
     */
    public ShowVertifyVoiceDialog(@NonNull Context context) {
        super(context);

        mContext = context;
    }
    public ShowVertifyVoiceDialog(@NonNull Context context, @StyleRes int themeResId, int shut, Activity acontext, SendVerifyListener sendVerifyListener) {
        super(context, themeResId);
         mContext = context;
        this.shut = shut;
         mAcontext = acontext;
        this.sendVerifyListener = sendVerifyListener;
    }
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no context the dialog only logs and sets no content, so it shows empty.
        if (mContext == null) {
            LogUtil.getInstance(TAG).d("onCreate-----ShowVertifyVoiceDialog========= ");
        } else {
            int layout_res = MResource.getLayoutID(mContext, "a_sdk_dialog_vertify_voice");
            setContentView(layout_res);

            // Only outside touches are blocked; the back key can still cancel the dialog.
            if (shut ==0){
                setCanceledOnTouchOutside(false);
            }
            // 获取Dialog所在的窗体
            Window window = getWindow();
            // 设置Dialog的宽高
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Sizing uses the activity argument rather than mContext.
            layoutParams.width = DimensionUtil.getWidth(mAcontext);
            layoutParams.height = DimensionUtil.getHeight(mAcontext);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            btn_no = (Button) findViewById(MResource.getIdentifier(mContext, "id", "btn_no"));
            btn_yes = (Button)findViewById(MResource.getIdentifier(mContext, "id", "btn_yes"));

            //是
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    sendVerifyListener.yesVoice();
                    dismiss();
                }
            });
            //否
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
