package com.game.sdk.ui.asyTask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.game.sdk.SDKAppService;
import com.game.sdk.domain.PushBean;
import com.game.sdk.ui.dialog.PushDialog;
import com.game.sdk.ui.dialog.PushMessage;
import com.game.sdk.util.Constants;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *-----登录后弹窗Task-----
 * popStatus 0 且带有弹窗 id 时弹窗；popType 1 为顶部消息（PushMessage），其他为弹窗（PushDialog）。
 * pushFrequency 1：点击（已读）后不再弹；2：点击后当天不再弹；其他：每次登录都弹。
 * 已读记录在 SharedPreferences "popup"：id + "_once" / id + "_day"，值为已读的日期；没有链接的弹窗显示即算已读。
 */
public class LoginPopupTask extends AsyncTask<Void, Void, PushBean> {

    private static final String TAG = "-----登录后弹窗Task-----";
    private Activity mActivity;

    public LoginPopupTask(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected PushBean doInBackground(Void... params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", SDKAppService.yxfUserInfo == null ? "" : SDKAppService.yxfUserInfo.getToken() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return GetDataImpl.getInstance(mActivity).loginPopup(jsonObject.toString());
    }

    @Override
    protected void onPostExecute(PushBean bean) {
        if (bean == null || bean.getCode() != 0 || bean.getPopStatus() != 0 || bean.getData().getId() == 0
                || mActivity.isFinishing()) {
            return;
        }
        PushBean.DataBean data = bean.getData();
        SharedPreferences sp = mActivity.getSharedPreferences(Constants.POPUP, Context.MODE_PRIVATE);
        if ((data.getPushFrequency() == 1 && sp.contains(data.getId() + PushDialog.FREQUENCY_ONCE))
                || (data.getPushFrequency() == 2 && today().equals(sp.getString(data.getId() + PushDialog.FREQUENCY_DAY, "")))) {
            LogUtil.getInstance(TAG).d("已读，不再弹出 : " + data);
            return;
        }
        if (data.getPopType() == 1) {
            PushMessage.show(mActivity, bean);
        } else {
            new PushDialog(mActivity, bean).show();
        }
        if (TextUtils.isEmpty(data.getLinkUrl().trim())) {
            addReadFlag(mActivity, bean);
        }
    }

    /** 记为已读 */
    public static void addReadFlag(Activity activity, PushBean bean) {
        int id = bean.getData().getId();
        activity.getSharedPreferences(Constants.POPUP, Context.MODE_PRIVATE).edit()
                .putString(id + PushDialog.FREQUENCY_ONCE, today())
                .putString(id + PushDialog.FREQUENCY_DAY, today())
                .apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
