package com.yueyugam.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UiHelper {

	public interface OnClickYesListener {
		void onClickYes();
	}

	public interface OnClickNoListener {
		void onClickNo();
	}

	public static void showQuestionDialog(Context context, String title, String msg,
			final OnClickYesListener yesListener, final OnClickNoListener noListener) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						yesListener.onClickYes();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						noListener.onClickNo();
					}
				}).show();
	}
}
