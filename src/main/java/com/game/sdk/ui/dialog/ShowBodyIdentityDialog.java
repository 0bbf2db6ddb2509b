/*
 * Shows a real-name check where the user types a name and an ID number. The submit button is
 * enabled only once both fields are filled and the number has 18 or more characters. Submitting
 * shows a progress dialog and sends both values as JSON through GetDataImpl.submitIdentity in an
 * AsyncTask; a result code of 0 calls loginSucc. Closing by the close image, back key or outside
 * touch also calls loginSucc, so those close paths end in the same login-success callback. The
 * static closeState is shared by all instances and is read in onCreate, so it must be set before
 * the dialog is shown.
 */
package com.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.game.sdk.GameSDKApi;
import com.game.sdk.SDKAppService;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.ThreadPoolManager;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowBodyIdentityDialog extends Dialog {
    Activity mAcontext;

    private static final String TAG = "-----ShowBodyIdentityDialog-----";
    /**
     * Static, so it applies to every instance. It is read only in onCreate, which means a change
     * affects the next dialog created, not one already showing.
     */
    public static int closeState = 1;//弹出窗口关闭状态 1为可关闭 0为不可关闭
    public static int popupState = 0;
    Button btn_login;
    ImageView iv_finish;
    EditText username_edt, identity_edt;

    public ShowBodyIdentityDialog(int theme, Activity acontext) {
        super(acontext, theme);
        mAcontext = acontext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an Activity nothing is inflated, so every view field stays null and no listener
        // is attached.
        if (mAcontext == null) {
            LogUtil.getInstance(TAG).d("身份认证" + TAG + "========= ");
        } else {

            View yxf_dialog_identity = LayoutInflater.from(mAcontext).inflate(MResource.getLayoutID(mAcontext, "a_sdk_dialog_identity"), null);
            setContentView(yxf_dialog_identity);
            GameSDKApi.getInstance(mAcontext).getDialogWindow(this, 20);
            iv_finish = (ImageView) findViewById(MResource.getIdentifier(mAcontext, "id", "iv_finish"));
            username_edt = (EditText) findViewById(MResource.getIdentifier(mAcontext, "id", "username_edt"));
            identity_edt = (EditText) findViewById(MResource.getIdentifier(mAcontext, "id", "identity_edt"));
            btn_login = (Button) findViewById(MResource.getIdentifier(mAcontext, "id", "btn_login"));


            // Fallback for when the id lookups return null. getAllChildViews walks depth-first,
            // and the null checks keep the first Button and first ImageView found; the log line
            // records that the id lookup failed.
            List<View> AllChildViews = getAllChildViews(yxf_dialog_identity);
            for (View view : AllChildViews) {
                if (view instanceof Button) {
                    if (btn_login == null) {
                        btn_login = (Button) view;
                        Log.e("ShowBodyIdentityDialog", "btn_login is null");
                    }
                } else if (view instanceof ImageView) {
                    if (iv_finish == null) {
                        iv_finish = (ImageView) view;
                        Log.e("ShowBodyIdentityDialog", "iv_finish is null");
                    }
                }
            }

            // Must run after the two EditTexts are found, since listenEditext dereferences them
            // without a null check.
            listenEditext();
            //该弹窗 后退键 行为设置为 直接关闭弹窗
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    loginSucc();
                }
            });

            //右上角关闭弹窗点击
            if (iv_finish != null) {
                // A closeState of 0 hides the close image, so the dialog cannot be closed from it.
                if (closeState == 0) {
                    iv_finish.setVisibility(View.GONE);
                } else {
                    iv_finish.setVisibility(View.VISIBLE);
                }
                iv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginSucc();
                    }
                });
            }

            //身份证认证提交点击事件
            if (btn_login != null) {
                btn_login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String username = username_edt.getText().toString().trim();
                        final String identity = identity_edt.getText().toString().trim();
                        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(identity)) {
                            // Same threshold as the watchers' "> 17" check. For example, a
                            // 17-character number shows the length toast, while 18 or more
                            // proceeds.
                            if (identity.length() >= 18) {// 判断身份证的长度是否正确
                                DialogUtil.showDialog(mAcontext, "正在认证，请稍候...");
                                ThreadPoolManager.getInstance().addTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        new submitIdentity(username, identity).execute();
                                    }
                                });
                            } else {
                                ToastUtils.showToast(mAcontext, "身份证长度不正确");
                            }
                        } else {
                            ToastUtils.showToast(mAcontext, "姓名和身份证号码不能为空");
                        }

                    }
                });
            }

            // With closeState 0, the back key and outside touches do not cancel the dialog, so the
            // only way out is the submit path.
            if (closeState == 0) {
                setCancelable(false);
            } else {
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        loginSucc();
                    }
                });
            }
        }
    }


    //回调登录成功并关闭弹窗
    public void loginSucc() {
        // Reports success through the shared SDKAppService.logincallBack and then closes. Every
        // close path and a successful submit come here, so login completes whether or not the ID
        // was verified.
        GameSDKApi.getInstance(mAcontext).LoginSuccess(mAcontext, 1, SDKAppService.logincallBack);
        this.dismiss();
    }

    /**
     * Runs the network call off the UI thread and handles the outcome in onPostExecute. Name and
     * number are captured at click time.
     */
    private class submitIdentity extends AsyncTask<Void, Void, ResultCode> {
        String username, identity;

        private submitIdentity(String username, String identity) {
            this.username = username;
            this.identity = identity;
        }

        @Override
        protected ResultCode doInBackground(Void... params) {
            // Stays null if building the JSON throws or submitIdentity returns null; onPostExecute
            // treats null as a generic failure.
            ResultCode resultCode = null;
            try {
                JSONObject jsonObject = new JSONObject();
                // The request body carries the ID number under "cardNo" and the name under
                // "realName".
                jsonObject.put("cardNo", identity);
                jsonObject.put("realName", username);
                LogUtil.getInstance(TAG).d("jsonObject=" + jsonObject);

                resultCode = GetDataImpl.getInstance(mAcontext).submitIdentity(jsonObject.toString());
                if (resultCode != null) {
                    LogUtil.getInstance(TAG).d("身份认证" + "-----code = " + resultCode.code);
                    LogUtil.getInstance(TAG).d("身份认证" + "-----msg = " + resultCode.message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return resultCode;
        }

        @Override
        protected void onPostExecute(ResultCode resultCode) {
            super.onPostExecute(resultCode);
            try {
                // Dismissing the progress dialog is wrapped so that a failure here cannot stop the
                // result from being shown.
                DialogUtil.dismissDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // On failure the dialog stays open, so the user can edit the fields and submit again.
            if (resultCode == null) {
                ToastUtils.showToast(mAcontext, "认证失败，请稍后重试");
            } else {
                // Only code 0 counts as success. Any other code shows the server's message and
                // leaves the dialog open.
                if (resultCode.code == 0) {
                    ToastUtils.showToast(mAcontext, Tip.IDENTITY_SUCC);
                    loginSucc();
                } else {
                    ToastUtils.showToast(mAcontext, resultCode.message);
                }
            }
        }
    }

    /**
     * 编辑框监听
     */
    private void listenEditext() {
        username_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取到当前输入框的文字
                if (!"".equals(s.toString()) && !"".equals(identity_edt.getText().toString().trim())
                        && identity_edt.getText().toString().trim().length() > 17) {
                    sameStepRed();
                } else {
                    sameStep();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        identity_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取到当前输入框的文字
                if (!"".equals(s.toString()) && !"".equals(username_edt.getText().toString())
                        && s.toString().trim().length() > 17) {
                    sameStepRed();
                } else {
                    sameStep();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * 输入完成
     */
    private void sameStepRed() {
        // Enabled look: red background with gray text. Until the first text change the button
        // keeps whatever state the layout gives it.
        if (null != btn_login) {
            btn_login.setEnabled(true);
            btn_login.setBackgroundResource(MResource.getIdentifier(mAcontext, "drawable", "a_sdk_lin_shape_red"));
            int color = MResource.getColorInt(mAcontext, "yxf_sdk_gray_title");
            btn_login.setTextColor(color);
        }
    }

    /**
     * 未完成
     */
    private void sameStep() {
        // Disabled look: gray background with white text. It runs on any edit that leaves a field
        // empty or the ID shorter than 18 characters.
        if (null != btn_login) {
            btn_login.setEnabled(false);
            btn_login.setBackgroundResource(MResource.getIdentifier(mAcontext, "drawable", "a_sdk_bt_in_gray"));
            int color = MResource.getColorInt(mAcontext, "yxf_sdk_white");
            btn_login.setTextColor(color);
        }
    }

    /**
     * 获取当前View下的所有子View(递归包含子View的子View)
     */
    public static List<View> getAllChildViews(View view) {
        // Pre-order depth-first list of descendants, excluding the view itself. A view that is not
        // a ViewGroup yields an empty list.
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }
}
