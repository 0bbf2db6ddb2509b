/*
 * Shows a draggable floating button over a game's Activity in its own window. Dragging it shows a
 * launcher window, and dropping it on that launcher removes the button. A tap opens a web screen,
 * and after a drag the button snaps to the nearest side edge. A shared Handler ties the flow
 * together: touches clear animations and restart a one-second countdown, whose end tucks the
 * button half off the edge, rotated and faded. The touch fields xInScreen and xInView are shared
 * by placement, snapping and every animation that has to pick a side. A notice dot and a one-off
 * order tip bubble are shown alongside the button.
 */
package com.game.sdk.ui.floatView;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.task.CollectData;
import com.game.sdk.ui.dialog.PushDialog;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.JSUtils;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;

public class FloatManager {

    private static final String TAG = "-----FloatManager-----";

	public static final int MOBILE_QUERY = 1;
	public static final int CLEAR_ANIMATION = 2;
	public static final int RESET_ANIMATION = 3;
	public static final int RESET_FLOAT = 4;
	
	/**
	 * Side of the square float in dp; dip2px turns it into pixels both for the window size and for
	 * the icon size set on each drag move.
	 */
	private int floatBigSmall = 42;
	
	// 浮标View
	private ImageView mFloatView;
	// 说明：浮标View的容器
	private LinearLayout mView;
	// 说明：浮标View的移动的气泡（红点）
	private RelativeLayout infor_ll;
	/**
	 * WindowManager
	 */
	private WindowManager mWindowManager;
	/**
	 * 浮标View的参数
	 */
	private LayoutParams mLayoutParams;
	
	/**
	 * Window params of the launcher; built lazily in createLauncher and rebuilt when the screen
	 * width changes.
	 */
	private WindowManager.LayoutParams mRocketLayoutParams;
	
	/**
	 * Launcher window; non-null only while attached, created while pressed and removed on release
	 * or launch.
	 */
	private RocketLauncher mRocketLauncher;
	/**
	 * Running snap animation, kept so a new snap can cancel one still in progress.
	 */
	private ValueAnimator floatToEdgeAnim;
	
	/**
	 * Shared instance, replaced by getInstance only when the stored Activity differs and is
	 * destroyed.
	 */
	private static FloatManager instance = null;
	/**
	 * One-second countdown; when it finishes it posts MOBILE_QUERY, which tucks the float against
	 * its edge.
	 */
	private TimeCount count;
	/**
	 * Screen width read once at creation; only used to pick the red-dot side during drags.
	 */
	private int mScreen_width;
	private Activity mActivity;
	/**
	 * True from ACTION_DOWN until ACTION_UP; updateViewStatus shows the launcher only while this
	 * is set.
	 */
	private boolean isPressed;
	/**
	 * Touch offset inside the float, subtracted from the screen position so the float keeps the
	 * same point under the finger.
	 */
	private float xInView;
	private float yInView;
	/**
	 * Press position, with the status bar height taken off y, compared on release to tell a tap
	 * from a drag.
	 */
	private float xDownInScreen;
	private float yDownInScreen;
	/**
	 * Latest finger position; after a snap xInScreen holds the edge (0 or screen width) and
	 * xInView 0, so side checks use the edge.
	 */
	private float xInScreen;
	private float yInScreen;
	
	private AnimationSet floatAnimation;
	private AnimationSet contentAnimation;
	private LinearLayout ll_fuck;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 点击浮标，进入用户中心
				LogUtil.getInstance(TAG).d("-----点击浮标,进入用户中心-----");
				// Removed before the web screen opens; showFloatView later adds it back.
				removeFloatView();
				Intent intent = new Intent(mActivity, FloatWebActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("url", "https://sdk4.example/oauth");
				intent.putExtra("isCenter", "false");
				mActivity.startActivity(intent);
				hideRedPoint();
				break;
			case MOBILE_QUERY:
				LogUtil.getInstance(TAG).d("Handler-----MOBILE_QUERY");
				// Skipped when the float is not attached, so a late countdown end does nothing
				// after removal.
				if (mView.getParent() != null) {
					floatAnimation = new AnimationSet(true);
					contentAnimation = new AnimationSet(true);

					// 透明效果
					Animation alpha = new AlphaAnimation(1, 0.6f);
					Animation contentAlpha = new AlphaAnimation(1, 1);

					// Left half (left edge included) rotates clockwise and shifts 20dp left; right
					// half mirrors it. After a left snap, 0 - 0 <= width/2 picks the left branch.
					if (xInScreen - xInView <= DimensionUtil.getWidth(mActivity)/2){//靠左则右转
						Animation rOut = new RotateAnimation(0f, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						Animation translateIn = new TranslateAnimation(DimensionUtil.dip2px(mActivity,0), DimensionUtil.dip2px(mActivity,-20),
								DimensionUtil.dip2px(mActivity,0), DimensionUtil.dip2px(mActivity,0));

						floatAnimation.addAnimation(rOut);
						floatAnimation.addAnimation(alpha);
						floatAnimation.addAnimation(translateIn);
						floatAnimation.setDuration(500);
						// Fill-after keeps the float rotated, faded to 0.6 and offset once the
						// 500ms end, until CLEAR_ANIMATION clears it.
						floatAnimation.setFillAfter(true);

						// The dot keeps full alpha and only moves with the float so it stays
						// beside it.
						contentAnimation.addAnimation(contentAlpha);
						contentAnimation.addAnimation(translateIn);
						contentAnimation.setDuration(500);
						contentAnimation.setFillAfter(true);
					}else if(xInScreen - xInView > DimensionUtil.getWidth(mActivity)/2){//靠右则左转

						Animation rOut =new RotateAnimation(0f,-90,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
						Animation translateIn = new TranslateAnimation(DimensionUtil.dip2px(mActivity,0), DimensionUtil.dip2px(mActivity,20),
								DimensionUtil.dip2px(mActivity,0), DimensionUtil.dip2px(mActivity,0));
						Animation translateIn2 = new TranslateAnimation(DimensionUtil.dip2px(mActivity,0), DimensionUtil.dip2px(mActivity,20),
								DimensionUtil.dip2px(mActivity,0), DimensionUtil.dip2px(mActivity,0));

						floatAnimation.addAnimation(rOut);
						floatAnimation.addAnimation(alpha);
						floatAnimation.addAnimation(translateIn);
						floatAnimation.setDuration(500);
						floatAnimation.setFillAfter(true);

						contentAnimation.addAnimation(contentAlpha);
						contentAnimation.addAnimation(translateIn2);
						contentAnimation.setDuration(500);
						contentAnimation.setFillAfter(true);
					}

					mFloatView.startAnimation(floatAnimation);
					// The dot is only animated while there are notices, matching its visibility.
					if (SDKAppService.redNoticesCount > 0){
						infor_ll.startAnimation(contentAnimation);
					}
				}
				break;
			case CLEAR_ANIMATION:
				LogUtil.getInstance(TAG).d("Handler-----CLEAR_ANIMATION");
				LogUtil.getInstance(TAG).d("isStart = "+count.isStart);
				// Stops a pending countdown so a touch during the delay does not tuck the float
				// mid-drag.
				if(count.isStart){
					count.cancel();
				}
				ll_fuck.clearAnimation();
				mFloatView.clearAnimation();
				if (SDKAppService.redNoticesCount > 0){
					infor_ll.clearAnimation();
				}
				break;
			case RESET_ANIMATION:
				LogUtil.getInstance(TAG).d("Handler-----RESET_ANIMATION");
				LogUtil.getInstance(TAG).d("isStart = "+count.isStart);
				// Either way the countdown restarts from a full second, so each call pushes the
				// tuck back.
				if(count.isStart){
					count.cancel();
					count.start();
				}else {
					count.start();
				}
				break;

			case RESET_FLOAT:
				// Plays the side-specific reset animation on the container, queued 200ms after a
				// drag to follow the 200ms snap.
				floatReset();
				break;
			}
		};
	};

	public FloatManager(Activity activity) {
		init(activity);
	}


	public static synchronized FloatManager getInstance(Activity activity) {
		// && binds tighter than ||, so an existing instance is reused unless its Activity differs
		// from the caller's and is already destroyed.
		if(instance==null || instance.mActivity != activity && instance.mActivity.isDestroyed()){
			LogUtil.getInstance(TAG).e("FloatManager============");
			instance = new FloatManager(activity);
		}
		
		return instance;
	}

	private void init(Activity activity) {
		mActivity = activity;
		// Total and interval are both 1000ms, so the countdown runs one second before onFinish.
		count = new TimeCount(1000, 1000);//关于TimeCount类的定义在本类最下面
		// The float window is added before the tip bubble, whose position is read from
		// mLayoutParams.
		createFloatView();
		createOrderPop();

	}
	
	/**
	 * 创建气泡弹框说明支付
	 */
	private void createOrderPop() {
		SharedPreferences sp = mActivity.getSharedPreferences("config",Context.MODE_PRIVATE);//获得用户的配置信息
		// The tip is only shown while this preference is true; a missing key counts as true.
		boolean is_show_float_order = sp.getBoolean("is_show_float_order", true);//是否显示，默认true
		if(is_show_float_order){

			showOrderPopWindow();

			Handler handler = new Handler();
			// Auto-hides the tip after 10 seconds; the catch keeps a failed dismiss from crashing
			// the posted task.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try{
						hideOrderPopWindow();

					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}, 10*1000);
		}
		
	}


	/**
	 * 获取权限
	 */
	public void permission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
			// From Android 6.0 a missing overlay permission sends the user to the system settings
			// screen instead of showing the float.
			if (!Settings.canDrawOverlays(mActivity)) {
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
				mActivity.startActivity(intent);
			} else {
				if (instance != null) {
					// Shows the shared instance, not necessarily this object.
					instance.showFloatView();
				}
			}
		} else {
			if (instance != null) {
				instance.showFloatView();
			}
		}
	}

	/**
	 * 创建浮标View
	 */
	private void createFloatView() {
		// 一.初始化浮标参数
		mLayoutParams = new LayoutParams();
		// 初始化浮标WindowManager
		LogUtil.getInstance(TAG).d("mActivity = "+mActivity);
		mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);

		LogUtil.getInstance(TAG).d("mWindowManager = "+mWindowManager);
		// 设置浮标layout相关参数
		mLayoutParams.type = LayoutParams.TYPE_APPLICATION;// 设置window type
		LogUtil.getInstance(TAG).d("浮标type = "+ mLayoutParams.type);
		mLayoutParams.format = PixelFormat.RGBA_8888;// 设置图片格式，效果为背景透明
		// 设置Window flag
		mLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
				| LayoutParams.FLAG_NOT_FOCUSABLE;
		// 设置重心
		mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;// 调整悬浮窗口至左上角

		// 设置浮标位置和宽高
		mScreen_width = DimensionUtil.getWidth(mActivity);
		// Works out to 0, so the float starts at the left edge, halfway down the screen.
		mLayoutParams.x = DimensionUtil.getWidth(mActivity) - DimensionUtil.getWidth(mActivity);
		mLayoutParams.y = DimensionUtil.getHeight(mActivity) / 2;

		mLayoutParams.width = DimensionUtil.dip2px(mActivity, floatBigSmall);
		mLayoutParams.height = DimensionUtil.dip2px(mActivity, floatBigSmall);

		// 得到容器，通过这个inflater来获得自定义布局
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		mView = (LinearLayout) inflater.inflate(
				MResource.getLayoutID(mActivity, "a_sdk_float_layout"), null);
		 LogUtil.getInstance(TAG).d("mLayoutParams.width = "+mLayoutParams.width);
		 LogUtil.getInstance(TAG).d("mLayoutParams.height = "+mLayoutParams.height);
		// 调用WindowManager的addView方法添加自定义浮标
		mWindowManager.addView(mView, mLayoutParams);

		init();
	}
	
	/**
	 * Moves the red dot to the float's other side as the finger crosses the middle of the screen.
	 */
	public void setRedRight(boolean isRight){
		this.isRight = isRight;
		setRedMargin();
	}
	
	public void setRedMargin(){
		// The dot is pulled left onto the float, by 14dp on the left side or 38dp on the right
		// side.
		int marginLeftNormal = DimensionUtil.dip2px(mActivity, -14);
		int marginLeftRight = DimensionUtil.dip2px(mActivity, -38);
		// 设置小红点的边距
    	ViewGroup.LayoutParams layoutParams = infor_ll.getLayoutParams();
    	// Copies the current size into LinearLayout params so setMargins can be used.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
    	if(isRight){
    		params.setMargins(marginLeftRight, 0, 0, 0);
    	}else{
    		params.setMargins(marginLeftNormal, 0, 0, 0);
    	}
    	infor_ll.setLayoutParams(params);
	}
	
	boolean isRight = false;

	/**
	 * 初始化浮标
	 */
	@SuppressLint("ClickableViewAccessibility") private void init() {
		mFloatView = (ImageView) mView.findViewById(MResource.getIdentifier(
				mActivity, "id", "iv_float"));
		infor_ll = (RelativeLayout) mView.findViewById(MResource.getIdentifier(
				mActivity, "id", "infor_ll"));
		ll_fuck = (LinearLayout) mView.findViewById(MResource.getIdentifier(
                mActivity, "id", "ll_fuck"));
		// Margins are set before the first drag, using isRight, which starts false.
		setRedMargin();
		LogUtil.getInstance(TAG).d("redNoticesCount = "+SDKAppService.redNoticesCount);
		if (SDKAppService.redNoticesCount <= 0) {
			infor_ll.setVisibility(View.INVISIBLE);
		} else {
			infor_ll.setVisibility(View.VISIBLE);
		}

		// 计算mView的width和height
		mView.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
						.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		if (mFloatView != null && mView != null && mWindowManager != null
				&& ll_fuck != null) {
			ll_fuck.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
                    LogUtil.getInstance(TAG).d("onTouch");
                    // Every touch event checks the preference and hides the tip bubble while it is
                    // still enabled.
                    boolean is_show_float_order = mActivity.getSharedPreferences("config",Context.MODE_PRIVATE).getBoolean("is_show_float_order", true);
                    if(is_show_float_order){
                        hideOrderPopWindow();
                    }

					if (SDKAppService.redNoticesCount <= 0) {
						infor_ll.setVisibility(View.INVISIBLE);
					} else {
						infor_ll.setVisibility(View.VISIBLE);
					}

					// 触屏实时位置
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:// 按下
                        LogUtil.getInstance(TAG).d("onTouch-----ACTION_DOWN");
						mFloatView.setImageResource(MResource.getIdentifier(mActivity,
                                "drawable", "a_sdk_fubiao_draw"));
						mHandler.sendEmptyMessage(CLEAR_ANIMATION);
						isPressed = true;
						xInView = event.getX();
						yInView = event.getY();
						xDownInScreen = event.getRawX();
						// Raw coordinates include the status bar; subtracting its height matches
						// the window's y, which is counted from below it.
						yDownInScreen = event.getRawY() - getStatusBarHeight();
						xInScreen = event.getRawX();
						yInScreen = event.getRawY() - getStatusBarHeight();
						break;
					case MotionEvent.ACTION_UP://抬起
                        LogUtil.getInstance(TAG).d("onTouch-----ACTION_UP");
						mFloatView.setImageResource(MResource.getIdentifier(mActivity,
								"drawable", "a_sdk_fubiao"));
						if (SDKAppService.redNoticesCount <= 0) {
							infor_ll.setVisibility(View.INVISIBLE);
						} else {
							infor_ll.setVisibility(View.VISIBLE);
						}
						isPressed = false;
						// A release over the launcher removes the float instead of snapping it.
						if (isReadyToLaunch()) {
							launchRocket();
						} else {
							// isPressed is false now, so this removes the launcher window.
							updateViewStatus();
							moveFloatToEdge(200);
							// Under 20 pixels of travel on both axes counts as a tap, and the
							// click handler runs even after a tiny drag.
							if (Math.abs(xDownInScreen - event.getRawX()) < 20
									&& Math.abs(yDownInScreen - (event.getRawY() - getStatusBarHeight())) < 20) {
								ll_fuck.performClick();
							} else {
								// Pending resets are dropped first, so repeated drags leave one
								// reset at 200ms and one countdown restart at 700ms.
								mHandler.removeMessages(RESET_FLOAT);
								mHandler.removeMessages(RESET_ANIMATION);
								mHandler.sendEmptyMessageDelayed(RESET_FLOAT,
										200);
								mHandler.sendEmptyMessageDelayed(
										RESET_ANIMATION, 700);
							}
						}
						break;
					case MotionEvent.ACTION_MOVE://移动
                        LogUtil.getInstance(TAG).d("onTouch-----ACTION_MOVE");
						// Each move clears tuck animations and cancels the countdown so the float
						// follows the finger unrotated.
						mHandler.sendEmptyMessage(CLEAR_ANIMATION);
						ViewGroup.LayoutParams vgl = mFloatView
								.getLayoutParams();
						// The icon size is put back to 42dp on each move.
						vgl.width = DimensionUtil.dip2px(mActivity,
								floatBigSmall);
						vgl.height = DimensionUtil.dip2px(mActivity,
								floatBigSmall);
						mFloatView.setScaleType(ScaleType.CENTER_CROP);
						mFloatView.setAdjustViewBounds(true);
						mFloatView.setLayoutParams(vgl);
						xInScreen = event.getRawX();
						yInScreen = event.getRawY() - getStatusBarHeight();
						setRedRight(xInScreen > mScreen_width/2?true:false);
						// isPressed is true during a move, so this creates the launcher if it is
						// not already shown.
						updateViewStatus();
						updateViewPosition();
						break;

					default:
						break;
					}
					return true;
				}
			});
			ll_fuck.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.getInstance(TAG).d("onClick");
                    // 点击浮标采集数据
                    CollectData.getInstance().collect(mActivity ,CollectData.FLOAT ,CollectData.FLOAT_CLICK ,null);
                    mHandler.sendEmptyMessage(0);
                    // The container stays hidden until showFloatView makes it visible again.
                    ll_fuck.setVisibility(View.GONE);
                }
            });
		}
	}

	private void launchRocket() {
		// Parks the float at the left edge, halfway down, so it reappears there when shown again.
		xInScreen = 0;
		xInView = 0;
		yInScreen = DimensionUtil.getHeight(mActivity)/2;
		yInView = 0;
		updateViewPosition();
		removeFloatView();
		removeLauncher();
		
		GameSDKApi.getInstance(mActivity).showTip();
	}
	
	private boolean isReadyToLaunch() {	
		// A 0 coordinate on either window counts as not over the launcher. mRocketLayoutParams
		// must already exist, which a drag ensures through createLauncher.
		if(mLayoutParams.x == 0 || mRocketLayoutParams.x == 0) return false;
		if(mLayoutParams.y == 0 || mRocketLayoutParams.y == 0) return false;
		// A half-open hit box from the launcher's x to x plus RocketLauncher.width, and from 90
		// pixels above its top to its bottom; with a launcher y of 1800, float y values from 1710
		// upward can hit.
		return (mLayoutParams.x >= mRocketLayoutParams.x
                && mLayoutParams.x < mRocketLayoutParams.x + RocketLauncher.width
                && mLayoutParams.y >= mRocketLayoutParams.y - 90
                && mLayoutParams.y < mRocketLayoutParams.y + RocketLauncher.height);
	}
	
	private void updateViewStatus() {
		if(isPressed) {
			createLauncher();
		} else {
			removeLauncher();
		}
	}
	
	private void removeLauncher() {
		if(mRocketLauncher != null) {
			// Only an attached launcher is removed and the reference dropped; an unattached one is
			// kept for reuse.
			if(mRocketLauncher.getParent() != null) {
				mWindowManager.removeView(mRocketLauncher);
				mRocketLauncher = null;
			}
		}
	}
	
	private void createLauncher() {	
		mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		// Adds at most one launcher at a time; later calls during the drag do nothing.
		if(mRocketLauncher == null) {
			mRocketLauncher = new RocketLauncher(mActivity);
			if(mRocketLayoutParams == null) {
				createRocketLayoutParams();
			} else {
                // The params are as wide as the screen, so a width mismatch shows that the screen
                // size changed, for example after rotation.
                if(DimensionUtil.getWidth(mActivity) != mRocketLayoutParams.width){
                    createRocketLayoutParams();
                }
			}
			mWindowManager.addView(mRocketLauncher, mRocketLayoutParams);
		}
	}
	
	private void createRocketLayoutParams() {
		int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
		int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
		
		mRocketLayoutParams = new LayoutParams();
        // Centered at the bottom: with a 1080-pixel screen and a 200-pixel RocketLauncher.width, x
        // is 440.
        mRocketLayoutParams.x = screenWidth/2 - RocketLauncher.width/2;
        mRocketLayoutParams.y = screenHeight - RocketLauncher.height;
        mRocketLayoutParams.type = LayoutParams.TYPE_APPLICATION;
        mRocketLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
        mRocketLayoutParams.format = PixelFormat.RGBA_8888;
        mRocketLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mRocketLayoutParams.width = DimensionUtil.getWidth(mActivity);
        mRocketLayoutParams.height = RocketLauncher.height;
	}

	/**
	 * 按当前触摸位置更新浮标位置
	 */
	private void updateViewPosition() {
        LogUtil.getInstance(TAG).d("updateViewPosition");
		// Window position is the finger position minus the offset inside the float: finger x 500
		// with offset 20 puts the window at x 480.
		mLayoutParams.x = (int) (xInScreen - xInView);
		mLayoutParams.y = (int) (yInScreen - yInView);
		mWindowManager.updateViewLayout(mView, mLayoutParams);
		updateLauncher();
	}
	
	private void updateLauncher() {
		if(mRocketLauncher != null) {
			// Lets the launcher show whether the float is currently over it.
			mRocketLauncher.updateLauncherStatus(isReadyToLaunch());
		}
	}

	public void showFloatView() {
		LogUtil.getInstance(TAG).d("显示浮标");
		LogUtil.getInstance(TAG).d("mView = "+mView);
		if (mView != null) {
			// Adds the view if it was removed, otherwise refreshes its layout; calling addView on
			// an attached view would throw.
			if (mView.getParent() == null) {
                LogUtil.getInstance(TAG).d("mWindowManager = "+mWindowManager);
				mWindowManager.addView(mView, mLayoutParams);
			} else {
				mWindowManager.updateViewLayout(mView, mLayoutParams);
			}
			ll_fuck.setVisibility(View.VISIBLE);
			// Starts the one-second countdown, so the float tucks itself if left alone.
			mHandler.sendEmptyMessage(RESET_ANIMATION);
			
			// The float is still added first and then removed at once when the JS status flag is
			// off or the push dialog is locked.
			boolean floatStatus = JSUtils.getFloatStatus(mActivity);
			if(!floatStatus) {
				removeFloatView();
			}
			
			if(PushDialog.isLock){
				removeFloatView();
			}
		}
	}

	public void removeFloatView() {
        LogUtil.getInstance(TAG).d("移出浮标");
		if (mView != null && mView.getParent() != null && mWindowManager != null) {
			// Clears animations and the countdown first, so no tuck runs against a detached view.
			mHandler.sendEmptyMessage(CLEAR_ANIMATION);
			mWindowManager.removeView(mView);
		}
	}
	
	public void hideRedPoint(){
        LogUtil.getInstance(TAG).d("隐藏红点");
		// Clears the shared notice count, so later visibility checks keep the dot hidden until it
		// is raised again.
		SDKAppService.redNoticesCount = 0;
		if(mView != null && infor_ll != null) {
			infor_ll.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * noanim true only sets visibility; false also shifts the dot to the tucked offset.
	 */
	public void showRedPointView(boolean noanim) {
        LogUtil.getInstance(TAG).d("是否显示红点");
        LogUtil.getInstance(TAG).d("mView = "+mView);
		if (mView != null && infor_ll != null) {
			if (SDKAppService.redNoticesCount <= 0) {
				infor_ll.setVisibility(View.INVISIBLE);
			} else {
				infor_ll.setVisibility(View.VISIBLE);
				if(!noanim){
					redAnimal();
				}

			}
		}
	}
	
	/**
     * 小红点的动画
     */
    public void redAnimal() {
        // Skipped while the float is detached.
        if (mView.getParent() != null) {
            AnimationSet contentAnimation = new AnimationSet(true);

            // 透明效果
            Animation contentAlpha = new AlphaAnimation(1, 1f);
            // Same side split and 20dp offset as MOBILE_QUERY, without rotation or fade.
            if (xInScreen - xInView <= DimensionUtil.getWidth(mActivity) / 2) {// 靠左
                Animation translateIn = new TranslateAnimation(DimensionUtil
                        .dip2px(mActivity, 0), DimensionUtil.dip2px(mActivity,
                        -20), DimensionUtil.dip2px(mActivity, 0), DimensionUtil
                        .dip2px(mActivity, 0));

                contentAnimation.addAnimation(contentAlpha);
                contentAnimation.addAnimation(translateIn);
                // A 1ms duration with fill-after moves the dot to its offset almost at once.
                contentAnimation.setDuration(1);
                contentAnimation.setFillAfter(true);

            } else if (xInScreen - xInView > DimensionUtil.getWidth(mActivity) / 2) {// 靠右
                Animation translateIn2 = new TranslateAnimation(DimensionUtil
                        .dip2px(mActivity, 0), DimensionUtil.dip2px(mActivity,
                        20), DimensionUtil.dip2px(mActivity, 0), DimensionUtil
                        .dip2px(mActivity, 0));

                contentAnimation.addAnimation(contentAlpha);
                contentAnimation.addAnimation(translateIn2);
                contentAnimation.setDuration(1);
                contentAnimation.setFillAfter(true);

            }

            if (SDKAppService.redNoticesCount > 0) {
                infor_ll.startAnimation(contentAnimation);
            }
        }
    }

	/**
	 * 获取状态栏的高度
	 * 
	 */
	private float getStatusBarHeight() {
		Rect frame = new Rect();
		// Uses the top of the visible frame as the status bar height; the view must be attached
		// for this to be meaningful.
		mView.getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	//订单说明
	private PopupWindow orderPopupWindow;
	/**
	 * 显示支付弹框--加载布局
	 */
	private void showOrderPopWindow() {

		if (mFloatView != null && mView != null && mWindowManager != null) {
		}
		View view = LayoutInflater.from(mActivity).inflate(MResource.getLayoutID(mActivity, "a_sdk_float_tip_order"), null);

		RelativeLayout rl_order_pop = (RelativeLayout) view.findViewById(MResource.getIdentifier(mActivity, "id", "rl_order_pop"));

		
		orderPopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		orderPopupWindow.setContentView(view);
		/**
		 * 设置外部是否可点击
		 */
		orderPopupWindow.setOutsideTouchable(false);
		/**
		 * 是否可聚焦
		 */
		orderPopupWindow.setFocusable(false);
		orderPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// Placed 45dp right of the float's window position, at the same y.
		orderPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 
				mLayoutParams.x+DimensionUtil.dip2px(mActivity, 45),
				mLayoutParams.y);

		// 点击气泡时隐藏
        rl_order_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOrderPopWindow();

            }
        });

	}
	/**
	 * 隐藏支付弹框
	 */
	private void hideOrderPopWindow() {

		if (orderPopupWindow != null) {
			orderPopupWindow.dismiss();
		}
		//保存该信息，不再显示
		GameSDKApi.getInstance(mActivity).orderSave(mActivity, false);

		if (mFloatView != null && mView != null && mWindowManager != null) {
		}


	}

	/**
	 * 浮标的重置的动画
	 */
	private void floatReset() {
		if (mView.getParent() != null) {
			Animation rTan;
			// Same side test as the tuck: left half or left edge loads the left animation,
			// otherwise the right one.
			if (xInScreen - xInView <= DimensionUtil.getWidth(mActivity) / 2) {
				rTan = AnimationUtils.loadAnimation(mActivity, MResource.getIdentifier(mActivity, "anim","a_sdk_float_anim_left"));
			}else{
				rTan = AnimationUtils.loadAnimation(mActivity, MResource.getIdentifier(mActivity, "anim","a_sdk_float_anim_right"));
			}

			if (rTan != null) {
				ll_fuck.startAnimation(rTan);
			}
		}
	}
	
	private void moveFloatToEdge(int duration) {
		// Cancels an unfinished snap so two animators do not fight over mLayoutParams.x.
		if(floatToEdgeAnim != null) {
			if(floatToEdgeAnim.isRunning()) {
				floatToEdgeAnim.cancel();
			}
		}
		
		// The float snaps to whichever side holds its left edge: x 300 on a 1080-wide screen is at
		// most 540, so it animates from 300 to 0.
		if (xInScreen - xInView <= DimensionUtil.getWidth(mActivity) / 2) {
			xInScreen = 0;
			xInView = 0;
			floatToEdgeAnim = ValueAnimator.ofInt(mLayoutParams.x, (int)(xInScreen - xInView));	
		} else {
			xInScreen = DimensionUtil.getWidth(mActivity);
			xInView = 0;
			floatToEdgeAnim = ValueAnimator.ofInt(mLayoutParams.x, (int)(xInScreen - xInView));
		}
		
		// y is taken from the last touch; the animator below only changes x.
		mLayoutParams.y = (int) (yInScreen - yInView);
		
		
		
		floatToEdgeAnim.setDuration(duration);
		floatToEdgeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		floatToEdgeAnim.addUpdateListener(new AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                mLayoutParams.x = (Integer) animation.getAnimatedValue();
                try {
                    // The float can be removed while the animation runs, and updateViewLayout
                    // throws for a detached view, so each frame's update is guarded.
                    mWindowManager.updateViewLayout(mView, mLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
		floatToEdgeAnim.start();
		
		// Runs as the animation starts, so the launcher state reflects the float's position before
		// the snap.
		updateLauncher();
	}

    /**
     * 定义一个倒计时的内部类
     *
     */
    private class TimeCount extends CountDownTimer {
        /**
         * True from the first tick until onFinish; CLEAR_ANIMATION and RESET_ANIMATION read it to
         * decide whether to cancel.
         */
        boolean isStart = false;
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The tuck runs through the Handler, like every other float change.
            mHandler.sendEmptyMessage(MOBILE_QUERY);
            isStart = false;
        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            LogUtil.getInstance(TAG).d("FloatWindowView--------------TimeCount-------倒计时："+millisUntilFinished / 1000+"秒");
            isStart = true;
        }
    }
}
