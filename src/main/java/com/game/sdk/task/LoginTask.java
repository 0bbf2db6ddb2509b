/*
 * Runs one account login request off the main thread. It posts a JSON parameter string through
 * GetDataImpl.doRequest, parses the reply into a NewLoginBean, and passes it to the callback on
 * the main thread. The task is started only by Call, which creates and executes it.
 */
package com.game.sdk.task;

import android.os.AsyncTask;

import com.game.sdk.domain.NewLoginBean;
import com.game.sdk.domain.NewLoginCallBack;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;

/**
 * 登陆异步task
 *
 */
public class LoginTask extends AsyncTask<Void, Void, NewLoginBean> {

    private static final String TAG = "-----登陆Task-----";

    /**
     * If this is null, the result is neither logged nor delivered.
     */
    private NewLoginCallBack mCallBack;
    private String url;
    private String paramJsonString;

    public static void Call(String url, String paramJsonString, NewLoginCallBack mCallBack) {
        LoginTask task = new LoginTask(mCallBack, url, paramJsonString);
        task.execute();
    }

    private LoginTask(NewLoginCallBack mCallBack, String url, String paramJsonString) {
        super();
        this.mCallBack = mCallBack;
        this.url = url;
        this.paramJsonString = paramJsonString;
    }

    @Override
    protected NewLoginBean doInBackground(Void... params) {
        String result = GetDataImpl.doRequest(url, paramJsonString);
        // Logged after the request completes, on the background thread.
        LogUtil.getInstance(TAG).d("请求链接: " + url);
        return NewLoginBean.parseJson(result);
    }

    @Override
    protected void onPostExecute(NewLoginBean result) {
        super.onPostExecute(result);
        if (mCallBack != null) {
            // The reply is logged before the callback runs, and a null result is logged as "null".
            LogUtil.getInstance(TAG).d("请求返回: " + (result == null ? "null" : result.toString()));
            mCallBack.call(result);
        }
    }

}
