/*
 * FileProvider subclass that builds content URIs under the authority made of the package name plus
 * ".sdkinsapk". On Android N and above it checks that the manifest entry for this class declares
 * exactly that authority. check runs the test for an Activity and, when GameSDKApi enables it,
 * shows a long toast on a mismatch.
 */
package com.game.sdk.provider;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.game.sdk.GameSDKApi;

import java.io.File;

public class GameFileProvider extends FileProvider {

    private static final String TAG = "GameFileProvider";

    /**
     * getAuthorityFullName:获取authority的全名，即：包名+.sdkinsapk
     *
     * @param context context
     * @return 返回authority
     */
    public static String getAuthorityFullName(Context context) {
        // For example, package "com.example.app" gives the authority "com.example.app.sdkinsapk".
        return context.getPackageName() + ".sdkinsapk";
    }

    public static Uri getUriForFile(Context context, File file) {
        String authority = getAuthorityFullName(context);
        // FileProvider throws IllegalArgumentException when the file is outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(context, authority, file);
    }


    public static void check(final Activity activity) {
        boolean fileSuccess = checkFileProvider(activity);
        boolean showToast = GameSDKApi.isShowFileProviderErrorToast();
        //开启提示且配置错误时，进行提示
        if (showToast && !fileSuccess) {
            // The toast is posted onto the main thread, then delayed 10 ms through a Handler
            // created on that thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "-GameFileProvider的authorities未按照规定配置-", Toast.LENGTH_LONG).show();
                        }
                    }, 10);
                }
            });
        }
    }

    /**
     * 检查GameFileProvider配置
     *
     * @return true-存在并配置正确，false-存在配置错误
     */
    public static boolean checkFileProvider(Context context) {
        //	android7.0以上，检查AndroidManifest的配置
        //  并且通过PackageManager比对是否需要检查的是当前的provider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Looks up this exact class in the host package, so another provider with the same
            // authority does not count.
            ComponentName xGComponent = new ComponentName(context, GameFileProvider.class);
            try {
                ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(xGComponent, PackageManager.GET_META_DATA);
                if (providerInfo != null) {
                    String authorities = providerInfo.authority;
                    // Needs an exact match, so a manifest entry listing several authorities fails
                    // the check.
                    return TextUtils.equals(authorities, getAuthorityFullName(context));
                }
            } catch (PackageManager.NameNotFoundException e) {

                return false;
            }
        } else {
            // Below N no check is done, since file URIs are used there.
            return true;
        }
        // Reached only when the lookup returns null.
        return false;
    }

}
