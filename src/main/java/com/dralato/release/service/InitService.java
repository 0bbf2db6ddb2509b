package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.Iplatform;

public class InitService {
    /**
     * 当前登录用户（登录成功后保存，支付时使用）
     */
    public static UserInfoModel mUserInfoModel;
    private Activity mActivity;
    private Iplatform iplatform;
    private ICallback mCallback;
    private GameInitListener listener = new GameInitListener() {
        @Override
        public void initSuccess(boolean isLogin, UserInfoModel userInfoModel) {
            mCallback.initSuccess();
        }
    };

    public InitService(Activity activity, Iplatform iplateform) {
        mActivity = activity;
        iplatform = iplateform;
    }

    public void init(ICallback callback) {
        mCallback = callback;
        iplatform.init(mActivity, listener, callback);
    }

    public interface GameInitListener {
        void initSuccess(boolean isLogin, UserInfoModel userInfoModel);
    }
}
