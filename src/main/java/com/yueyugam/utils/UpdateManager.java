package com.yueyugam.utils;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.sdk.ui.asyTask.HttpDownloadAsyncTask;
import com.game.sdk.util.Constants;
import com.game.sdk.util.GetDataImpl;

/**
 * 下载新版本安装包，进度显示在进度条和文字上，下载完成后启动安装
 */
public class UpdateManager {
	private Context mContext;
	private String apkUrl;
	private ProgressBar mProgress;
	private TextView mText;

	public UpdateManager(Context context, String apkUrl, ProgressBar progressBar, TextView textView) {
		this.mContext = context;
		this.apkUrl = apkUrl;
		this.mProgress = progressBar;
		this.mText = textView;
	}

	public void downloadApk() {
		String filepath = Constants.FILE_PATH_DOWN + apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
		HttpDownloadAsyncTask.download(new HttpDownloadAsyncTask.CallBack() {
			@Override
			public void updateProgress(int progress) {
				mProgress.setProgress(progress);
				mText.setText(progress + "%");
			}

			@Override
			public void onSuccess(String apkPath) {
				GetDataImpl.getInstance(mContext).installNormal(mContext, apkPath);
			}

			@Override
			public void onError(String msg) {
				T.showShort(mContext, msg);
			}
		}, apkUrl, mContext, filepath);
	}
}
