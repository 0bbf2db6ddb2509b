package com.game.sdk.ui.asyTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.game.sdk.domain.ResultCode;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *-----消息阅读记录Task-----
 */
public class ReadRecordTask extends AsyncTask<Void, Void, ResultCode> {

    private static final String TAG = "-----消息阅读记录Task-----";
    private Context mContext;
    private String msgId;

    public ReadRecordTask(Context context, Activity activity, String msgId) {
        this.mContext = context;
        this.msgId = msgId;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgId", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return GetDataImpl.getInstance(mContext).addReadRecord(jsonObject.toString());
    }

    @Override
    protected void onPostExecute(ResultCode code) {
        if (code != null) {
            LogUtil.getInstance(TAG).d("code = " + code.code + ", message = " + code.message);
        }
    }
}
