/*
 * Plays a login animation for the name in SDKAppService.yxfUserInfo, with a spinning ring. After
 * 3.5 s it switches to a second layout, and 1.5 s later it closes and reports login success.
 * Tapping the first layout before the switch cancels the pending switch, turns off automatic login
 * and opens the login UI instead. The static helpers load an image into an ImageView from the
 * memory cache, then the local cache, then the network on a background thread.
 */
package com.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.util.BitmapCache;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.LruCacheUtils;
import com.game.sdk.util.MResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 说明：登录动画页面
 */
public class ShowLoginAnimDialog extends Dialog {
    Context mContext;
    Activity mAcontext;
    ImageView iv_circle, iv_img;
    RelativeLayout ll_login_anim1, ll_login_anim2;
    TextView tv_name1, tv_name2;
    private static final String TAG = "-----ShowLoginAnimDialog-----";

    /**
     * Created with no arguments, so it binds to the Looper of the thread that constructs the
     * dialog. Message 0 switches layouts and queues message 1; message 1 closes the dialog and
     * reports login success.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://切换到第二个动画布局
                    ll_login_anim1.setVisibility(View.GONE);
                    ll_login_anim2.setVisibility(View.VISIBLE);
                    // Message 1 is queued only from here, so the finish step always follows the
                    // switch by 1.5 s.
                    handler.sendEmptyMessageDelayed(1, 1500);
                    break;
                case 1://动画结束，回调登录成功
                    dismiss();
                    GameSDKApi.getInstance(mAcontext).LoginSuccess(mAcontext, 2, SDKAppService.logincallBack);
                    break;
                default:
                    break;
            }
        }
    };

    public ShowLoginAnimDialog(Context context, int theme, Activity acontext) {
        super(context, theme);
        mContext = context;
        mAcontext = acontext;
    }

    public ShowLoginAnimDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            LogUtil.getInstance(TAG).d("登录动画" + TAG + "========= ");
        } else {

            setContentView(MResource.getLayoutID(mContext, "a_sdk_dialog_login_anim"));

            setCanceledOnTouchOutside(false);

            ll_login_anim1 = (RelativeLayout) findViewById(MResource.getIdentifier(mContext, "id", "ll_login_anim1"));
            ll_login_anim2 = (RelativeLayout) findViewById(MResource.getIdentifier(mContext, "id", "ll_login_anim2"));
            iv_img = (ImageView) findViewById(MResource.getIdentifier(mContext, "id", "iv_img"));
            iv_circle = (ImageView) findViewById(MResource.getIdentifier(mContext, "id", "iv_circle"));
            tv_name1 = (TextView) findViewById(MResource.getIdentifier(mContext, "id", "tv_name1"));
            tv_name2 = (TextView) findViewById(MResource.getIdentifier(mContext, "id", "tv_name2"));

            ll_login_anim1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing message 0 stops the whole chain, because message 1 is queued only
                    // after message 0 is handled. After the switch, the first layout is gone and
                    // cannot be tapped.
                    handler.removeMessages(0);
                    SDKAppService.isAutomatic = false;//取消自动登录
                    GameSDKApi.getInstance(mAcontext).showUiLogin();
                    dismiss();
                }
            });

            iv_img.setImageResource(MResource.getIdentifier(mContext, "drawable", "a_sdk_user_icon"));
            // yxfUserInfo must already be set before the dialog is shown, since username is read
            // directly.
            tv_name1.setText(SDKAppService.yxfUserInfo.username);
            tv_name2.setText(SDKAppService.yxfUserInfo.username);

            iv_circle.startAnimation(rotaAnimation());

            // Starts the timed sequence: message 0 after 3500 ms, then message 1 1500 ms later,
            // about 5 s in total.
            handler.sendEmptyMessageDelayed(0, 3500);
        }
    }


    public static Animation rotaAnimation() {
        // Rotates from 0 to 355 degrees around the view's center, 888 ms per turn, linear speed,
        // restarting without end.
        RotateAnimation ra = new RotateAnimation(0, 355,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        ra.setInterpolator(new LinearInterpolator());
        ra.setDuration(888);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setStartOffset(0);
        ra.setRepeatMode(Animation.RESTART);
        return ra;
    }


    /**
     * 联网请求图片
     */
    public static void onNetAcition(final ImageView imageview, final String url, final int ratio) {
        // Context stays null when imageview is null, and it is passed on to the cache and network
        // helpers.
        Context context = null;
        if (null != imageview) {
            context = imageview.getContext();
        }
        // A memory-cache hit is shown and ends the method, with no disk or network access.
        Bitmap bitmapFromMemCache = LruCacheUtils.getInstance().getBitmapFromMemCache(url);
        if (bitmapFromMemCache != null) {
            if (null != imageview) {
                imageview.setImageBitmap(bitmapFromMemCache);
            }
        } else {
            //查询手机本地
            BitmapCache bitmapCache = new BitmapCache();
            // A local-cache hit is shown at once, but the network fetch below still runs and
            // replaces it when it finishes.
            Bitmap bitmapFromLocal = bitmapCache.getBitmapFromLocal(url, context);

            if (null != bitmapFromLocal) {
                imageview.setImageBitmap(bitmapFromLocal);
            }
            // The callback runs on the download thread, so the view update and memory-cache insert
            // are posted to the view's thread.
            getBitmap4UrlCon(url, new OnGetBitmapCallBack() {
                @Override
                public void getBitmap(final Bitmap bitmap) {
                    //必须使用post()方法在主线程中更新界面
                    imageview.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                if (null != imageview) {
                                    imageview.setImageBitmap(bitmap);
                                }
                                LruCacheUtils.getInstance().addBitmapToMemoryCache(url, bitmap);
                            }
                        }
                    });
                }

            }, context, ratio);
        }
    }

    public interface OnGetBitmapCallBack {
        void getBitmap(Bitmap bitmap);
    }

    /**
     * Does nothing for an empty or null url. Otherwise it downloads on a new thread, passes the
     * decoded bitmap and ratio to BitmapCache.setBitmap2Local, and calls back only with a non-null
     * bitmap. On an IOException the callback is never called.
     */
    public static void getBitmap4UrlCon(final String url, final OnGetBitmapCallBack callBack,
                                        final Context context, final int ratio) {
        if (!TextUtils.isEmpty(url)) {

            new Thread(new Runnable() {

                @Override
                public void run() {
                    Bitmap bitmap;
                    InputStream is;
                    try {
                        URL imgUrl = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
                        // Lets the HTTP stack use its response cache for repeated requests to the
                        // same url.
                        conn.setUseCaches(true);
                        conn.setDoInput(true);
                        conn.connect();

                        is = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        conn.disconnect();
                        BitmapCache bitmapCache = new BitmapCache();
                        bitmapCache.setBitmap2Local(url, bitmap, context, ratio);
                        if (bitmap != null) {
                            callBack.getBitmap(bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
