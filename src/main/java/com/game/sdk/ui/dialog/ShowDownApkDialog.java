/*
 * Asks whether to download an app package. "No" closes the dialog and calls LoginOut(true). "Yes"
 * closes it and downloads the url: when method is "0" and external-storage write permission is
 * granted, the file is downloaded in-app to a path named by the MD5 of the url; in every other
 * case the url is opened in the browser. The full constructor supplies these values; the
 * one-argument constructor leaves mAcontext, url and method null, and onCreate still uses them.
 */
package com.game.sdk.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.game.sdk.GameSDKApi;
import com.game.sdk.util.Constants;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.KeFuUtil;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;

/*
  作用：提示下载安装包
 */
public class ShowDownApkDialog extends Dialog {

    Context mContext;
    Activity mAcontext;

    Button btn_no, btn_yes;
    /**
     * 0 blocks closing by an outside touch. Any other value leaves the dialog's default behaviour.
     */
    public int shut = 0;
    private static final String TAG = "-----ShowVertifyDialog-----";
    String url;
    public String method;

    public ShowDownApkDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public ShowDownApkDialog(@NonNull Context context, @StyleRes int themeResId, int shut, Activity acontext, String url, String method) {
        super(context, themeResId);
        mContext = context;
        this.shut = shut;
        this.mAcontext = acontext;
        this.url = url;
        this.method = method;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            LogUtil.getInstance(TAG).d("onCreate" + TAG + "========= ");
        } else {


            setContentView(MResource.getLayoutID(mContext, "a_sdk_dialog_downapk"));

            if (shut == 0) {
                setCanceledOnTouchOutside(false);
            }

            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sized from DimensionUtil for the Activity and centered, so mAcontext must be
            // non-null here.
            lp.width = DimensionUtil.getWidth(mAcontext);
            lp.height = DimensionUtil.getHeight(mAcontext);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);


            btn_no = (Button) findViewById(MResource.getIdentifier(mContext, "id", "btn_no"));

            btn_yes = (Button) findViewById(MResource.getIdentifier(mContext, "id", "btn_yes"));

            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Declining the download ends the session through LoginOut(true), not just the
                    // dialog.
                    GameSDKApi.getInstance(mAcontext).LoginOut(true);
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // "0" means in-app download. Any other value, including null, uses the
                    // browser.
                    if ("0".equals(method)) {//应用内下载
                        if (ContextCompat.checkSelfPermission(mAcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The MD5 of the url plus ".apk" gives a fixed file name per url under
                            // Constants.FILE_PATH_DOWN, so the same url always maps to the same
                            // path.
                            String downAddress = Constants.FILE_PATH_DOWN + KeFuUtil.stringToMD5(url) + ".apk";
                            LogUtil.getInstance(TAG).d("downAddress : " + downAddress);
                            GetDataImpl.getInstance(mContext).downloadAPK(url, downAddress, mAcontext, mAcontext);
                        } else {
                            // When write permission is missing, the code does not request it; it
                            // falls back to the browser download.
                            GetDataImpl.getInstance(mContext).useBrowserDownApk(mContext, url);
                        }
                    } else {//浏览器下载
                        GetDataImpl.getInstance(mContext).useBrowserDownApk(mContext, url);
                    }
                }
            });


        }
    }
}
