/*
 * Shows an exit confirmation dialog and reports the player's choice through OnExitCallBack.
 * onCreate checks the static login token and the GameSDKApi exit-ad switch to decide whether an
 * advert area or a text area is visible. "no" calls exit(false); "yes" calls exit(true), or
 * finishes the activity itself when no callback was given. When the advert is shown, a cached
 * bitmap is displayed at once. ExitGameTask then fetches the current advert, whose image replaces
 * the cached one and whose tap opens the link and records the click.
 */
package com.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.PushBean;
import com.game.sdk.ui.asyTask.ClickPopupTask;
import com.game.sdk.ui.asyTask.ExitGameTask;
import com.game.sdk.util.ImgUtil;
import com.game.sdk.util.JumpKit;
import com.game.sdk.util.MResource;

public class ChooseExitDialog extends Dialog {

    private Activity mActivity;
    private OnExitCallBack callBack;
    boolean isNet;
    private ImageView mImageView;

    /**
     * The constructor is private, so this is the only way to open the dialog; it builds and shows
     * it in one step.
     */
    public static void show(Activity context, OnExitCallBack callback) {
        new ChooseExitDialog(context, callback).show();

    }

    private ChooseExitDialog(Activity context, OnExitCallBack callback) {
        super(context, MResource.getIdentifier(context, "style", "YXFcustomDialog"));
        this.mActivity = context;
        this.callBack = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout_id = MResource.getLayoutID(mActivity, "a_sdk_dialog_choose_exit");
        View inflate = LayoutInflater.from(mActivity).inflate(layout_id, null);
        setContentView(inflate);

        mImageView = inflate.findViewById(MResource.getIdentifier(mActivity, "id", "img"));
        // A user object with a non-empty token counts as logged in, and the advert is only shown
        // to logged-in users.
        if (SDKAppService.yxfUserInfo != null && !TextUtils.isEmpty(SDKAppService.yxfUserInfo.getToken())) {
            isNet = true;
        } else {
            isNet = false;
        }
      boolean isShowAd = GameSDKApi.getShowExitAd();

        // The two areas are toggled as a pair, so one is visible and the other gone.
        if (isNet && isShowAd) {
            inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yxf_show_txt")).setVisibility(View.GONE);// 游戏自定义文字点击区域
            inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yxf_show_ad")).setVisibility(View.VISIBLE); // 游戏自定义区域广告

        } else {
            inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yxf_show_ad")).setVisibility(View.GONE); // 游戏自定义区域广告
            inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yxf_show_txt")).setVisibility(View.VISIBLE);// 游戏自定义文字点击区域

        }

        inflate.findViewById(MResource.getIdentifier(mActivity, "id", "no")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callBack != null) {
                    callBack.exit(false);
                }
            }
        });
        inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yes")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callBack != null) {
                    callBack.exit(true);
                } else {
                    // Without a callback the dialog ends the game by finishing its own activity,
                    // skipping the call if the activity is already finishing.
                    if (!mActivity.isFinishing()) {
                        mActivity.finish();
                    }
                }
            }
        });

        // Hands the dialog and 20 to GameSDKApi for window setup, after the content view and
        // button listeners are in place.
        GameSDKApi.getInstance(mActivity).getDialogWindow(this, 20);
        if (isNet && isShowAd) {
            // Shows the previously stored bitmap so the area is not empty while the new advert
            // loads.
            if (GameSDKApi.sBitmap != null) {
                mImageView.setImageBitmap(GameSDKApi.sBitmap);
            }

            ExitGameTask.getExitUrl(mActivity, new ExitGameTask.GetUrl() {
                @Override
                public void getUrl(final PushBean bean) {
                    int code = bean.getPopStatus();
                    // Only pop status 0 replaces the image and adds a tap action; any other status
                    // leaves the cached bitmap with no click handler.
                    if (code == 0) {
                        final int linkType = bean.getData().getLinkType();
                        // The callback may arrive off the UI thread, so the view changes are
                        // posted to it.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final String linkUrl = bean.getData().getLinkUrl();
                                final String imageUrl = bean.getData().getIcon();
                                ImgUtil.onNetAcition(mImageView, imageUrl, 0);//二楼广告图片

                                mImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // An empty link makes the tap do nothing: no jump, no
                                        // dismissal and no click report.
                                        if (!TextUtils.isEmpty(linkUrl)) {
                                            JumpKit.jump(mActivity, linkType, linkUrl);
                                            dismiss();
                                            //统计广告推广信息
                                            SDKAppService.popup_id = bean.getData().getId();
                                            new ClickPopupTask(mActivity).execute();
                                        }

                                    }
                                });

                            }
                        });
                    }
                }
            });
        }
    }


}
