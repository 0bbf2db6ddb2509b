package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class SetGameInfoService {
    private Activity mActivity;
    private Iplatform iplatform;
    private ICallback mCallback;
    private SetGameInfoListener listener = new SetGameInfoListener() {
        @Override
        public void onSuccess() {
            mCallback.setGameInfoSuccess("");
        }

        @Override
        public void onFail(String msg) {
            mCallback.onError(5, msg);
        }
    };

    public SetGameInfoService(Activity activity, Iplatform iplateform) {
        mActivity = activity;
        iplatform = iplateform;
    }

    public void setGameInfo(GameInfo gameInfo, boolean isShowFloat, ICallback callback) {
        mCallback = callback;
        iplatform.setGameInfo(mActivity, gameInfo, listener);
        if (isShowFloat) {
            iplatform.showFloat(mActivity);
        }
    }

    public interface SetGameInfoListener {
        void onSuccess();

        void onFail(String msg);
    }
}
