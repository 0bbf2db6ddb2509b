/*
 * Loading overlay handed to the Egret engine. Its constructor inflates the update layout and hides
 * the activity's splash and init layouts. The first game-package progress update switches the
 * check image to a progress bar with percentage text.
 */
package com.calvinex.hy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovia.rcdz.bt.R;

public class GameLoadingView extends FrameLayout {
	private ProgressBar bar;
	private FrameLayout fl;
	private TextView tv;
	private ImageView checkImg;
	/**
	 * False until the first progress update, so the visibility switch happens only once.
	 */
	private Boolean inited;
	private LinearLayout t_gameLl;
	private RelativeLayout t_initRl;

	public GameLoadingView(Context context,LinearLayout ll,RelativeLayout rl) {
		super(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.update_loading_view, null);
		addView(view);
		bar = (ProgressBar) findViewById(R.id.pb_progressbar);
		fl = (FrameLayout) findViewById(R.id.frameLayout1);
		checkImg = (ImageView) findViewById(R.id.check_img);
		tv = (TextView) findViewById(R.id.loading_text);
		inited = false;
		t_gameLl = ll;
		t_initRl = rl;
		t_gameLl.setVisibility(View.GONE);
		t_initRl.setVisibility(View.GONE);
	}

	public void onGameZipUpdateProgress(float progress) {
		if (!inited) {
			inited = true;
			checkImg.setVisibility(View.GONE);
			bar.setVisibility(View.VISIBLE);
			fl.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
		}
		// Progress is truncated, so 42.9 shows as 42 on the bar and in the text.
		bar.setProgress((int) progress);
		tv.setText("正在更新.." + (int) progress + "%");

	}

	public void onProgress(float progress) {
		bar.setProgress((int) progress);
	}

	public void onGameZipUpdateError() {

	}

	/**
	 * Shows the splash and init layouts again; GameActivity's update listener does not call this.
	 */
	public void onGameZipUpdateSuccess() {
		t_gameLl.setVisibility(View.VISIBLE);
		t_initRl.setVisibility(View.VISIBLE);
	}

}
