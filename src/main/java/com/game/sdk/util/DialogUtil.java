/*
 * Shows one shared loading dialog, held in static fields, with a spinning image and a message. A
 * show call builds a fresh dialog when none is showing. Dismissing clears the reference so the
 * next show builds it again, while a show during a visible dialog only replaces the text.
 */
package com.game.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogUtil {
	private static final String TAG = "-----DialogUtil-----";
	/**
	 * Static fields keep the dialog and its views across calls, so all callers share one dialog.
	 */
	private static Dialog dialog;
	private static ImageView iv_pd;
	private static View view;
	public static boolean flag = false;
	private static TextView tv_msg;

	private static void init(Context context) {
		dialog = new Dialog(context, MResource.getIdentifier(context,"style","YXFcustomDialog"));
		view = LayoutInflater.from(context).inflate(MResource.getLayoutID(context,"a_sdk_dialog_loading"), null);
		iv_pd = (ImageView) view.findViewById(MResource.getIdentifier(context,"id","iv_circle"));
		dialog.setCancelable(true);
		tv_msg = (TextView) view.findViewById(MResource.getIdentifier(context,"id","tv_msg"));
		dialog.setContentView(view);

	}

	public static void showDialog(Context context, String msg) {
		if (!isShowing()) {
			init(context);
		}
		// Runs in both paths, so a visible dialog gets its message updated without being rebuilt
		// or changing its cancelable setting.
		tv_msg.setText(msg);
		if (dialog == null) {
			return;
		}
		if (!dialog.isShowing()) {
			// This overload shows a dialog the user cannot cancel.
			dialog.setCancelable(false);
			Animation animation = rotaAnimation();
			iv_pd.startAnimation(animation);
			dialog.show();
		}
	}

	public static void showDialog(Context ctx,boolean cansable,String msg){
		if (!isShowing()) {
			init(ctx);
		}
		tv_msg.setText(msg);
		if (dialog == null) {
			return;
		}
		if (!dialog.isShowing()) {
			dialog.setCancelable(cansable);
			Animation animation = rotaAnimation();
			iv_pd.startAnimation(animation);
			dialog.show();
		}
	}

	public static void dismissDialog() {
		if (dialog == null) {
			return;
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
			iv_pd.clearAnimation();
			// Nulling the reference makes isShowing report false, which forces init on the next
			// show.
			dialog = null;
		}
	}

	public static void delayDismiss(int millis) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissDialog();

			}
		}, millis);
	}

	public static Animation rotaAnimation() {
		// Rotates the image about its centre from 0 to 355 degrees in 888 ms at a constant rate,
		// restarting from 0 indefinitely.
		RotateAnimation ra = new RotateAnimation(0, 355, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setInterpolator(new LinearInterpolator());
		ra.setDuration(888);
		ra.setRepeatCount(Animation.INFINITE);
		ra.setStartOffset(0);
		ra.setRepeatMode(Animation.RESTART);
		return ra;
	}
	public static boolean isShowing(){
		if(dialog!=null){
			return dialog.isShowing();
		}
		return false;
	}
}
