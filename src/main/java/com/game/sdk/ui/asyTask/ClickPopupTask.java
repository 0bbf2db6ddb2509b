/*
 * Reports a popup click to the server off the UI thread and then shows the outcome. The background
 * step sends the current SDKAppService.popup_id as JSON. On the UI thread, code 0 only logs the
 * server message, any other code shows it as a toast, and a null result does nothing.
 */
package com.game.sdk.ui.asyTask;

import android.app.Activity;
import android.os.AsyncTask;

import com.game.sdk.SDKAppService;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *-----弹窗点击Task-----
 */
public class ClickPopupTask extends AsyncTask<Void, Void, ResultCode> {

    private static final String TAG = "-----弹窗点击Task-----";
    private Activity mActivity;

    public ClickPopupTask(Activity activity){
        this.mActivity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... params){
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the error is printed and the request still goes out with an empty
            // JSON object.
            jsonObject.put("id", SDKAppService.popup_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return GetDataImpl.getInstance(mActivity).clickPopup(jsonObject.toString());
    }

    @Override
    protected void onPostExecute(ResultCode code) {
        super.onPostExecute(code);
        if (code == null) return;
        // Success stays silent to the user; only failures reach the screen.
        if (code.code == 0)
            LogUtil.getInstance(TAG).d(code.message);
        else
            ToastUtils.showToast(mActivity, code.message);
    }
}
