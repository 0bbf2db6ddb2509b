package com.game.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.game.sdk.provider.GameFileProvider;

import java.io.File;

/**
 * 网页选择文件：从相册选图或拍照，结果在 FloatWebActivity.onActivityResult（请求码 5173）中返回给网页
 */
public class MyChromeClient extends WebChromeClient {
	public static ValueCallback<Uri> UploadMsg;
	public static ValueCallback<Uri[]> UploadMsg2;
	public static String mCameraFilePath;
	private Activity mActivity;

	public MyChromeClient(Activity activity) {
		mActivity = activity;
	}

	/** Android 5.0 以下的 WebView 调用 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		UploadMsg = uploadMsg;
		startChooser();
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		if (UploadMsg2 != null) {
			UploadMsg2.onReceiveValue(null);
		}
		UploadMsg2 = filePathCallback;
		startChooser();
		return true;
	}

	private void startChooser() {
		// 照片放在 Download/ 下（GameFileProvider 的路径已包含）
		File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"camera_" + System.currentTimeMillis() + ".jpg");
		mCameraFilePath = photo.getAbsolutePath();
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			camera.putExtra(MediaStore.EXTRA_OUTPUT, GameFileProvider.getUriForFile(mActivity, photo));
			camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		} else {
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		}
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.addCategory(Intent.CATEGORY_OPENABLE);
		pick.setType("image/*");
		Intent chooser = Intent.createChooser(pick, "选择图片");
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { camera });
		mActivity.startActivityForResult(chooser, 5173);
	}
}
