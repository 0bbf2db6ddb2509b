/*
 * Sends JSON POST requests to the SDK server's endpoints, turns the replies into result objects,
 * and downloads and installs an APK update. Each endpoint method fixes its URL and calls
 * doRequest. doRequest merges the common device and game fields into the body, adds a token header
 * while logged in, posts with 30-second timeouts, and returns the reply text, or null on any
 * failure. Most endpoint methods then set the static DialogUtil.flag and hand the parsed JSON to
 * ResultCode. The download path runs downloadAPK, then the progress dialog held in a field, then
 * hidedownloadProgress, then installNormal, with the browser as a fallback.
 */
package com.game.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.game.sdk.SDKAppService;
import com.game.sdk.bean.BaseBean;
import com.game.sdk.bean.ForgetPasswdBean;
import com.game.sdk.domain.PushBean;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.provider.GameFileProvider;
import com.game.sdk.ui.asyTask.HttpDownloadAsyncTask;
import com.game.sdk.ui.dialog.ShowDowningDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类
 *
 */
public class GetDataImpl {

    private static final String TAG = "-----GetDataImpl-----";
    /**
     * The one shared instance, built on the first getInstance call and then returned to every
     * later caller.
     */
    private static GetDataImpl getdataImpl = null;
    // 下载进度框
    ShowDowningDialog downloadProgress;

    /**
     * The context is only stored when none is held yet, so once one is set, later calls with a
     * different context do not replace it.
     */
    public static GetDataImpl getInstance(Context ctxs) {
        if (getdataImpl == null) {
            getdataImpl = new GetDataImpl(ctxs);
        }
        if (ctx == null) {
            ctx = ctxs;
        }

        return getdataImpl;

    }

    private GetDataImpl(Context ctxs) {
        ctx = ctxs;
    }

    /**
     * Static, so it is shared by every caller of getInstance; the constructor sets it, and
     * getInstance sets it again only while it is still null.
     */
    private static Context ctx;

    /**
     * 找回密码：查询账号
     */

    public ForgetPasswdBean ForGetPas(String jsonStr) {

        // 服务器地址
        String url = "https://api.example/sdkapi/members/getMember";
        // Unlike most methods here, this returns a ForgetPasswdBean built by the static
        // ResultCode.ForGetJson, not a ResultCode; it is null when there was no reply or when the
        // reply was not valid JSON.
        LogUtil.getInstance(TAG).d("找回密码查询账号ForGetPas :" + url);
        // 找回密码：查询账号
        String str = doRequest(url, jsonStr);
        ForgetPasswdBean bean = null;
        if (str != null) {
            // DialogUtil.flag is shared static status: false means the server answered and true
            // (the else branch) means no reply. Every endpoint method overwrites it, so it only
            // reflects the latest call.
            DialogUtil.flag = false;
            // 解析共通数据
            ResultCode result = new ResultCode();
            // The logged code is that of a ResultCode created just above with nothing parsed into
            // it; the account data goes into bean below.
            LogUtil.getInstance(TAG).d(
                    "找回密码查询账号ForGetPas------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                // A body that is not JSON goes to the catch and leaves bean null, but the flag
                // stays false because a reply did arrive.
                bean = ResultCode.ForGetJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return bean;
    }

    /**
     * 获取手机短信接口
     */
    public ResultCode getMobileSms(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/members/sendSMS";
        // This returns null only when doRequest returned null. If the body is not JSON, the
        // ResultCode is returned without being filled, so a non-null result does not by itself
        // prove that parsing worked. The same holds for the other ResultCode endpoints below.
        LogUtil.getInstance(TAG).d(url);
        // 手机获取验证码getMobileSms
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                LogUtil.getInstance(TAG).d(
                        "手机获取验证码getMobileSms = " + json.toString());
                // ResultCode.getMobileSms reads the reply into this object's own fields, which is
                // why the object is created before the try.
                result.getMobileSms(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 获取找回密码短信接口
     */
    public ResultCode getPwdSms(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/password/sendSMS";
        // Same flow as getMobileSms, but against the password endpoint, and the reply is read by
        // ResultCode.getPwdSms.
        LogUtil.getInstance(TAG).d(url);
        // 手机获取验证码getPwdSms
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                LogUtil.getInstance(TAG).d(
                        "手机获取验证码getPwdSms = " + json.toString());
                result.getPwdSms(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 快速注册登录
     */

    public String quickLogin(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/apiv2/reguser";

        // Returns the raw reply text and leaves parsing to the caller; null means no reply. Only
        // DialogUtil.flag is updated here.
        LogUtil.getInstance(TAG).d(url);
        // 快速注册登录quickLogin
        String result = doRequest(url, jsonStr);
        if (result != null) {
            DialogUtil.flag = false;
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 快速注册/绑定账号密码
     */

    public ResultCode quickAccountPwd(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/apiv2/newmembers";

        // Posts to the account and password endpoint; the JSON reply is read by
        // ResultCode.getQuickAccountPwd. It is null only when there is no reply.
        LogUtil.getInstance(TAG).d(url);
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                LogUtil.getInstance(TAG).d(
                        "快速注册登录quickLogin = " + json.toString());
                result.getQuickAccountPwd(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 找回密码：通过手机号码查询账号
     */

    public ResultCode ForGetPasByPhone(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/password/findByMobile";
        // Phone-based recovery; the reply is read by ResultCode.getPwdByPhone. The later log shows
        // a fresh ResultCode's code, before the reply is parsed.
        LogUtil.getInstance(TAG).d(
                "通过手机号找回密码ForGetPasByPhone :" + url);
        // 通过手机号找回密码
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG).d(
                    "通过手机号找回密码ForGetPasByPhone------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.getPwdByPhone(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 找回密码：通过邮件找回查询账号
     */

    public ResultCode ForGetPasByEmail(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/password/findByEmail";
        // Email-based counterpart of ForGetPasByPhone; only the endpoint and the
        // ResultCode.getPwdByEmail parser differ.
        LogUtil.getInstance(TAG).d(
                "通过邮件找回密码ForGetPasByEmail :" + url);
        // 通过邮件找回密码
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG).d(
                    "通过邮件找回密码ForGetPasByEmail------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.getPwdByEmail(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 实名验证接口
     */

    public ResultCode submitIdentity(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/members/realnameauth";
        // Posts the identity data from jsonStr; ResultCode.submitIdentity reads the reply. It is
        // null when no reply, and unfilled when the reply is not JSON.
        LogUtil.getInstance(TAG).d(
                "实名验证接口submitIdentity :" + url);
        // 实名验证接口
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG).d(
                    "实名验证接口submitIdentity------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.submitIdentity(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 上传角色信息接口
     */

    public ResultCode getUserGameInfo(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/members/addRoleInfo";
        // Uploads role data; the reply goes through ResultCode.getUserGameInfo, following the same
        // null and flag rules as getMobileSms.
        LogUtil.getInstance(TAG).d(
                "上传角色信息getUserGameInfo :" + url);
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG).d(
                    "上传角色信息getUserGameInfo------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.getUserGameInfo(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 获取红点状态
     */

    public ResultCode getRedPoint(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/redPoint/redPointShow";
        // Asks the server for the red-point state; ResultCode.getRedPoint reads the reply into the
        // returned object.
        LogUtil.getInstance(TAG)
                .d("获取红点状态getRedPoint :" + url);
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG)
                    .d("获取红点状态getRedPoint------result = "
                            + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.getRedPoint(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 获取游戏最新版本
     */

    public ResultCode getLatestVersion(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/proclamation/getLatestVersion";
        // Fetches version data, read by ResultCode.getLatestVersion. A null result means the
        // request failed, not that no newer version exists.
        LogUtil.getInstance(TAG).d(
                "获取游戏最新版本getLatestVersion :" + url);
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG).d(
                    "获取游戏最新版本getLatestVersion------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.getLatestVersion(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 埋点收集
     */

    public ResultCode uploadClickData(String jsonStr) {
        // 服务器地址
        String url = "https://api.example/sdkapi/statistics/sdkcollectdata";
        // Click-data upload with the same flow, read by ResultCode.uploadClickData. See
        // collectBuriedPoint for the static variant.
        LogUtil.getInstance(TAG).d(
                "埋点收集uploadClickData :" + url);
        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG).d(
                    "埋点收集uploadClickData------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.uploadClickData(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 发送语音验证码
     */
    public ResultCode sendVoiceVerifyCode(String jsonStr) {
        // 服务器地址

        String url = "https://api.example/sdkapi/members/sendVoiceVerifyCode";
        // Requests a voice code; the reply is read by ResultCode.sendVoiceVerifyCode, with the
        // usual null and flag handling.
        LogUtil.getInstance(TAG).d(
                "发送语音验证码sendVoiceVerifyCode :" + url);

        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG).d(
                    "发送语音验证码sendVoiceVerifyCode------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.sendVoiceVerifyCode(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }

    /**
     * 添加消息阅读记录
     */
    public ResultCode addReadRecord(String jsonStr) {

        // Records a read message; ResultCode.addReadRecord reads the reply, and DialogUtil.flag is
        // updated as in the other endpoints.
        String url = "https://api.example/sdkapi/proclamation/addReadRecord";
        LogUtil.getInstance(TAG).d(
                "添加消息阅读记录addReadRecord :" + url);

        String str = doRequest(url, jsonStr);
        ResultCode result = null;
        if (str != null) {
            DialogUtil.flag = false;
            // 解析共通数据
            result = new ResultCode();
            LogUtil.getInstance(TAG).d(
                    "添加消息阅读记录addReadRecord------result = " + result.code);
            // 解析个人数据
            try {
                JSONObject json = new JSONObject(str);
                result.addReadRecord(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 请求不到数据
            DialogUtil.flag = true;
        }
        return result;
    }


    /**
     * 必须参数，每个接口都需要
     */
    public static JSONObject addCommonParam(JSONObject jsonObject) {
        // Adds fields to the object it is given and returns that same object. imei and deviceinfo
        // stay empty strings while SDKAppService.dm is null.
        String imei = "";
        String deviceinfo = "";
        if (null != SDKAppService.dm) {
            imei = SDKAppService.dm.getImeil();
            deviceinfo = SDKAppService.dm.deviceinfo;
        }
        // Any exception from put is swallowed, so the object may come back with only the fields
        // put before the failure.
        try {
            // version and device are fixed strings sent with every request.
            jsonObject.put("version", "5.3");
            jsonObject.put("device", "2");
            jsonObject.put("agent", SDKAppService.agentid);
            jsonObject.put("gameid", SDKAppService.gameid);
            jsonObject.put("imei", imei);
            jsonObject.put("deviceinfo", deviceinfo);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /*HTTP 请求*/
    public static String doRequest(String mUrl, JSONObject jsonObject) {
        // Adds the common fields and then delegates to the String overload, which adds them again.
        // put replaces existing keys, so the body holds one copy of each. jsonObject must not be
        // null, since toString is called on it below.
        try {
            jsonObject = addCommonParam(jsonObject);
        } catch (Exception e) {
        }
        return doRequest(mUrl, jsonObject.toString());
    }

    public static String doRequest(String mUrl, String str) {
        // null is the single failure signal returned to all callers, whatever went wrong.
        String result = null;
        HttpURLConnection conn = null;

        try {
            JSONObject new_json;
            // TextUtils.isEmpty is true for null as well as "", so a missing body becomes an
            // object holding only the common fields.
            if (TextUtils.isEmpty(str)) {
                new_json = addCommonParam(new JSONObject());
            } else {
                new_json = addCommonParam(new JSONObject(str));
            }
            str = new_json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "doRequest:123 " + e.toString());
        }
        LogUtil.getInstance(TAG).d("开始请求");
        try {
            // The body is sent by POST as JSON; the connection is only opened, and no bytes move
            // until getOutputStream below.
            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // The token header is sent only while SDKAppService.isLogin is true, which requires
            // yxfUserInfo to be set by then.
            if (true == SDKAppService.isLogin) {
                conn.setRequestProperty("token", SDKAppService.yxfUserInfo.getToken());
            }

            // 将跟渠道和游戏相关的字段添加到JSON中
            if (!"".equals(str)) {
                // gameid and agent are written again, replacing the values that addCommonParam put
                // from the same SDKAppService fields.
                JSONObject jsonStr = new JSONObject(str);
                jsonStr.put("gameid", SDKAppService.gameid);
                jsonStr.put("agent", SDKAppService.agentid);
                str = jsonStr.toString();
                LogUtil.getInstance(TAG).d("doRequest str : " + str);
            }

            // 30 seconds each for connecting and for reading; a timeout throws and ends in the
            // catch with a null result.
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            OutputStream os = conn.getOutputStream();
            // getBytes uses the platform default charset, which on Android is UTF-8.
            os.write(str.getBytes());
            os.flush();
            os.close();
            // HttpURLConnection throws an IOException here for HTTP error statuses of 400 and
            // above, so those replies also give null.
            InputStream in = conn.getInputStream();
            if (in == null) {

                LogUtil.getInstance(TAG).d("没有输入流========");
                DialogUtil.flag = true;
                result = null;
            } else {
                // If reading fails, getBytesByInputStream returns null; the String constructor
                // then throws, and the outer catch turns that into a null result.
                byte[] resultData = getBytesByInputStream(in);
                in.close();
                conn.disconnect();

                result = new String(resultData);
                // Every body that is read successfully goes through V2Safe.handle before it is
                // returned to the endpoint method.
                V2Safe.handle(result);
            }
        } catch (Exception e) {
            // Any failure along the way, including bad JSON, connection errors and HTTP errors,
            // ends here with null and the full stack trace logged.
            result = null;
            LogUtil.getInstance(TAG).d(
                    "请求失败 , " + getStackElement(e));
        } finally {
            // Runs on every path, so a failed request also releases its connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }


    /**
     * apk下载安装
     */
    public void downloadAPK(String apkUrl, String filepath, Context context, Activity activity) {
        // The flag is set before the download starts; hidedownloadProgress clears it after success
        // or error.
        HttpDownloadAsyncTask.downloading = true;
        HttpDownloadAsyncTask.download(new HttpDownloadAsyncTask.CallBack() {
            @Override
            public void updateProgress(int progress) {
                // 更新进度

                downloadProgress(progress, context, activity);
            }

            @Override
            public void onSuccess(String apkPath) {
                // The dialog is closed before the installer is launched, so it is not left over
                // the install screen.
                hidedownloadProgress();
                try {
                    // The file at filepath is installed. If installNormal throws, for example
                    // because no app handles the intent or the file cannot be mapped to a content
                    // URI, the user sees a toast and the URL is opened in a browser.
                    installNormal(context, filepath);
                } catch (Exception e) {
                    ToastUtils.showToast(context, "安装失败");
                    useBrowserDownApk(context, apkUrl);
                }
            }

            @Override
            public void onError(String msg) {
                hidedownloadProgress();
                // With no fallback URL set, the original apkUrl is handed to the browser.
                // Otherwise the download restarts from downUrlLocation into the same filepath,
                // with a new set of callbacks and the same dialog field.
                if ("".equals(SDKAppService.downUrlLocation)) {
                    ToastUtils.showToast(context, msg);
                    useBrowserDownApk(context, apkUrl);
                } else {
                    downloadAPK(SDKAppService.downUrlLocation, filepath, context, activity);
                }
            }
        }, apkUrl, context, filepath);
    }

    /**
     * 下载进度条
     *
     * @param context 显示进度对话框的context
     */
    protected void downloadProgress(int progress, Context context, Activity activity) {
        // The dialog is created on the first progress update and kept in the field, so later
        // updates and later downloads reuse it.
        if (downloadProgress == null) {
            downloadProgress = new ShowDowningDialog(context, MResource.getIdentifier(activity, "style", "YXFcustomDialog"), 0, activity);
            downloadProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A first back-key event is consumed, so the user cannot dismiss the dialog
                    // during the download; other keys and repeated events return false for default
                    // handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        }
        // show is called only while the dialog is hidden. Updates of 10, 20 and 30 show it once
        // and then only change the progress value.
        if (null != downloadProgress && !downloadProgress.isShowing()) {
            downloadProgress.show();
        }
        downloadProgress.setProgress(progress);
    }

    /**
     * 隐藏进度条
     */
    protected void hidedownloadProgress() {
        // The downloading flag is cleared even when no dialog was ever created.
        HttpDownloadAsyncTask.downloading = false;
        if (downloadProgress != null && downloadProgress.isShowing()) {
            // The progress is reset to 0 before dismissing, so the reused dialog starts empty on
            // the next download.
            downloadProgress.setProgress(0);
            downloadProgress.dismiss();
        }
    }

    /**
     * 如果下载安装失败 使用浏览器下载安装
     */
    public void useBrowserDownApk(Context context, String siteUrl) {
        try {
            // The URL is opened with a VIEW intent for any app that handles it; failures such as
            // no matching app are caught and only printed.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(siteUrl);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一般安装
     */
    public void installNormal(Context context, String path) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = GameFileProvider.getUriForFile(context, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI for the same package-archive type.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Exceptions from here reach the caller; downloadAPK catches them and falls back to the
        // browser.
        context.startActivity(intent);
    }

    /**
     * InputStream to byte[]
     */
    private static byte[] getBytesByInputStream(InputStream is) {
        // Copies the whole stream into memory and returns null if reading throws an IOException.
        byte[] bytes = null;
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);
        // The stream is read in 8 KB chunks; read returns -1 at the end of the stream, which ends
        // the loop.
        byte[] buffer = new byte[1024 * 8];
        int length = 0;
        try {
            while ((length = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, length);
            }
            bos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing bos also closes the byte array stream, and closing bis closes the
            // InputStream that was passed in.
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    public static String getStackElement(Throwable ex) {
        // Returns the full stack trace as text, or "" if writing it out fails.
        String result = "";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            result = sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String getSerialNumber() {

        String serial = null;
        try {
            // Reads the "ro.serialno" property through reflection on SystemProperties.get. Since
            // get is static, the object passed to invoke is ignored, and any failure gives null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
        }
        return serial;
    }


    /**
     * 获取退出弹窗信息
     */
    public String exitGame(String jsonStr) {
        // Returns the raw reply text, or null; unlike the endpoint methods above, it logs at error
        // level and does not touch DialogUtil.flag.
        String url = "https://api.example/sdkapi/popup/getlogoutpopup";
        LogUtil.getInstance(TAG).e(
                "退出框 :" + url);
        String str = doRequest(url, jsonStr);
        LogUtil.getInstance(TAG).e("退出框 :" + url + " " + str);
        return str;

    }

    /**
     * 获取登录弹窗信息
     */
    public PushBean loginPopup(String jsonStr) {
        String url = "https://api.example/sdkapi/popup/getloginpopup";
        LogUtil.getInstance(TAG).d("登陆弹窗请求: " + url);
        // The result is null when there is no reply or the reply is not JSON; otherwise it is the
        // PushBean from ResultCode.loginPopup. DialogUtil.flag is not changed.
        String str = doRequest(url, jsonStr);
        PushBean result = null;
        if (str != null) {
            try {
                JSONObject json = new JSONObject(str);
                LogUtil.getInstance(TAG).d(
                        "登陆弹窗===返回 = " + json.toString());
                result = ResultCode.loginPopup(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 弹窗点击记录
     */
    public ResultCode clickPopup(String jsonStr) {
        String url = "https://api.example/sdkapi/popup/readpopup";
        LogUtil.getInstance(TAG).e("弹窗点击记录: " + url);
        String str = doRequest(url, jsonStr);
        // A ResultCode is always returned, never null; it is filled only when a JSON reply
        // arrives, so a failed request cannot be told apart by a null check.
        ResultCode result = new ResultCode();
        if (str != null) {
            try {
                JSONObject json = new JSONObject(str);
                LogUtil.getInstance(TAG).d(
                        "弹窗点击===返回 = " + json.toString());
                result.clickPopup(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 埋点收集
     */
    public static BaseBean collectBuriedPoint(String jsonStr) {
        // Static, so it can be called without getInstance.
        String url = "https://api.example/sdkapi/statistics/collectburiedpoint";
        LogUtil.getInstance(TAG).e("埋点收集: " + url);
        String str = doRequest(url, jsonStr);
        BaseBean baseBean;
        // An empty reply is treated as a failure, the same as null; any other text goes unparsed
        // to ResultCode.parseBuriedPoint.
        if (TextUtils.isEmpty(str)) {
            LogUtil.getInstance(TAG).d("埋点收集出现异常");
            baseBean = null;
        } else {
            LogUtil.getInstance(TAG).d("埋点收集===返回 = " + str);
            baseBean = ResultCode.parseBuriedPoint(str);
        }
        return baseBean;
    }
}
