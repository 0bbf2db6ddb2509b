/*
 * Checks the server for a newer game build before login. The background step sends gameid, agent,
 * the installed version code and, when present, Base64-encoded channel metadata, and returns the
 * server's ResultCode. On the UI thread it closes the shared progress dialog and either opens the
 * download dialog or continues to the login UI. Login is shown for every outcome except a code-0
 * result with a non-empty url, so a network failure never blocks the player.
 */
package com.game.sdk.ui.asyTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *-----获取游戏最新版本Task-----
 */
public class GetLatestVersionTask extends AsyncTask<Void, Void, ResultCode> {

    private static final String TAG = "-----GetLatestVersionTask-----";
    /**
     * Used for version, metadata and the data request; mActivity is used only for UI calls after
     * the result arrives.
     */
    private Context mContext;
    private Activity mActivity;

    public GetLatestVersionTask(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        ResultCode code = null;
        try {
            JSONObject jsonStr = new JSONObject();
            jsonStr.put("gameid", SDKAppService.gameid);
            jsonStr.put("agent", SDKAppService.agentid);

            String vCode = Util.getVersionCode(mContext);
            LogUtil.getInstance(TAG).d("获取游戏最新版本-----vCode = " + vCode);
            jsonStr.put("currentVersion", vCode);
            /**
             * 新增渠道平台信息
             */
            try {
                // Any exception while reading or encoding the channel is swallowed, so the request
                // is still sent without channelInfo.
                String ch = Util.getMetaConfig(mContext);
                if (!TextUtils.isEmpty(ch)) {
                    // NO_WRAP keeps the encoded value on one line, with no trailing newline inside
                    // the JSON field.
                    String base64Channel = Base64.encodeToString(ch.getBytes(), Base64.NO_WRAP);
                    Log.e("metaConfig", "" + base64Channel);
                    jsonStr.put("channelInfo", "" + base64Channel);
                }

            } catch (Exception e) {
            }
            LogUtil.getInstance(TAG).d("获取游戏最新版本-----jsonStr = " + jsonStr);
            code = GetDataImpl.getInstance(mContext).getLatestVersion(jsonStr.toString());
            if (null != code){
                LogUtil.getInstance(TAG).d("获取游戏最新版本-----code = " + code.code);
                LogUtil.getInstance(TAG).d("获取游戏最新版本-----msg = " + code.message);
                LogUtil.getInstance(TAG).d("获取游戏最新版本-----code.latestVersion = " + code.latestVersion);
                LogUtil.getInstance(TAG).d("获取游戏最新版本-----code.method = " + code.method);
                LogUtil.getInstance(TAG).d("获取游戏最新版本-----code.url = " + code.url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the JSON build failed or when the data call returned null; both lead to the
        // login UI.
        return code;
    }


    @Override
    protected void onPostExecute(ResultCode code) {
        super.onPostExecute(code);

        try {
            // Dismissed first so it does not stay over either the login screen or the download
            // dialog.
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 无网络 也继续执行
        if (code == null) {
            //  没有错误提示 继续执行
            GameSDKApi.getInstance(mActivity).showUiLogin();
            return;
        }
        if (code.code == 0) {
            // Code 0 with url null or "" means no update file, so login continues; any other url,
            // for example one pointing to an APK, opens the download dialog with the server's
            // method value.
            if (null == code.url || "".equals(code.url)) {
                //  无最新版本文件   继续执行
                GameSDKApi.getInstance(mActivity).showUiLogin();
            } else {
                GameSDKApi.getInstance(mActivity).showDownApkDialog(mActivity, code.url, code.method);
            }
        } else {
            //  错误类型    继续执行
            GameSDKApi.getInstance(mActivity).showUiLogin();
        }
    }
}
