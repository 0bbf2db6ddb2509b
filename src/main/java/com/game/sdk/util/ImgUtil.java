/*
 * Loads a network image into an ImageView through three tiers: the LruCacheUtils memory lookup,
 * then the file kept by BitmapCache, then a download on a new thread. A local hit is shown at
 * once, but the download still runs. The downloaded image then replaces the view's image on the
 * view's thread, goes into the memory cache, and is saved to disk scaled down by the ratio.
 */
package com.game.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.game.sdk.ui.dialog.ShowLoginAnimDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImgUtil {

    public static void onNetAcition(final ImageView imageview, final String url, final int ratio) {
        Context context = null;
        if (imageview != null){
            context = imageview.getContext();
        }
        Bitmap bitmap = LruCacheUtils.getInstance().getBitmapFromMemCache(url);
        // A memory hit returns without touching disk or network.
        if (null != bitmap) {
            if (imageview != null) {
                imageview.setImageBitmap(bitmap);
            }
        } else {
            bitmap = new BitmapCache().getBitmapFromLocal(url, context);
            if (bitmap != null){
                imageview.setImageBitmap(bitmap);
            }
            getBitmap4UrlCon(url, new ShowLoginAnimDialog.OnGetBitmapCallBack() {
                @Override
                public void getBitmap(final Bitmap bitmap) {
                    // The callback arrives on the download thread, so the view update is posted to
                    // the view's own thread.
                    imageview.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                if (imageview != null) {
                                    imageview.setImageBitmap(bitmap);
                                }
                                // The memory cache keeps the full-size download, while the disk
                                // copy written in getBitmap4UrlCon is the scaled one.
                                LruCacheUtils.getInstance().addBitmapToMemoryCache(url, bitmap);
                            }
                        }
                    });
                }
            }, context, ratio);
        }
    }

    public static void getBitmap4UrlCon(final String url, final ShowLoginAnimDialog.OnGetBitmapCallBack onGetBitmapCallBack, final Context context, final int ratio) {
        if (!TextUtils.isEmpty(url)) {
            // An empty URL starts no thread and never calls the callback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL imgUrl = new URL(url);
                        HttpURLConnection conn=(HttpURLConnection)imgUrl.openConnection();
                        //表示设置本次http请求使用网络缓存
                        conn.setUseCaches(true);
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        conn.disconnect();
                        //当bitmap主动获取存在本地
                        new BitmapCache().setBitmap2Local(url, bitmap, context, ratio);
                        // setBitmap2Local ignores a null bitmap, so a failed decode writes
                        // nothing, and the callback receives only decoded bitmaps.
                        if (bitmap != null) {
                            onGetBitmapCallBack.getBitmap(bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * This class's own methods take ShowLoginAnimDialog.OnGetBitmapCallBack instead of this
     * interface.
     */
    public interface OnGetBitmapCallBack {
        void getBitmap(Bitmap bitmap);
    }
}
