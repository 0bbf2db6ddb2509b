/*
 * Builds a confirmation dialog about the floating view by inflating the voice-verification layout
 * and rewriting it. The top entry of an inner row is hidden, and the message text and both button
 * labels are replaced. Text size is chosen from the screen's pixel area, and the window takes the
 * size reported by DimensionUtil and is centered. One button stores the float status as false,
 * removes the floating view and finishes the host activity; the other stores true and shows the
 * floating view again.
 */
package com.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.JSUtils;
import com.game.sdk.util.MResource;

public class ShowPickFloatViewDialog extends Dialog {
    /**
     * Host activity that supplies resources and screen metrics, and that is finished when the user
     * chooses to hide.
     */
    private Activity activity;

    public ShowPickFloatViewDialog(@StyleRes int themeResId, Activity activity) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pixel text size shared by the message and both buttons; it stays 30 unless the screen
        // area reaches the 1080x1920 threshold.
        int textsize_px = 30;
        // 获取屏幕尺寸
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels;// 屏幕宽（像素，如：800px）
        int screenHeight = dm.heightPixels;// 屏幕高（像素，如：1232px）
        int screenArea = screenWidth * screenHeight;
        // Example: a 1080x1920 screen gives 2073600 and selects 44, while an 800x1232 screen gives
        // 985600, falls in the next band and keeps 30.
        if (screenArea >= 2073600) //1080*1920
            textsize_px = 44;
        // This band sets the same value as the default, so screens below 821600 pixels also end up
        // with 30.
        if (screenArea >= 821600 && screenArea < 2073600)
            textsize_px = 30;

        int layout_res = MResource.getLayoutID(activity, "a_sdk_dialog_vertify_voice");
        // Inflated without a parent so it can be adjusted before setContentView; the cast assumes
        // the layout root is a ViewGroup.
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(layout_res, null);

        int yxf_sdk_bg_tran = MResource.getColorInt(activity, "yxf_sdk_bg_tran");
        view.setBackgroundColor(yxf_sdk_bg_tran);

        // Walks from the root LinearLayout to its first RelativeLayout child, then to that child's
        // first LinearLayout. Each step checks type and child count, so an unexpected layout is
        // left as inflated, and a failed TextView cast is caught below.
        try {
            if (view instanceof LinearLayout && view.getChildCount() > 0) {
                ViewGroup rellayout = (ViewGroup) view.getChildAt(0);
                if (rellayout instanceof RelativeLayout && rellayout.getChildCount() > 0) {
                    View childAt = rellayout.getChildAt(0);
                    if (childAt instanceof LinearLayout) {
                        LinearLayout inLayout = (LinearLayout) childAt;
                        if (inLayout.getChildCount() > 2) {
                            View childAt1 = inLayout.getChildAt(0);
                            // Hides the first entry of the inner row and reuses the second as the
                            // message, which says the floating ball can be brought back by shaking
                            // after it is closed.
                            childAt1.setVisibility(View.GONE);
                            TextView content = (TextView) inLayout.getChildAt(1);
                            content.setText("关闭悬浮球后，可以通过摇一摇重新显示悬浮球～");

                            int yxf_sdk_gray_title = MResource.getColorInt(activity, "yxf_sdk_gray_title");
                            content.setTextColor(yxf_sdk_gray_title);
                            // The pixel size is converted with DimensionUtil.px2dip before
                            // setTextSize, which reads the number as scaled pixels.
                            int textSizeDip = DimensionUtil.px2dip(activity, textsize_px);
                            content.setTextSize(textSizeDip);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Attributes are changed after setContentView; width and height come from DimensionUtil
        // for the host activity.
        layoutParams.width = DimensionUtil.getWidth(activity);
        layoutParams.height = DimensionUtil.getHeight(activity);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // Relies on the layout holding buttons with ids btn_no and btn_yes; btn_no is relabeled
        // here as the hide-for-three-days choice.
        Button btn_no = (Button) findViewById(MResource.getIdentifier(activity, "id", "btn_no"));
        int textSizeDip = DimensionUtil.px2dip(activity, textsize_px);
        btn_no.setTextSize(textSizeDip);
        btn_no.setText("隐藏三天");
        int yxf_sdk_gray_result = MResource.getColorInt(activity, "yxf_sdk_gray_result");
        btn_no.setTextColor(yxf_sdk_gray_result);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide path: dismiss first, store the status as false, remove the floating view,
                // then close the host activity.
                dismiss();
                JSUtils.setFloatStatus(activity,false);
                GameSDKApi.getInstance(activity).removeFloatView();
                if(activity!=null) {
                    activity.finish();
                }
            }
        });
        Button btn_yes = (Button) findViewById(MResource.getIdentifier(activity, "id", "btn_yes"));
        btn_yes.setTextSize(textSizeDip);
        btn_yes.setText("暂不隐藏");
        int yxf_sdk_gray_title = MResource.getColorInt(activity, "yxf_sdk_gray_title");
        btn_yes.setTextColor(yxf_sdk_gray_title);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Keep path: stores true and shows the floating view again, without finishing the
                // activity.
                JSUtils.setFloatStatus(activity,true);
                GameSDKApi.getInstance(activity).showFloatView();
            }
        });

        // A back press cancels without running either listener, so the stored float status is left
        // as it was.
        setCancelable(true);
    }
}
