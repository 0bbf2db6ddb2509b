/*
 * Runs one phone-login request off the main thread. It posts a JSON parameter string to the given
 * URL through GetDataImpl.doRequest, parses the reply into a NewPhoneLoginBean, and passes it to
 * the callback on the main thread. Instances are only made through Call, which executes the task
 * at once.
 */
package com.game.sdk.task;

import android.os.AsyncTask;

import com.game.sdk.domain.NewPhoneLoginBean;
import com.game.sdk.domain.NewPhoneLoginCallBack;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;

/**
 * 手机登录异步task
 *
 */
public class LoginPhoneTask extends AsyncTask<Void, Void, NewPhoneLoginBean> {

    private static final String TAG = "-----手机登陆Task-----";

    /**
     * May be null; in that case the parsed result is discarded.
     */
    private NewPhoneLoginCallBack mCallBack;
    private String url;
    private String paramJsonString;

    public static void Call(String url, String paramJsonString, NewPhoneLoginCallBack mCallBack) {
        LoginPhoneTask task = new LoginPhoneTask(mCallBack, url, paramJsonString);
        task.execute();
    }

    private LoginPhoneTask(NewPhoneLoginCallBack mCallBack, String url, String paramJsonString) {
        super();
        this.mCallBack = mCallBack;
        this.url = url;
        this.paramJsonString = paramJsonString;
    }

    @Override
    protected NewPhoneLoginBean doInBackground(Void... params) {
        String result = GetDataImpl.doRequest(url, paramJsonString);
        // The URL is logged only after doRequest has returned.
        LogUtil.getInstance(TAG).d("请求链接: " + url);
        return NewPhoneLoginBean.parseJson(result);
    }

    @Override
    protected void onPostExecute(NewPhoneLoginBean result) {
        super.onPostExecute(result);
        if (mCallBack != null) {
            // The callback runs before the reply is logged, and the log line handles a null
            // result.
            mCallBack.call(result);
            LogUtil.getInstance(TAG).d("请求返回: " + (result == null ? "null" : result.toString()));
        }
    }

}
