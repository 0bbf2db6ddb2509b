package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.Iplatform;

public class LoginService {
    /**
     * 最近一次登录成功的时间
     */
    public static long loginTime;
    private Activity mActivity;
    private Iplatform iplatform;
    private ICallback mCallback;
    private GameLoginListener listener = new GameLoginListener() {
        @Override
        public void LoginSuccess(UserInfoModel userInfoModel) {
            InitService.mUserInfoModel = userInfoModel;
            loginTime = System.currentTimeMillis();
            mCallback.loginSuccess(userInfoModel);
        }

        @Override
        public void LoginFail(String msg) {
            mCallback.onError(2, msg);
        }
    };

    public LoginService(Activity activity, Iplatform iplateform) {
        mActivity = activity;
        iplatform = iplateform;
    }

    public void login(ICallback callback) {
        mCallback = callback;
        iplatform.login(mActivity, listener);
    }

    public interface GameLoginListener {
        void LoginSuccess(UserInfoModel userInfoModel);

        void LoginFail(String msg);
    }
}
