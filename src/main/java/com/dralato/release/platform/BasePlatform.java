/*
 * Default channel adapter implementing Iplatform with empty lifecycle and float hooks, leaving
 * login, payment and the other account calls to subclasses. init stores the activity and callback
 * that later calls rely on, and onAppCreate sets up logging and the crash handler. getToken sends
 * a GetTokenApi request through NetTask and routes the JSON reply via jsonResponse to the listener
 * it stored.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.dralato.release.CrashHandler;
import com.dralato.release.ICallback;
import com.dralato.release.api.GetTokenApi;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.net.JsonResponse;
import com.dralato.release.net.NetTask;
import com.dralato.release.service.ITokenListener;
import com.dralato.release.service.InitService;
import com.dralato.release.util.AJLog;
import com.dralato.release.util.SDKUtils;

import org.json.JSONObject;

public abstract class BasePlatform implements Iplatform {


    /**
     * Set in init and left for subclasses to use.
     */
    protected ICallback mCallback;

    /**
     * Set in init; getToken reads the app id from it and the reply toasts show on it, so init must
     * run before getToken.
     */
    protected Activity mActivity;
    /**
     * Holds only the listener of the latest getToken call; jsonResponse reads it when a reply
     * arrives, so an earlier pending reply reaches the newer listener.
     */
    private ITokenListener iTokenListener;


    private JsonResponse jsonResponse = new JsonResponse() {
        @Override
        public void requestSuccess(JSONObject jsonObj) {

            // optInt gives 0 when "code" is missing or not numeric, which takes the success
            // branch.
            int code = jsonObj.optInt("code");

            if (iTokenListener != null) {
                if (code == 0) {
                    // optString gives "" when "token" is absent, and that empty token is still
                    // passed on.
                    String token = jsonObj.optString("token");
                    iTokenListener.onGetTokenListener(token);

                } else {
                    Toast.makeText(mActivity, "登陆异常", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Without a listener the token is discarded and only a toast is shown.
                Toast.makeText(mActivity, "iTokenListener不能为空！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void init(Activity activity, InitService.GameInitListener gameInitListener, ICallback callback) {
        mActivity = activity;
        mCallback = callback;
        // 初始化日志的部分

        AJLog.setAPP(activity);
    }

    @Override
    public boolean suportLogoutUI() {
        // 默认不支持
        return false;
    }


    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestory(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void showWinFloat(Activity activity) {

    }

    @Override
    public void hideWinFloat(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    /**
     * Each channel subclass must supply its id, which getToken sends as platformId.
     */
    @Override
    public abstract String getPlatformId();

    @Override
    public void onBackPressed() {
    }

    @Override
    public void attachBaseContext(Activity base) {
    }

    @Override
    public void onConfigurationChanged() {
    }

    /**
     * 获取 Token
     */
    public void getToken(String extend, ITokenListener iTokenListener) {
        this.iTokenListener = iTokenListener;

        GetTokenApi api = new GetTokenApi();

        // Relies on mActivity from init; before init it is null.
        api.appId = SDKUtils.getAppId(mActivity);
        api.platformId = getPlatformId();
        api.extend = extend;
        api.setResponse(jsonResponse);

        NetTask task = new NetTask();
        task.execute(api);
    }

    @Override
    public void onAppCreate(Application app) {
        // Process-level setup: logging gets the Application here, and init later passes it the
        // activity.
        AJLog.setAPP(app);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(app);
    }

    @Override
    public void onAppAttachBaseContext(Context base, Application app) {

    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig, Application app) {
    }

    @Override
    public void onAppTerminate(Application app) {
    }

    @Override
    public void onBackKey(Activity activity, OnKeyPress onKeyPress) {

    }
}
