package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class LogOutService {
    private Activity mActivity;
    private Iplatform iplatform;
    private ICallback mCallback;
    private GameLogoutListener listener = new GameLogoutListener() {
        @Override
        public void logoutSuccess() {
            mCallback.logoutSuccess();
        }
    };

    public LogOutService(Activity activity, Iplatform iplateform) {
        mActivity = activity;
        iplatform = iplateform;
    }

    public void logout(GameInfo gameInfo, ICallback callback) {
        mCallback = callback;
        iplatform.logOut(mActivity, listener, gameInfo);
    }

    public interface GameLogoutListener {
        void logoutSuccess();
    }
}
