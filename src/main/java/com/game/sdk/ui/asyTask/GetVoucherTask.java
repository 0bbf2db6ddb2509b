/*
 * Ends a phone-login flow on the UI thread by either showing a voucher animation or reporting
 * login success. After the shared progress dialog is closed, a null result or a non-zero code
 * calls LoginPhoneActivity.loginSuccess with the stored SDKAppService.logincallBack. Code 0
 * instead opens the voucher animation dialog with the result's title, image, id and link.
 */
package com.game.sdk.ui.asyTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.ui.mainUI.LoginPhoneActivity;
import com.game.sdk.util.DialogUtil;

/*
 *-----领取代金券Task-----
 */
public class GetVoucherTask extends AsyncTask<Void, Void, ResultCode> {

    private static final String TAG = "-----GetVoucherTask-----";
    private Context mContext;
    private Activity mActivity;

    public GetVoucherTask(Context context, Activity activity){
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return null;
    }


    @Override
    protected void onPostExecute(ResultCode code) {
        super.onPostExecute(code);

        try {
            // Exceptions from dismissing are printed so that the login result is still delivered.
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 无网络 也继续执行
        if (null == code) {
            LoginPhoneActivity.loginSuccess(SDKAppService.logincallBack);
            return;
        }
        if (code.code == 0) {
            // The dialog is skipped when the activity is null or finishing; in that case neither
            // the dialog nor loginSuccess runs.
            if (null != mActivity && !mActivity.isFinishing())
                //  显示代金券领取动画
                GameSDKApi.getInstance(mActivity).showVoucherAnimDialog(code.title,code.imageUrl,code.id, code.linkUrl);
        } else {
            //  错误类型    继续执行
            LoginPhoneActivity.loginSuccess(SDKAppService.logincallBack);
        }
    }
}
