/*
 * Groups SDK helpers used from an Activity. One shows a non-cancelable login-expired dialog whose
 * button sends the user to the home screen and ends the process. Others compute an MD5 signature
 * over sorted payment parameters plus a secret key, show a ShowPickFloatViewDialog centred on
 * screen, and store and read a floating-view visibility flag that turns itself back on three days
 * after being hidden.
 */
package com.game.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.game.sdk.ui.dialog.ShowPickFloatViewDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class JSUtils {

    private static final String TAG = "JSUtils";

    /**
     * Set before the dialog is posted, so later calls do nothing while it is true and only one
     * expired-login dialog is queued.
     */
    public static boolean isExit = false;
    public static void LoginOutDialog(final Activity activity) {
        if (activity == null || isExit) return;
        isExit = true;
        // The dialog is built on the UI thread, so callers may invoke this from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginOutDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!activity.isFinishing()) {
                            goHome(activity);
                            activity.finish();
                        }
                    }
                });
            }
        });

    }

    /**
     * Fills the float tip layout with fixed title, content and button text, hides its no-tips
     * view, and blocks back-key and outside-touch dismissal, so the button is the only way to
     * close it.
     */
    public static void LoginOutDialog(final Activity acontext, View.OnClickListener onClickListener) {
        final Dialog dialog;
        dialog = new Dialog(acontext, MResource.getIdentifier(acontext, "style", "YXFcustomDialog"));
        View gift_view = LayoutInflater.from(acontext).inflate(MResource.getLayoutID(acontext, "a_sdk_float_tip_hide_dialog"), null);
        Button btn_cancel = (Button) gift_view.findViewById(MResource.getIdentifier(acontext, "id", "btn_cancel"));
        View no_tips = gift_view.findViewById(MResource.getIdentifier(acontext, "id", "tv_tip_none"));
        if (no_tips != null){
            no_tips.setVisibility(View.GONE);
        }
        //动态部分
        //标题
        TextView tv_title = (TextView)gift_view.findViewById(MResource.getIdentifier(acontext, "id", "tv_tip_title"));
        tv_title.setText("登录失效");
        //内容
        TextView tv_content = (TextView)gift_view.findViewById(MResource.getIdentifier(acontext, "id", "tv_tip_content"));
        tv_content.setText("请退出游戏重新登录");
        ((Button) gift_view.findViewById(MResource.getIdentifier(acontext, "id", "btn_cancel"))).setText("我知道了");

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already gone when the
                // listener acts.
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(gift_view);
        dialog.show();
    }

    /**
     * 返回桌面并结束进程
     */
    public static void goHome(Activity activity) {
        if (activity != null) {
            Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
            mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(mHomeIntent);
            // The home intent is started first so the launcher comes to the front, and
            // System.exit(0) then ends the whole process, not just this activity.
            System.exit(0);
        }
    }


    /**
     * @param uid       用户id
     * @param roleId    游戏角色id
     * @param money     充值金额
     * @param attach    游戏透传参数
     * @param serverId  游戏服务器id
     * @param signKey   签名密钥
     * @return
     */
    public static String sign(String uid,
                          String roleId,
                          String money,
                          String attach,
                          String serverId,
                          String signKey) {
        // Key names are fixed, and null arguments are not rejected; they appear in the signed text
        // as the word null because values are joined by string concatenation.
        Map<String, Object> signParam = new HashMap<>();
        signParam.put("uId", uid);
        signParam.put("roleId", roleId);
        signParam.put("money", money);
        signParam.put("serverId", serverId);
        signParam.put("attach", attach);
        return signParamsByMD5(signParam, signKey);
    }

    public static String signParamsByMD5(Map<String, Object> params, String secretKey) {
        if (params == null || params.isEmpty()) {
            throw new RuntimeException("params can't be empty");
        }
        // Keys are ordered by String.compareTo, which compares UTF-16 code units, so uppercase
        // letters sort before lowercase. For sign's keys the order is attach, money, roleId,
        // serverId, uId.
        Map<String, Object> result = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        result.putAll(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : result.entrySet()) {
            // Every pair ends with an ampersand, including the last one, so the secret follows a
            // trailing ampersand, for example attach=a&money=1&roleId=r&serverId=s&uId=u&secret.
            sb.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        return md5(sb.toString().concat(secretKey));
    }

    private static String md5(String s) {
        MessageDigest sMd5MessageDigest = null;
        try {
            sMd5MessageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
        }
        StringBuilder sStringBuilder = new StringBuilder();
        sMd5MessageDigest.reset();
        // getBytes uses the platform default charset, so the digest of non-ASCII input depends on
        // that charset.
        sMd5MessageDigest.update(s.getBytes());
        byte[] digest = sMd5MessageDigest.digest();
        sStringBuilder.setLength(0);
        for (int i = 0; i < digest.length; i++) {
            int b = digest[i] & 0xFF;
            // Pads each byte to two hex digits, so 0x0A becomes "0a" and the result is always 32
            // lowercase characters.
            if (b < 0x10) sStringBuilder.append('0');
            sStringBuilder.append(Integer.toHexString(b));
        }
        Log.e(TAG, "md5()q = [" + sStringBuilder.toString() + "]");
        return sStringBuilder.toString();
    }

    public static void showSetFloatBallShowStatusDialog(final Activity activity) {
        if (activity == null){
            Log.e(TAG, "showSetFloatBallShowStatusDialog() called with: activity = [" + activity + "]");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int style_res = MResource.getIdentifier(activity, "style", "YXFcustomDialog");
                // Created and shown on the UI thread; a null activity is only logged.
                ShowPickFloatViewDialog pickFloatViewDialog = new ShowPickFloatViewDialog(style_res, activity);
                pickFloatViewDialog.getWindow().setGravity(Gravity.CENTER);
                pickFloatViewDialog.show();
            }
        });
    }

    public static void setFloatStatus(Context context, boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences(Constants.CONFIG, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(Constants.CANSHOWFLOAT, isShow);
        // Showing resets the stored time to 0, while hiding records the current time in
        // milliseconds, which getFloatStatus later measures from.
        if (isShow){
            editor.putLong(Constants.FLOAT_TIME, 0);
        }else {
            long now = System.currentTimeMillis();
            editor.putLong(Constants.FLOAT_TIME, now);
        }
        // apply writes to disk asynchronously, but reads through SharedPreferences in this process
        // see the new values at once.
        editor.apply();
    }

    public static boolean getFloatStatus(Context context){
        // Three days in seconds is 259,200, which is compared against the elapsed milliseconds
        // divided by 1000.
        long time_3day = 3 * 24 * 60 * 60;
        SharedPreferences sp = context.getSharedPreferences(Constants.CONFIG, context.MODE_PRIVATE);
        boolean CANSHOWFLOAT = true;
        CANSHOWFLOAT = sp.getBoolean(Constants.CANSHOWFLOAT, true);
        long last_time = sp.getLong(Constants.FLOAT_TIME, 0);
        // A stored time of 0 means no hide is pending, so the stored flag is returned unchanged.
        if (last_time != 0){
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a flag hidden at time T and checked at T + 259,200,000 ms gives 259,200 s,
            // which meets the limit, so the flag is set back to visible and the stored time to 0.
            if ((currentTimeMillis - last_time)/1000 >= time_3day){
                JSUtils.setFloatStatus(context, true);
                CANSHOWFLOAT = true;
            }
        }
        return CANSHOWFLOAT;
    }
}
