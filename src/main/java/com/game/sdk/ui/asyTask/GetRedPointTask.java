/*
 * Fetches the unread-notice (red point) count off the UI thread and updates the floating
 * indicator. The background step posts gameid, agent and a fixed sdkVersion of "5.3" using the
 * context from GameSDKApi.getAcontext. On the UI thread code 0 stores the parsed count in
 * SDKAppService.redNoticesCount before redrawing the view, code 1001 runs the offline callback,
 * and null or other codes change nothing.
 */
package com.game.sdk.ui.asyTask;

import android.os.AsyncTask;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *-----获取红点Task-----
 */
public class GetRedPointTask extends AsyncTask<Void, Void, ResultCode> {

    /**
     * False when built with the no-argument constructor; handed to showRedPointView to choose
     * whether the indicator animates.
     */
    boolean noanim;

    public GetRedPointTask() {
        super();
    }

    public GetRedPointTask(boolean noanim) {
        super();
        this.noanim = noanim;
    }

    private static final String TAG = "-----GetRedPointTask-----";

    @Override
    protected ResultCode doInBackground(Void... params) {
        ResultCode code = null;
        try {
            JSONObject jsonStr = new JSONObject();
            jsonStr.put("gameid", SDKAppService.gameid);
            jsonStr.put("agent", SDKAppService.agentid);
            jsonStr.put("sdkVersion", "5.3");

            LogUtil.getInstance(TAG).d("获取红点状态-----jsonStr = " + jsonStr);
            code = GetDataImpl.getInstance(GameSDKApi.getAcontext()).getRedPoint(jsonStr.toString());
            if (null != code) {
                LogUtil.getInstance(TAG).d("获取红点状态-----code = " + code.code);
                LogUtil.getInstance(TAG).d("获取红点状态-----msg = " + code.message);
                LogUtil.getInstance(TAG).d("获取红点状态-----code.status = " + code.status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    protected void onPostExecute(ResultCode code) {
        super.onPostExecute(code);
        try {
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 无网络 也继续执行
        if (null == code) {
            //  没有错误提示 继续执行
            return;
        }

        switch (code.code) {
            case 0:

                // status must be a decimal integer string, for example "3" giving a count of 3;
                // parseInt throws for anything else and nothing here catches it.
                LogUtil.getInstance(TAG).d("获取红点状态 Integer.parseInt(code.status) : " + Integer.parseInt(code.status));
                // The count is stored before showRedPointView runs, so the view can read the new
                // value.
                SDKAppService.redNoticesCount = Integer.parseInt(code.status);
                GameSDKApi.getInstance(GameSDKApi.getAcontext()).showRedPointView(noanim);

                break;
            case 1001:
                // Code 1001 goes to the offline callback's Finish.
                GameSDKApi.sOnOfflineCallBack.Finish();

                break;
            default:

                break;
        }
        //  错误类型    继续执行
    }
}
