/*
 * Shows download progress as a bar plus a percentage text. A caller creates it with the
 * four-argument constructor, shows it, then calls setProgress as data arrives. setProgress relies
 * on views looked up in onCreate, so it works only after the dialog has been shown.
 */
package com.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;

/*
  作用：显示下载进度
 */
public class ShowDowningDialog extends Dialog {

    Context mContext;
    Activity mAcontext;

    /**
     * 0 blocks closing by an outside touch. Other values keep the dialog's default.
     */
    public int shut = 0;
    private static final String TAG = "-----ShowVertifyDialog-----";

    TextView tv_tip_content;
    ProgressBar progressBar;

    public ShowDowningDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public ShowDowningDialog(@NonNull Context context, @StyleRes int themeResId, int shut, Activity acontext) {
        super(context, themeResId);
        mContext = context;
        this.shut = shut;
        this.mAcontext = acontext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            LogUtil.getInstance(TAG).d("onCreate" + TAG + "========= ");
        } else {


            setContentView(MResource.getLayoutID(mContext, "a_sdk_dialog_downing"));

            if (shut == 0) {
                setCanceledOnTouchOutside(false);
            }

            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensionUtil.getWidth(mAcontext);
            lp.height = DimensionUtil.getHeight(mAcontext);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);


            tv_tip_content = (TextView) findViewById(MResource.getIdentifier(mContext, "id", "tv_tip_content"));

            progressBar = (ProgressBar) findViewById(MResource.getIdentifier(mContext, "id", "progressBar"));


        }
    }

    public void setProgress(int progress) {
        // Integer percentage of the bar's max. For example, with max 200 and progress 37:
        // 37*100/200 = 18, shown as "18%".
        tv_tip_content.setText((progress * 100 / progressBar.getMax()) + "%");
        // The bar receives the raw value, so progress must be in the same units as the bar's max.
        progressBar.setProgress(progress);
    }

}
