/*
 * Keeps downloaded bitmaps as PNG files on external storage, named after their URL. Reads and
 * writes first check storage permission through the two permission helpers, which read the app's
 * target SDK level from its package info. A write stores the full-size PNG and then overwrites the
 * same file with a copy scaled down by an integer ratio, so a later read returns the scaled image.
 * Failures are logged or printed and yield a null bitmap or no file.
 */
package com.game.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapCache {
    /**
     * Built when each instance is created, so every new BitmapCache asks Environment for the
     * storage root again.
     */
    private final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/yxfimgcache/pics";

    public Bitmap getBitmapFromLocal(String url, Context context) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            // replaceURL returns the URL unchanged, so the file name is the raw URL, and any
            // slashes in it become nested directories below FILE_PATH.
            String name = replaceURL(url);
            try {
                File file = new File(FILE_PATH, name);
                if (file.exists()) {
                    boolean isAut = canREAD_EXTERNAL(context);
                    if (isAut) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } else {
                        Log.e("", "setBitmap2Local: 未获得读sd卡权限,请动态申请");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public void setBitmap2Local(String url, Bitmap bitmap, Context context, int ratio){
        if (!TextUtils.isEmpty(url) && bitmap != null){
            String  name = replaceURL(url);
            try{
                File file = new File(FILE_PATH, name);
                File fileParent = file.getParentFile();
                // Needed because a URL-based name with slashes points into subdirectories that may
                // not exist yet.
                if (!fileParent.exists()){
                    fileParent.mkdirs();
                }
                boolean isAut = canWRITE_EXTERNAL(context);
                if (isAut) {
                    FileOutputStream out = new FileOutputStream(file);
                    // The full-size PNG is written first and then replaced by sizeCompress, so the
                    // file ends up holding the scaled image.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();

                    //按比例缩小后覆盖写入本地文件
                    sizeCompress(bitmap, file, ratio);
                } else {
                    Log.e("", "setBitmap2Local: 未获得写sd卡权限,请动态申请");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 压缩图片
     */
    private static void sizeCompress(Bitmap bmp, File file, int ratio) {
        //创建按比例缩小的图片
        Bitmap result=Bitmap.createBitmap(bmp.getWidth()/ratio, bmp.getHeight()/ratio, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(result);
        // Integer division sets the target size: a 300x200 bitmap becomes 150x100 with ratio 2 and
        // 100x66 with ratio 3. A ratio of 0 throws ArithmeticException, and a ratio larger than
        // either side gives a zero size that createBitmap rejects. Both exceptions reach
        // setBitmap2Local's catch and leave the full-size file in place.
        Rect rect = new Rect(0, 0, bmp.getWidth()/ratio, bmp.getHeight()/ratio);
        // A null source rectangle stretches the whole bitmap into the destination rectangle, which
        // is what performs the scaling.
        canvas.drawBitmap(bmp, null, rect, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // The PNG is encoded into memory first and then written over the existing file, and
        // try-with-resources closes the stream even on failure.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String replaceURL(String url) {
        return url;
    }


    /**
     * Returns false only for a null context, or on Android 6.0 or later when the target-level
     * check passes and READ_EXTERNAL_STORAGE is not granted. Every other case assumes access.
     */
    public static boolean canREAD_EXTERNAL(Context context){
        boolean result = true;
        if (context == null){
            result = false;
        }else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (veris6(context)) {
                    int checkSelfPermission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                    }else {
                        result = true;
                    }
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Makes the same decision as canREAD_EXTERNAL, checked against WRITE_EXTERNAL_STORAGE.
     */
    public static boolean canWRITE_EXTERNAL(Context context){
        boolean result = true;
        if (context == null){
            result = false;
        }else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (veris6(context)) {
                    int checkSelfPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                    }else {
                        result = true;
                    }
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断APP的targetSdkVersion是否不小于6
     */
    private static boolean veris6(Context context) {
        int targetSdkVersion = targetSdkVersion_get(context);
        // Compares the raw targetSdkVersion integer against 6. A failed lookup yields 0, so this
        // returns false and the callers skip the runtime check.
        if (targetSdkVersion >= 6) {
            return true;
        } else {
            return false;
        }
    }

    private static int targetSdkVersion_get(Context context) {
        int targetSdkVersion = 0;
        try {
            // Guards each step of the package lookup; any exception leaves the default of 0.
            if (context != null && context.getPackageManager() != null && !TextUtils.isEmpty(context.getPackageName())
                    && context.getPackageManager().getPackageInfo(context.getPackageName(), 0) != null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null && packageInfo.applicationInfo != null) {
                    targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }
}
