/*
 * Shows a full-screen security notice built from a JSON server response and runs the action chosen
 * by its buttons. show creates and displays the dialog, then reads popupWindowType to make it
 * cancellable (0) or not (1). When code is 3, onCreate fills the title and description from the
 * popupWindow object. It uses a single wide button when button2 is absent and a two-button row
 * otherwise; any other code dismisses the dialog. Every button passes its action and actionType to
 * handClick, which closes the dialog, opens a page inside or outside the game, exits the game or
 * shows the registration agreement.
 */
package com.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.ui.mainUI.FloatWebActivity;
import com.game.sdk.util.DimensionUtil;
import com.game.sdk.util.JSUtils;
import com.game.sdk.util.MResource;

import org.json.JSONObject;

public class SafeDialog extends Dialog {

    private Activity mActivity;
    String json;

    /**
     * The dialog is shown before cancelability is applied, so onCreate has already run on the same
     * JSON by then.
     */
    public static void show(Activity context, String result) {
        SafeDialog safeDialog = new SafeDialog(context, result);
        Window window = safeDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        safeDialog.show();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int popupWindowType = jsonObject.optInt("popupWindowType");
            // Types other than 0 and 1 keep the default cancelable setting; a parse failure is
            // ignored here, and onCreate parses the same string separately.
            if (popupWindowType == 0) {
                safeDialog.setCancelable(true);
            } else if (popupWindowType == 1) {
                safeDialog.setCancelable(false);
            }
        } catch (Exception e) {

        }


    }

    boolean isNet;

    private SafeDialog(Activity context, String json) {
        super(context, MResource.getIdentifier(context, "style", "YXFcustomDialog"));
        this.mActivity = context;
        this.json = json;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout_id = MResource.getLayoutID(mActivity, "a_sdk_dialog_safe_exit");
        View inflate = LayoutInflater.from(mActivity).inflate(layout_id, null);
        int width = DimensionUtil.getWidth(mActivity);
        int height = DimensionUtil.getHeight(mActivity);
        // The content view is sized to the full width and height from DimensionUtil, so the dialog
        // covers the screen.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        setContentView(inflate, layoutParams);

        if (SDKAppService.yxfUserInfo != null && !TextUtils.isEmpty(SDKAppService.yxfUserInfo.getToken())) {
            isNet = true;
        } else {
            isNet = false;
        }
        TextView no = inflate.findViewById(MResource.getIdentifier(mActivity, "id", "no"));
        TextView yes = inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yes"));
        final TextView yxf_safe_title = inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yxf_safe_title"));
        final TextView yxf_safe_des = inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yxf_safe_des"));
        View yxf_safe_two = inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yxf_safe_two"));

        Button yxf_safe_bt_big = inflate.findViewById(MResource.getIdentifier(mActivity, "id", "yxf_safe_bt_big"));
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            if (code == 3) {
                int popupWindowType = jsonObject.optInt("popupWindowType");
                // For type 0, a tap anywhere on the background also dismisses the dialog.
                if (popupWindowType == 0) {
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                           dismiss();
                        }
                    });
                }
                JSONObject popupWindow = jsonObject.optJSONObject("popupWindow");
                if (popupWindow != null) {
                    String title = popupWindow.optString("title");
                    String description = popupWindow.optString("description");
                    yxf_safe_des.setText(description);
                    yxf_safe_title.setText(title);

                    boolean isOnlyOne = false;
                    JSONObject button2 = popupWindow.optJSONObject("button2");
                    // With no button2, the wide button stands alone and takes button1's text and
                    // action; otherwise button1 fills the "no" slot and button2 the "yes" slot.
                    if (button2 == null) {
                        isOnlyOne = true;
                        yxf_safe_two.setVisibility(View.GONE);
                        yxf_safe_bt_big.setVisibility(View.VISIBLE);

                    } else {
                        yxf_safe_two.setVisibility(View.VISIBLE);
                        yxf_safe_bt_big.setVisibility(View.GONE);

                        final String text = button2.optString("text");
                        final String action = button2.optString("action");
                        final String actionType = button2.optString("actionType");
                        yes.setText(text);
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               handClick(action,actionType);
                            }
                        });
                    }

                    // button1 is read after button2 because its target depends on isOnlyOne; a
                    // missing button1 leaves its button with the layout's text and no listener.
                    JSONObject button1 = popupWindow.optJSONObject("button1");
                    if (button1 != null) {
                        final String text = button1.optString("text");
                        final String action = button1.optString("action");
                        final String actionType = button1.optString("actionType");
                        if (isOnlyOne) {
                            yxf_safe_bt_big.setText(text);
                            yxf_safe_bt_big.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    handClick(action,actionType);

                                }
                            });
                        } else {
                            no.setText(text);
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                   handClick(action,actionType);
                                }


                            });
                        }

                    }


                }
            } else {
                // Any code other than 3 closes the dialog straight away.
                dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 提示框---点击
     *  “0” 关闭弹窗
     *  “1” 游戏内打开URL
     *  “2” 游戏外打开URL
     *  “3” 退出游戏
     *  “4” 查看注册协议
     *
     * @param action
     * @param actionType
     */
    private void handClick(String action,String actionType) {
        // An actionType outside "0" to "4" does nothing and leaves the dialog open.
        switch (actionType){
            case "0"://       0 关闭弹窗
                dismiss();
                break;
            case "1"://       1 游戏内打开URL
                Activity context = GameSDKApi.getAcontext();
                // The action is appended to a fixed base address and opened in FloatWebActivity as
                // a new task, started from the dialog's activity.
                Intent webintent = new Intent(context, FloatWebActivity.class);
                webintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webintent.putExtra("url", "https://sdk4.gamesdk.example"+action);
                webintent.putExtra("isCenter", "false");
                mActivity.startActivity(webintent);
                dismiss();
                break;
            case "2"://       2 游戏外打开URL

                // For type 2 the action must be a full URI, which is handed to whatever app
                // handles ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(action);
                intent.setData(content_url);
                mActivity.startActivity(intent);
                dismiss();
                break;
            case "3":// 3 退出游戏
                dismiss();
                // Clears the logged-in user, so the SDKAppService.yxfUserInfo checks in these
                // dialogs treat the player as logged out.
                SDKAppService.yxfUserInfo =null;
                if (!mActivity.isFinishing()) {
                    Activity mainActivity = GameSDKApi.currAct;
                    Activity aContext = GameSDKApi.getAcontext();
                    // Calls JSUtils.goHome with the SDK's stored activity, then finishes that
                    // activity and the current game activity, each only if it is not already
                    // finishing.
                    JSUtils.goHome(aContext);
                    if(!aContext.isFinishing()){
                        aContext.finish();
                    }
                    if(!mainActivity.isFinishing()){

                        mainActivity.finish();
                    }

                }


                break;
            case "4":// 4 查看注册协议
                // The action is passed as the page address, together with "s".
                FloatWebActivity.jump(GameSDKApi.getAcontext(), action,"s");
                dismiss();
                break;
        }
    }


}
