/*
 * Exposes an object whose @JavascriptInterface methods a WebView page calls to read session and
 * device data, change SDK state and start native actions such as sharing, opening apps, downloads
 * and leaving the game. Methods that need a Context use the Activity given to the constructor, and
 * most of them hand the work to static helpers or change static fields in SDKAppService and
 * GameSDKApi, so a call from the page changes state the rest of the SDK sees. Results go back to
 * the page as strings: JSON text, or flags such as "true"/"false" and "0"/"1". webviewGoBack only
 * has an effect after setWebView has been called.
 */
package com.game.sdk.ui.weight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.PayResult;
import com.game.sdk.download.DownloadM;
import com.game.sdk.provider.GameFileProvider;
import com.game.sdk.task.CollectData;
import com.game.sdk.ui.dialog.SafeDialog;
import com.game.sdk.ui.floatView.FloatManager;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.util.JSUtils;
import com.game.sdk.util.KeFuUtil;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.NetworkImpl;
import com.game.sdk.util.SignUtils;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript calls arrive on a WebView worker thread, not the UI thread, so the methods below that
 * touch views or need a Looper post their work through runOnUiThread.
 */
public class WebJsBridge {

    private static final String TAG = "ix_log";
    /**
     * Host activity, used as the Context for preferences, system services and helper calls, and
     * finished by the close and exit methods.
     */
    private Activity instance;
    /**
     * Only webviewGoBack reads this, and it stays null until setWebView is called.
     */
    private WebView mWebView;

    public WebJsBridge(Activity instance) {
        this.instance = instance;
    }

    public void setWebView(WebView webView){
        mWebView = webView;
    }

    @JavascriptInterface
    public String getBaseData() {
        // Reads the same "config" file and key that setAutoLogin writes. A missing key gives "",
        // which is treated as "no".
        SharedPreferences spconfig = instance.getSharedPreferences("config", Activity.MODE_PRIVATE);
        boolean is_auto_login = spconfig.getString("is_auto_login", "").equals("yes");
        /**
         * 用户token	    token	    string
         *  用户账号	        username	string
         *  游戏账号	        gameUsername	string
         *  游戏账号id	    gameUserid	string
         *  游戏id	        gameid	    string
         *  sdk版本	        version	    string
         * 网络环境	        netEnv	    string
         * 手机供应商	    phoneSupplier	string
         * 手机型号	        phoneModel	string
         * 操作系统	        phoneOS	    string
         * 操作系统版本	    phoneOSVer	    string
         * 生成包的agentid	agent	string
         * 手机imeil	    imeil	string
         * 是否有自动登录	    isAutoLogin	string
         * */
        JSONObject json = new JSONObject();
        // If a put throws JSONException, the fields added before it stay in the object and that
        // partial JSON is still logged and returned.
        try {
            json.put("token", SDKAppService.yxfUserInfo.getToken());
            json.put("username", SDKAppService.yxfUserInfo.username);
            json.put("gameUsername", SDKAppService.gameUserInfo.gameUsername);
            json.put("gameUserid", SDKAppService.gameUserInfo.gameUserid);
            json.put("gameid",SDKAppService.gameid);
            json.put("netEnv", NetworkImpl.getNetType(instance));
            // The same constant is sent under both "sdkVersion" and "version", so a page can read
            // it under either key.
            json.put("sdkVersion", "5.3");
            json.put("phoneSupplier", android.os.Build.BRAND);
            json.put("phoneModel", android.os.Build.MODEL);
            json.put("phoneOS", "android");
            json.put("phoneOSVer", android.os.Build.VERSION.RELEASE);
            json.put("agent", SDKAppService.agentid);
            json.put("imeil", SDKAppService.dm.getImeil());
            // Sent as the string "yes" or "no" rather than a JSON boolean, the same format the
            // preference uses.
            json.put("isAutoLogin", (is_auto_login ? "yes" : "no"));
            json.put("version", "5.3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.getInstance(TAG).d("getBaseData json == " + json.toString());
        return json.toString();
    }

    /***
     * 复制内容
     * @param text
     */
    @JavascriptInterface
    public void onClipboard(String text) {
        // Before API 11 only the older text-only ClipboardManager exists. From API 11 the
        // ClipData-based manager is used, with a null label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboardManager = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(text);
        } else {
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
        // The toast appears after either branch, and the page gets no return value.
        ToastUtils.showToast(instance, Tip.COPY_SUCC);
    }


    /*****
     * 修改用户图像
     */
    @JavascriptInterface
    public void onChangeUserAvatar() {
    }


    /**
     * 客服信息
     *
     * @param jsonString
     */
    @JavascriptInterface
    public void onCustomerService(String jsonString) {
        LogUtil.getInstance(TAG).d("onCustomerService jsonString==" + jsonString);
        /*
        * {"type":"wechat","value":"cs0000002"}
        * */
        JSONObject json =null;
        // Example: {"type":"phone","value":"X"} calls KeFuUtil.initPhone with "X". A missing or
        // JSON-null type becomes "" and matches no branch, so nothing opens. Malformed JSON is
        // caught and only printed.
        try {
            json = new JSONObject(jsonString);
            String type =json.isNull("type") ? "" :json.getString("type");
            String value_d =json.isNull("value") ? "" :json.getString("value");
            if ("wechat".equals(type)){
                KeFuUtil.initWeChat(instance,value_d);
            }else if ("phone".equals(type)){
                KeFuUtil.initPhone(instance,value_d);
            }else if ("qq".equals(type)){
                KeFuUtil.initQQ(instance,value_d);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 提示，仅记录日志
     */
    @JavascriptInterface
    public void onHandleTip(String jsonString) {
        LogUtil.getInstance(TAG).d("onHandleTip jsonString==" + jsonString);
    }

    /*****
     *  关闭
     */
    @JavascriptInterface
    public void onCloseView() {
        // Ends the host activity. No result is sent back to the page.
        instance.finish();
    }

    /*****
     *  用户行为统计
     *
     * @param text
     */
    @JavascriptInterface
    public void userEven(String text) {
        LogUtil.getInstance(TAG).d("userEven text==" + text);
        // Each known event name adds one to a static counter in SDKAppService. Names are
        // case-sensitive, and unknown names are ignored.
        if ("packages".equals(text)) {
            SDKAppService.click_packages++;
        } else if ("pay".equals(text)) {
            SDKAppService.click_pay++;
        } else if ("floatball".equals(text)) {
            SDKAppService.click_floatball++;
        } else if ("account".equals(text)) {
            SDKAppService.click_account++;
        } else if ("message".equals(text)) {
            SDKAppService.click_message++;
        } else if ("strategy".equals(text)) {
            SDKAppService.click_strategy++;
        } else if ("service".equals(text)) {
            SDKAppService.click_service++;
        }
    }

    /*****
     * 设置是否要自动登录
     *
     * @param text
     */
    @JavascriptInterface
    public void setAutoLogin(String text) {
        LogUtil.getInstance(TAG).d("setAutoLogin text==" + text);
        SharedPreferences sp = instance.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores the raw text. Automatic login is on only for exactly "yes", both in the in-memory
        // flag and when getBaseData reads the preference back.
        editor.putString("is_auto_login", text);
        SDKAppService.isAutomatic = "yes".equals(text);
        // apply writes the preference in the background. The static flag above is already set, so
        // this process sees the new value at once.
        editor.apply();
    }

    /*****
     *   打开新页面
     *
     * @param url
     */
    @JavascriptInterface
    public void leaveWebview(String url) {
        Intent intent;
        try {
            // The URL is parsed as an intent: URI. BROWSABLE is added and the component and
            // selector are cleared, so the intent cannot go to an explicit component named in the
            // URI. A parse error or a missing handler is caught and only printed.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            instance.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String isBuffAvailable() {
        // Returns the string "true" or "false". The other availability queries below use the same
        // form.
        return KeFuUtil.isBuffAvailable(instance) ? "true" : "false";
    }

    @JavascriptInterface
    public void openBuffApp() {
        KeFuUtil.openBuffApp(instance);
    }

    @JavascriptInterface
    public void openAppForPackageName(String pack){
        KeFuUtil.openAppForPackageName(instance,pack);
    }

    @JavascriptInterface
    public void openBuffGameInfoActivity(String classifygameId) {
        KeFuUtil.openBuffGameInfoActivity(instance, classifygameId);
    }

    @JavascriptInterface
    public String isAppAvailable(String packageName) {
        return KeFuUtil.isAppAvailable(instance, packageName) ? "true" : "false";
    }

    @JavascriptInterface
    public String isContainsPackageName(String packageName) {
        return KeFuUtil.isContainsPackageName(instance, packageName) ? "true" : "false";
    }

    @JavascriptInterface
    public String isGuardianAvailable() {
        // Same check as isContainsPackageName, but with a fixed package name.
        return KeFuUtil.isContainsPackageName(instance, "com.anjiu.guardian") ? "true" : "false";
    }

    @JavascriptInterface
    public void openApp(String packageName) {
        KeFuUtil.openApp(instance, packageName);
    }

    @JavascriptInterface
    public void openAppActivity(String packageName, String activityName) {
        KeFuUtil.openAppActivity(instance, packageName, activityName);
    }

    @JavascriptInterface
    public void shareToQQFriend(String content) {
        KeFuUtil.shareToQQFriend(instance, content);
    }
    @JavascriptInterface
    public void shareToWxFriend(String content) {
        KeFuUtil.shareToWxFriend(instance, content);
    }

    @JavascriptInterface
    public void shareToTimeLine(String path) {
        // The page's path is wrapped in a File without checking that the file exists.
        KeFuUtil.shareToTimeLine(instance, new File(path));
    }

    @JavascriptInterface
    public long gotoDownload(String downloadUrl, String fileName, String title) {
        // Returns the long from DownloadM.goDown to the page unchanged.
        return DownloadM.getInstance(instance).goDown(downloadUrl, fileName);
    }

    @JavascriptInterface
    public String getDownloadProcess4Url(String downloadUrl){
        return "";
    }
    /**
     * 获取包名签名md5
     *
     * @param packNaem
     * @return
     */
    @JavascriptInterface
    public String getsignMD5String_pack(String packNaem) {
        // Signature MD5 of another installed package, looked up through SignUtils by package name.
        // The result is also written to the error log.
        String sign = SignUtils.getSign(instance, packNaem);
        Log.e("sign_value", "getsignMD5String_pack   " + sign);
        return sign;
    }
    /**
     * 获取包名签名sha1
     *
     * @param packNaem
     * @return
     */
    @JavascriptInterface
    public String getsignSHA1String_pack(String packNaem) {
        String sign = SignUtils.getSHA1(instance, packNaem);
        Log.e("sign_value sha1", "getsignMD5String_pack   "+ sign);
        return sign;
    }



    /**
     * 获取本app签名md5
     *
     * @return
     */
    @JavascriptInterface
    public String getsignMD5String() {
        // This no-argument overload reads the signature of the host app's own package.
        String sign = SignUtils.getSign(instance);
        Log.e("sign_value", ""+ sign);
        return sign;
    }

    /**
     * 获取本app签名sha1
     *
     * @return
     */
    @JavascriptInterface
    public String getsignSHA1String() {
        String sign = SignUtils.getSHA1(instance);
        Log.e("sign_value sha1", ""+ sign);
        return sign;
    }


    @JavascriptInterface
    public void jumpNewFullWebView(String url, String isLand) {
        // The "" + prefix turns a null url from script into the string "null" before it is passed
        // on.
        FloatWebActivity.jump(instance, "" + url, isLand);
    }

    /**
     * 支付状态
     * @param order
     * @param status
     */
    @JavascriptInterface
    public void onPayStatusChange(String order, String status) {
        Log.e(TAG, "onPayStatusChange() called with: order = [" + order + "], status = [" + status + "]");
        // Nothing happens when no listener is registered. Page status codes map to PayResult codes
        // as 0→1, 1→2, 2→3 and 3→5. Any other string is dropped.
        if (GameSDKApi.sOnPayStatusChanged != null) {
            switch (status) {
                case "0":
                    GameSDKApi.sOnPayStatusChanged.onPayStatusChanged(new PayResult(1, order));
                    break;
                case "1":
                    GameSDKApi.sOnPayStatusChanged.onPayStatusChanged(new PayResult(2, order));
                    break;
                case "2":
                    GameSDKApi.sOnPayStatusChanged.onPayStatusChanged(new PayResult(3, order));
                    break;
                case "3":
                    GameSDKApi.sOnPayStatusChanged.onPayStatusChanged(new PayResult(5, order));
                    break;
                default:
                    break;
            }
        }
    }

    @JavascriptInterface
    public void webviewGoBack(){
        // WebView methods must run on the UI thread, so the back navigation is posted there. It
        // does nothing without a WebView or without back history.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mWebView != null && mWebView.canGoBack()){
                    mWebView.goBack();
                }
            }
        });
    }

    @JavascriptInterface
    public void exitGame(String message) {
        // The dialog can't be cancelled, so the user leaves it only through the confirm button.
        // That button finishes this activity, then shows the logout dialog on the activity
        // returned by GameSDKApi.getAcontext. The + "" turns a null message into "null".
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder
                .setMessage(message + "")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        instance.finish();
                        Activity acontext = GameSDKApi.getAcontext();
                        JSUtils.LoginOutDialog(acontext);
                    }
                })
                .setCancelable(false)
                .show();
    }

    @JavascriptInterface
    public void exitGame_now(String message) {
        // Same teardown as the confirm button in exitGame, but without asking the user first.
        instance.finish();
        Activity acontext = GameSDKApi.getAcontext();
        JSUtils.LoginOutDialog(acontext);
    }

    @JavascriptInterface
    public void clear_token(){
        // Clears the token and username but keeps the session object, so later getBaseData calls
        // report empty strings for them.
        if (SDKAppService.yxfUserInfo!=null){
            SDKAppService.yxfUserInfo.setToken("");
            SDKAppService.yxfUserInfo.username = "";
        }
    }
    @JavascriptInterface
    public void setFloatBallShowStatus(){
        JSUtils.showSetFloatBallShowStatusDialog(instance);
    }

    @JavascriptInterface
    public void hideRedPoint(){
        FloatManager.getInstance(instance).hideRedPoint();
    }
    @JavascriptInterface
    public void invoke_android_log(String log){
        Log.e(TAG, ""+log);
    }

    @JavascriptInterface
    public String getPackageInfo(){
        JSONObject jsonObject =new JSONObject();
        // With no activity the page gets "", not "{}".
        if (instance == null) {
            return "";
        }
        // Any lookup failure is swallowed, so the page may get a partial object, for example only
        // packageName. All values are sent as strings, and versionCode is the int turned into
        // text.
        try {
            String packageName = instance.getPackageName();
            jsonObject.put("packageName",""+packageName);
            PackageInfo packageInfo = instance.getPackageManager().getPackageInfo(packageName, 0);
            int versionCode = packageInfo.versionCode;
            jsonObject.put("versionCode",""+versionCode);
            String versionName = packageInfo.versionName;
            jsonObject.put("versionName",""+versionName);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }


    /**
     * 延迟 100 毫秒显示一个 Toast
     * @param msg
     */
    @JavascriptInterface
    public void showToast(final String msg){
        if (null == instance){
            return;
        }
        // A Handler needs a Looper, so it is created inside the UI-thread runnable. That binds it
        // to the main looper, which then runs the delayed toast.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Handler handler =new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(instance,msg, Toast.LENGTH_LONG).show();
                    }
                },100);
            }
        });
    }

    @JavascriptInterface
    public void showSafetyDialog(String json){

        SafeDialog.show(instance,json);

    }
    @JavascriptInterface
    public String XXX(){
        return "0";
    }

    @JavascriptInterface
    public String chec_provider(){
        // The encoding is inverted: "0" when checkFileProvider returns true, "1" otherwise.
        return GameFileProvider.checkFileProvider(instance)? "0":"1";
    }

    @JavascriptInterface
    public void chec_provider_self_toast(){
        GameFileProvider.check(instance);
    }
    @JavascriptInterface
    public String getBuildLastTime(){
        return "201908061800";
    }

    @JavascriptInterface
    public void collectUserEventWithJson(String jsonStr){
        // Passes the page's raw JSON string to CollectData together with the activity.
        CollectData.getInstance().collect(instance,jsonStr);
    }


}
