/*
 * Inflates a hide-tip layout into this LinearLayout and sizes its two containers. The outer
 * container spans the full width, and the inner one is centred horizontally. The inner container's
 * pixel size is copied into the static width and height fields, so other code can read it without
 * holding this view.
 */
package com.game.sdk.ui.floatView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;

public class RocketLauncher extends LinearLayout {
	private RelativeLayout rl_out_hide_tip;
	private RelativeLayout rl_in_hide_tip;
	private static final String TAG = "-----RocketLauncher-----";

	/**
	 * Static and overwritten by every constructor call. The constructor is the only place it is
	 * read.
	 */
	private static Context mcContext;
	/**
	 * Together with height, this is set from the most recently constructed instance. Both stay 0
	 * until one is built.
	 */
	public static int width;
	public static int height;

	public RocketLauncher(Context context) {
		super(context);
		mcContext = context;

		LayoutInflater.from(context).inflate(MResource.getLayoutID(context, "a_sdk_float_tip_hide_layout"), this);
		// 最外的布局

		rl_out_hide_tip = (RelativeLayout) findViewById(MResource.getIdentifier(context, "id",
				"rl_out_hide_tip"));
		LinearLayout.LayoutParams outParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rl_out_hide_tip.setLayoutParams(outParams);

		// 显示内容的布局
		rl_in_hide_tip = (RelativeLayout) findViewById(MResource.getIdentifier(context, "id",
				"rl_in_hide_tip"));
		// DimensionUtil.getWidth is passed through dip2px, so it is treated as a dp value, just
		// like the fixed 90 dp height.
		RelativeLayout.LayoutParams inParams = new RelativeLayout.LayoutParams(
				DimensionUtil.dip2px(mcContext, DimensionUtil.getWidth(mcContext)),
				DimensionUtil.dip2px(mcContext, 90));
		inParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl_in_hide_tip.setLayoutParams(inParams);

		LogUtil.getInstance(TAG).d("width = " + rl_in_hide_tip.getLayoutParams().width);
		LogUtil.getInstance(TAG).d("height = " + rl_in_hide_tip.getLayoutParams().height);

		// The size is read back from the layout params rather than the measured size, so it is
		// available at once, before any layout pass.
		width= rl_in_hide_tip.getLayoutParams().width ;
		height = rl_in_hide_tip.getLayoutParams().height;
	}

	public void updateLauncherStatus(boolean isReadyToLaunch) {
	}

}
