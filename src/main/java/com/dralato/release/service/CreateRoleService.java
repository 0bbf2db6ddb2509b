package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class CreateRoleService {
    private Activity mActivity;
    private Iplatform iplatform;
    private ICallback mCallback;
    private CreateRoleListener listener = new CreateRoleListener() {
        @Override
        public void onSuccess() {
            mCallback.createRoleSuccess();
        }

        @Override
        public void onFail(String msg) {
            mCallback.onError(4, msg);
        }
    };

    public CreateRoleService(Activity activity, Iplatform iplateform) {
        mActivity = activity;
        iplatform = iplateform;
    }

    public void creatRole(GameInfo gameInfo, ICallback callback) {
        mCallback = callback;
        iplatform.createRole(mActivity, gameInfo, listener);
    }

    public interface CreateRoleListener {
        void onSuccess();

        void onFail(String msg);
    }
}
