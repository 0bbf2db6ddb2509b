/*
 * Asks the server for an exit-game popup and passes the parsed popup data to a caller callback on
 * the UI thread. getExitUrl creates and executes a task in one call. doInBackground sends the user
 * token and returns the raw response string. onPostExecute parses it and calls the callback only
 * when the response code is 0 and a data object is present.
 */
package com.game.sdk.ui.asyTask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.game.sdk.SDKAppService;
import com.game.sdk.domain.PushBean;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.util.GetDataImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitGameTask extends AsyncTask<Void,Void,String> {


    private static final String TAG = "ExitGameTask";
    public Activity mActivity;
    /**
     * May be null; onPostExecute checks before calling it.
     */
    GetUrl callBack;

    public static void getExitUrl(Activity activity, GetUrl callBack){
        new ExitGameTask(activity,callBack).execute();
    }

    public interface GetUrl{
        void getUrl(PushBean bean);
    }



    public ExitGameTask(Activity activity, GetUrl callBack){
        this.mActivity = activity;
        this.callBack = callBack;
    }


    @Override
    protected String doInBackground(Void... voids) {
        String str = "";
        try{
            JSONObject jsonStr = new JSONObject();
            // With no user info an empty token is sent; a null token from getToken becomes the
            // text "null" through the string concatenation.
            jsonStr.put("token", SDKAppService.yxfUserInfo==null? "" : SDKAppService.yxfUserInfo.getToken()+"");
            str = GetDataImpl.getInstance(mActivity).exitGame(jsonStr.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Returns "" if building the JSON failed, which later makes new JSONObject("") throw and
        // be caught, so no callback fires.
        return str;
    }

    @Override
    protected void onPostExecute(String res) {
        if(res==null){
            Log.e(TAG, "ExitGameTask: null" );
        }else {
            try {
                JSONObject jsonStr = new JSONObject(res);
                // The bean is built from the whole response before the code is checked, so it is
                // parsed even for failures.
                PushBean bean = ResultCode.loginPopup(jsonStr);
                // A missing code defaults to 1, so it counts as failure and the callback is
                // skipped.
                int code = jsonStr.optInt("code", 1);
                String msg = jsonStr.optString("message");
                int status = jsonStr.optInt("status");
                if (code == 0) {
                    JSONObject data = jsonStr.optJSONObject("data");
                    if (data != null) {
                        String icon = data.optString("icon", "");
                        String linkUrl = data.optString("linkUrl", "");
                        String msgTitle = data.optString("popTitle");
                        int id = data.optInt("id");

                        if (callBack != null) {
                            callBack.getUrl(bean);
                        }
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
}
