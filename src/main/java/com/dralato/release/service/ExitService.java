package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class ExitService {
    private Activity mActivity;
    private Iplatform iplatform;
    private ICallback mCallback;
    private GameExitListener listener = new GameExitListener() {
        @Override
        public void onSuccess() {
            mCallback.exitSuccess();
        }
    };

    public ExitService(Activity activity, Iplatform iplateform) {
        mActivity = activity;
        iplatform = iplateform;
    }

    public void exit(GameInfo gameInfo, ICallback callback) {
        mCallback = callback;
        iplatform.exit(mActivity, listener, gameInfo);
    }

    public interface GameExitListener {
        void onSuccess();
    }
}
