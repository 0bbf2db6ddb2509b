/*
 * Shows a server-supplied popup after login, with a title and optional text and image, and opens
 * its link on tap. onCreate inflates the layout, then bindingView looks up the views and wires the
 * clicks, bindingData fills them from the PushBean, and settings applies the animation and
 * closeable flag. bindingView must run first because the other two use the views it stores. A
 * non-closeable popup sets the static isLock, which keeps a content tap from dismissing the
 * dialog. Each tap marks the popup as read, but the click is reported at most once per dialog
 * instance.
 */
package com.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.PushBean;
import com.game.sdk.ui.asyTask.ClickPopupTask;
import com.game.sdk.ui.asyTask.LoginPopupTask;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.ImgUtil;
import com.game.sdk.util.JumpKit;
import com.game.sdk.util.MResource;

public class PushDialog extends Dialog {


    public Activity mActivity;
    private ViewGroup mView;
    /**
     * Set on the first content tap so ClickPopupTask runs once per dialog, even when a locked
     * dialog is tapped repeatedly.
     */
    private boolean isRecord = false;
    private PushBean mPushBean;
    private ImageButton mExit;
    private TextView mContent;
    private ImageView mImageView;
    private TextView mTitle;
    private static final String TAG = "-----登陆后弹窗-----";
    /**
     * Static, so it is shared by all PushDialog instances; this class sets it to true and never
     * resets it.
     */
    public static boolean isLock = false;//页面被锁定标志
    public static final String FREQUENCY_ONCE = "_once";
    public static final String FREQUENCY_DAY = "_day";
    public static final String NO_URL = "_no_url";

    public PushDialog(Activity activity, PushBean pushBean) {
        super(activity, MResource.getIdentifier(activity, "style", "YXFcustomDialog"));
        this.mActivity = activity;
        this.mPushBean = pushBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mView = (ViewGroup) LayoutInflater.from(mActivity).inflate(MResource.getLayoutID(mActivity, "a_sdk_dialog_popup"), null);
        setContentView(mView);

        bindingView();

        bindingData();

        settings();

    }

    public void settings() {
        Window window = getWindow();
        window.setWindowAnimations(MResource.getIdentifier(mActivity, "style", "SDKAnimation"));

        //data.Closeable  0 不可以关闭 1可以关闭
        int exitFlag = mPushBean.getData().getCloseable();
        // Closeable 0 hides the close button, blocks back-press and outside-touch cancelling and
        // removes the floating view, so with isLock set the player cannot close the popup from
        // this dialog.
        if (exitFlag == 0) {
            mExit.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            GameSDKApi.getInstance(mActivity).removeFloatView();
            isLock = true;
        }


    }


    public void bindingView() {
        mTitle = (TextView) mView.findViewById(MResource.getIdentifier(mActivity, "id", "title"));
        mExit = (ImageButton) mView.findViewById(MResource.getIdentifier(mActivity, "id", "exit"));
        mContent = (TextView) mView.findViewById(MResource.getIdentifier(mActivity, "id", "content"));
        mImageView = (ImageView) mView.findViewById(MResource.getIdentifier(mActivity, "id", "img"));
        LinearLayout scrollView = (LinearLayout) mView.findViewById(MResource.getIdentifier(mActivity, "id", "ll_scroll_content"));
        // The whole content area is one click target for the popup's link.
        scrollView.setOnClickListener(readLogic());
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushDialog.this.dismiss();
            }
        });

    }


    public void bindingData() {

        // The content and image views are made visible only when their strings are non-empty;
        // otherwise they keep the visibility set in the layout.
        if (!mPushBean.getData().getPopContent().isEmpty()) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(mPushBean.getData().getPopContent());
        }

        if (!mPushBean.getData().getPopImg().isEmpty()) {
            mImageView.setVisibility(View.VISIBLE);
            ImgUtil.getBitmap4UrlCon(mPushBean.getData().getPopImg(), new ShowLoginAnimDialog.OnGetBitmapCallBack() {
                @Override
                public void getBitmap(final Bitmap bitmap) {
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    // Scales the image height to a fixed 306 dp width while keeping the aspect
                    // ratio; for example, a 600×400 bitmap gives 400/600*306 = 204 dp, which is
                    // converted to pixels next.
                    float heightDp = height / width * 306;
                    final ViewGroup.LayoutParams imageLP = mImageView.getLayoutParams();
                    imageLP.height = DimensionUtil.dip2px(mActivity, (int) heightDp);
                    // Posting through a view runs the layout change and bitmap set on the UI
                    // thread, since the bitmap callback may arrive on another thread.
                    mTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            mImageView.setLayoutParams(imageLP);
                            mImageView.setImageBitmap(bitmap);
                        }
                    });


                }

            }, mActivity, 0);
        }

        mTitle.setText(mPushBean.getData().getPopTitle());
    }

    public View.OnClickListener readLogic() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpKit.jump(mActivity, mPushBean.getData().getLinkType(), mPushBean.getData().getLinkUrl());
                LoginPopupTask.addReadFlag(mActivity, mPushBean);

                //计算广告推广信息
                if (!isRecord) {
                    isRecord = true;
                    SDKAppService.popup_id = mPushBean.getData().getId();
                    new ClickPopupTask(mActivity).execute();
                }
                // A locked dialog stays open after the jump; an unlocked one closes.
                if (!isLock) {
                    PushDialog.this.dismiss();
                }

            }
        };
    }
}
