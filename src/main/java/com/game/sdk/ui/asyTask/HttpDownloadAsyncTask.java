package com.game.sdk.ui.asyTask;

import android.content.Context;
import android.os.AsyncTask;

import com.game.sdk.SDKAppService;
import com.game.sdk.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到 filepath，进度为百分比（0-100），回调在主线程。
 * 地址跳转到另一协议时（HttpURLConnection 不跟随），跳转地址存入 SDKAppService.downUrlLocation 并回调 onError，由调用方重试。
 */
public class HttpDownloadAsyncTask extends AsyncTask<Void, Integer, String> {

    private static final String TAG = "-----HttpDownloadAsyncTask-----";
    public static boolean downloading = false;
    private CallBack callBack;
    private String url;
    private String filepath;

    public interface CallBack {
        void updateProgress(int progress);

        void onSuccess(String apkPath);

        void onError(String msg);
    }

    public static void download(CallBack callBack, String url, Context context, String filepath) {
        new HttpDownloadAsyncTask(callBack, url, filepath).execute();
    }

    private HttpDownloadAsyncTask(CallBack callBack, String url, String filepath) {
        this.callBack = callBack;
        this.url = url;
        this.filepath = filepath;
    }

    /** 返回 null 表示成功，否则为错误信息 */
    @Override
    protected String doInBackground(Void... voids) {
        SDKAppService.downUrlLocation = "";
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            int code = conn.getResponseCode();
            if (code >= 300 && code < 400 && conn.getHeaderField("Location") != null) {
                SDKAppService.downUrlLocation = conn.getHeaderField("Location");
                return "下载地址已跳转";
            }
            if (code != HttpURLConnection.HTTP_OK) {
                return "下载失败(" + code + ")";
            }
            long total = conn.getContentLength();
            File file = new File(filepath);
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8 * 1024];
                long done = 0;
                int len, last = -1;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                    done += len;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        publishProgress(progress);
                    }
                }
            }
            return null;
        } catch (Exception e) {
            LogUtil.getInstance(TAG).d("下载失败 : " + e);
            return "下载失败，请检查网络";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callBack.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            callBack.onSuccess(filepath);
        } else {
            callBack.onError(error);
        }
    }
}
