/*
 * Forwards a level change to the platform with the activity given at construction and one fixed
 * listener that only logs success or failure. Each call also keeps the submitted GameInfo in a
 * protected field that subclasses can read.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class LevelUpdateService {
    private final static String TAG = "LevelUpdateService";
    private Activity mActivity;
    private Iplatform iplatform;
    protected GameInfo gameInfo;
    /**
     * One instance is shared by every call, and results are only logged under TAG, so callers
     * never learn the outcome.
     */
    private LevelUpdateListener listener = new LevelUpdateListener() {
        @Override
        public void LevelUpdateSuccess() {
            Log.d(TAG, "LevelUpdate Success");
        }

        @Override
        public void LevelUpdateFail() {
            Log.d(TAG, "LevelUpdate Failed");
        }
    };

    public LevelUpdateService(Activity activity, Iplatform iplateform) {
        mActivity = activity;
        iplatform = iplateform;
    }

    public void levelUpdate(GameInfo gameInfo) {
        // Stored before the platform call, so it holds the latest info even if that call throws.
        this.gameInfo = gameInfo;
        iplatform.levelUpdate(mActivity, gameInfo, listener);
    }

    public interface LevelUpdateListener {
        void LevelUpdateSuccess();

        void LevelUpdateFail();
    }
}
