/*
 * Requests a voice verification code for a mobile number off the main thread and reports the
 * outcome on it. doInBackground wraps the number in a one-field JSON body and passes it to
 * GetDataImpl. onPostExecute then dismisses the shared progress dialog and either calls the
 * listener's taskVoice on code 0 or toasts the server's message. A null result, from a JSON
 * failure or from the request call, ends silently after the dialog is dismissed.
 */
package com.game.sdk.ui.asyTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.game.sdk.domain.ResultCode;
import com.game.sdk.domain.SendVerifyListener;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SendVoiceVerifyCodeTask extends AsyncTask<Void, Void, ResultCode> {
    private static final String TAG = "-----GetRedPointTask-----";
    private Context mContext;
    private Activity mActivity;
    private String mobile;
    SendVerifyListener sendVerifyListener;
    public SendVoiceVerifyCodeTask(Context context, Activity activity,String mobile,SendVerifyListener sendVerifyListener) {
        this.mContext = context;
        this.mActivity = activity;
        this.mobile=mobile;
        this.sendVerifyListener = sendVerifyListener;
    }


    @Override
    protected ResultCode doInBackground(Void... voids) {
        // Stays null if building the JSON body throws, so onPostExecute then does nothing beyond
        // dismissing the dialog.
        ResultCode resultCode = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);
                LogUtil.getInstance(TAG).d("jsonObject=" + jsonObject);
                resultCode = GetDataImpl.getInstance(mContext).sendVoiceVerifyCode(jsonObject.toString());
            if (resultCode != null) {
                LogUtil.getInstance(TAG).d("发送语音验证码-----code = " + resultCode.code);
                LogUtil.getInstance(TAG).d("发送语音验证码-----msg = " + resultCode.message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        try {
            // Wrapped so that a failure while closing the dialog does not stop the result from
            // being handled.
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultCode == null) {
            // no result, nothing to show
            return;
        } else {
            // Code 0 is the only success value; any other code shows resultCode.message as a toast
            // and does not notify the listener.
            if(resultCode.code==0){
                sendVerifyListener.taskVoice();
            }else{
                ToastUtils.showToast(mContext, resultCode.message);
            }
        }
    }
}
