/*
 * Shows a voucher notice with a title and an avatar image, then either closes itself after three
 * seconds or, on a tap, opens the related web page. Both paths dismiss the dialog and call
 * LoginPhoneActivity.loginSuccess with SDKAppService.logincallBack. The tap path cancels the
 * pending timer so that call happens once. The image is taken from a memory cache, then from a
 * local BitmapCache copy, then from a background HTTP fetch whose result is posted back to the
 * view and stored in the memory cache.
 */
package com.game.sdk.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.ui.asyTask.ReadRecordTask;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.ui.mainUI.LoginPhoneActivity;
import com.game.sdk.ui.weight.CircleImageView;
import com.game.sdk.util.BitmapCache;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.LruCacheUtils;
import com.game.sdk.util.MResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 代金券领取动画
 */

public class ShowVoucherAnimDialog extends Dialog {
    private static final String TAG = "-----"+ShowVoucherAnimDialog.class.getSimpleName()+"-----";
    Context mContext;
    Activity mAcontext;
    RelativeLayout rl_voucher_anim;
    CircleImageView iv_img;
    TextView tv_content;
    String title, imgUrl;
    String msgId;
    String linkUrl;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the dialog; message 0 is the three-second auto-close posted at the end of
     * onCreate.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismiss();
                    LoginPhoneActivity.loginSuccess(SDKAppService.logincallBack);
                    break;
            }
        }
    };

    public ShowVoucherAnimDialog(Context context, int themeResId,Activity acontext,String title,String imgUrl,String msgId,String linkUrl) {
        super(context, themeResId);
        mContext = context;
        mAcontext = acontext;
        this.title = title;
        this.imgUrl = imgUrl;
        this.msgId = msgId;
        this.linkUrl = linkUrl;
    }

    /**
     * Leaves title, imgUrl, msgId, linkUrl and mAcontext null; with no imgUrl the default icon is
     * shown.
     */
    public ShowVoucherAnimDialog(Context context) {
        super(context);
         mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            LogUtil.getInstance(TAG).d("代金卷-----ShowVoucherAnimDialog-----");
        } else {
            int layout_res = MResource.getLayoutID(mContext, "a_sdk_dialog_voucher_anim");
            setContentView(layout_res);

            setCanceledOnTouchOutside(false);

            rl_voucher_anim = (RelativeLayout) findViewById(MResource.getIdentifier(mContext, "id", "rl_voucher_anim"));
            iv_img = findViewById(MResource.getIdentifier(mContext, "id", "iv_img"));
            tv_content = findViewById(MResource.getIdentifier(mContext, "id", "tv_content"));

            rl_voucher_anim.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // Drops the pending auto-close so loginSuccess is not called a second time
                    // after this listener calls it.
                    handler.removeMessages(0);
                    Intent intent = new Intent(mContext, FloatWebActivity.class);
                    // NEW_TASK lets the start succeed when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Without a link the page is the message page for msgId; otherwise linkUrl is
                    // URL-encoded into the link path with the platform-default-charset overload.
                    if (linkUrl == null || "".equals(linkUrl)) {
                        intent.putExtra("url", "https://sdk.example/oauth/message/" + msgId);
                    } else {
                        intent.putExtra("url", "https://sdk.example/oauth/link/" + URLEncoder.encode(linkUrl));
                    }
                    // Passed as the string "false", not as a boolean extra.
                    intent.putExtra("isCenter", "false");
                    mContext.startActivity(intent);

                    //异步修改读取状态
                    new ReadRecordTask(mContext, mAcontext, msgId).execute();

                    // The floating view is removed before the dialog is dismissed, and login
                    // completion comes last.
                    GameSDKApi.getInstance(mAcontext).removeFloatView();

                    dismiss();

                    LoginPhoneActivity.loginSuccess(SDKAppService.logincallBack);
                }
            });
            // Ratio 0 is passed through to BitmapCache as the compression setting.
            if (imgUrl != null && !"".equals(imgUrl)) {
                onNetAcition(iv_img, imgUrl, 0);
            } else {
                iv_img.setImageResource(MResource.getIdentifier(mContext, "drawable", "a_sdk_user_icon"));
            }
            tv_content.setText(title);
            // Starts the auto-close, which the tap listener cancels.
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }


    /**
     * @param imageview 要设图片的控件
     * @param url       访问图片URL路径
     * @param ratio     要压缩的比例大小
     */
    public static void onNetAcition(final ImageView imageview, final String url, final int ratio) {
        // Context stays null when imageview is null and is passed on to the caches that way.
        Context context = null;

        if (imageview != null) {

            context = imageview.getContext();
        }
        // Lookup order is the memory cache by URL, then the local copy, then the network.
        Bitmap bitmap = LruCacheUtils.getInstance().getBitmapFromMemCache(url);

        if (bitmap != null)

        {
            if (imageview != null) {

                imageview.setImageBitmap(bitmap);

            }

        } else {

            BitmapCache cache = new BitmapCache();

            // A local hit is shown at once, but the network fetch below still runs and replaces
            // the image when it arrives.
            bitmap = cache.getBitmapFromLocal(url, context);

            if (bitmap != null) {

                imageview.setImageBitmap(bitmap);

            }

            getBitmap4UrlCon(url, new OnGetBitmapCallBack() {

                @Override

                public void getBitmap(final Bitmap bitmap) {

                    // The callback runs on the download thread, so the view update is posted to
                    // the UI thread; the memory cache is filled there, and only for a non-null
                    // bitmap.
                    imageview.post(new Runnable() {

                        @Override

                        public void run() {

                            if (bitmap != null) {

                                if (imageview != null) {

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

    /**
     * 手机网络获取网络图片 cache/net
     * 参2 接口
     *
     * @param url
     */
    public static void getBitmap4UrlCon(final String url, final OnGetBitmapCallBack callBack, final Context context, final int ratio) {

        // A null or empty URL starts nothing, and the callback is never called.
        if (!(TextUtils.isEmpty(url))) {

            new Thread(new Runnable() {

                @Override

                public void run() {

                    try {

                        URL imgUrl = new URL(url);

                        HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();

                        conn.setUseCaches(true);

                        conn.setDoInput(true);

                        conn.connect();

                        InputStream is = conn.getInputStream();

                        // decodeStream returns null for data it cannot decode.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);

                        is.close();

                        conn.disconnect();

                        BitmapCache mCache = new BitmapCache();

                        // 先 压缩 再保存到本地

                        mCache.setBitmap2Local(url, bitmap, context, ratio);

                        // The callback is called on this worker thread and only with a decoded
                        // bitmap; after an IOException it is not called.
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

    /**
     * 得到Bitmap的回调接口
     */
    public interface OnGetBitmapCallBack {
        /**
         * Called from the worker thread of getBitmap4UrlCon with a non-null bitmap, so
         * implementations must move UI work to the main thread themselves.
         */
        void getBitmap(Bitmap bitmap);
    }

}
