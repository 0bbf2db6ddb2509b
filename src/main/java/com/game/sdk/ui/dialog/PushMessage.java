/*
 * Shows a login push as a top-anchored PopupWindow banner with a title and image. The player can
 * tap it, drag it or fling it away, and it closes itself after ten seconds. show resets the click
 * flag and places the window movableSize pixels below the top. It then installs a touch listener
 * that feeds a gesture detector, treats a short press as a click and moves the window during
 * drags. Drag state lives in static fields shared by every call to show. A click opens the link,
 * dismisses the banner, marks it read and reports the click once per show.
 */
package com.game.sdk.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.PushBean;
import com.game.sdk.ui.asyTask.ClickPopupTask;
import com.game.sdk.ui.asyTask.LoginPopupTask;
import com.game.sdk.util.ImgUtil;
import com.game.sdk.util.JumpKit;
import com.game.sdk.util.MResource;

public class PushMessage {

    /**
     * Current vertical offset of the window; set to movableSize on every show and after each drag
     * ends.
     */
    private static float position=0;//移动距离
    private static float rawY = 0;//初始距离
    private static float rawX = 0;//初始距离
    private static float curY = 0;//当前距离

    /**
     * An upward fling covering more than this many pixels dismisses the banner.
     */
    private static int flingSize = 50;//判断 滑动点的最小距离
    /**
     * Largest y offset the window may take; drags past it are clamped to this value.
     */
    private static int movableSize = 100;//移动的最大距离；
    private static boolean isRecord = false;

    private PushMessage() {
    }


    public static void show(final Activity activity, final PushBean pushBean) {
        isRecord = false;

        View inflate = LayoutInflater.from(activity).inflate(MResource.getLayoutID(activity, "a_sdk_dialog_popup_message"), null);

        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // movableSize is both the initial top margin and the rest position that drags return to.
        popupWindow.showAtLocation(inflate.getRootView(), Gravity.TOP, 0, movableSize);
        popupWindow.setAnimationStyle(MResource.getIdentifier(activity, "style", "popupWindowToTop"));
        popupWindow.update();
        TextView tvContent = (TextView) inflate.findViewById(MResource.getIdentifier(activity, "id", "tv_content"));
        ImageView imageView = (ImageView) inflate.findViewById(MResource.getIdentifier(activity, "id", "img"));
        position = movableSize;
        if(GameSDKApi.getInstance(activity).isLandscape()){
            // The title width is 40% of the screen in landscape and 50% in portrait.
            tvContent.setWidth((int) (SDKAppService.screenWidth * 0.4));
        }else{
            tvContent.setWidth((int) (SDKAppService.screenWidth * 0.5));
        }

        tvContent.setSelected(true);

        tvContent.setText(pushBean.getData().getPopTitle());
        ImgUtil.onNetAcition(imageView, pushBean.getData().getPopImg(),0);


        final GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(activity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean isFling;
                // Positive when the finger moved up; for example, down at y 300 and up at 220
                // gives 80, which is above flingSize, so the banner closes.
                float distanceY = e1.getRawY() - e2.getRawY();

                if (distanceY > flingSize) {
                    popupWindow.dismiss();
                    isFling = true;
                } else {
                    isFling = super.onFling(e1, e2, velocityX, velocityY);
                }

                return isFling;
            }
        });


        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpKit.jump(activity, pushBean.getData().getLinkType(), pushBean.getData().getLinkUrl());
                popupWindow.dismiss();
                LoginPopupTask.addReadFlag(activity, pushBean);
                if(!isRecord){
                    isRecord=true;
                    SDKAppService.popup_id = pushBean.getData().getId();
                    new ClickPopupTask(activity).execute();
                }
            }
        });

        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the gesture detector first so flings are seen; the listener
                // returns true for all events, so a click has to be fired by hand on ACTION_UP.
                gestureDetectorCompat.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rawY = event.getRawY();
                        rawX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Movement under 20 pixels on both axes counts as a tap and fires the
                        // click listener.
                        if (Math.abs(rawX - event.getRawX()) < 20 && Math.abs(rawY - event.getRawY()) < 20) {
                            v.performClick();
                        } else {
                            // Uses curY from the last move event; for example, down at 300, last
                            // move at 250 and position 100 gives 50.
                            final int offsetY = (int) (curY - rawY + position);

                            // Dragged past the rest point: the move handler already clamped the
                            // window at movableSize, so only the stored position is reset.
                            if (offsetY > movableSize) {
                                position = movableSize;
                            } else {
                                position = offsetY;
                                // Animates the window from offsetY back down to movableSize; with
                                // offsetY 50 the gap is 50, so at value 0.5 the window sits at 75
                                // and at 1 it reaches 100.
                                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.1f, 0.5f, 0.7f, 0.9f, 1f);
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float width = (movableSize - offsetY);
                                        Float value = (Float) animation.getAnimatedValue();
                                        int newHeight = (int) (value * width);
                                        popupWindow.update(0, offsetY + newHeight, -1, -1);
                                    }
                                });
                                valueAnimator.start();
                                // Set at once rather than when the animation ends, so the next
                                // drag starts from the rest point.
                                position = movableSize;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        curY = event.getRawY();
                        int offsetY = (int) (curY - rawY + position);
                        // The window follows the finger but never sits lower than movableSize.
                        popupWindow.update(0, offsetY > movableSize ? movableSize : offsetY, -1, -1);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Closes the banner 10 s after show, whether or not the player has touched it.
        inflate.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 10 * 1000);//10 秒后关闭
    }

}
