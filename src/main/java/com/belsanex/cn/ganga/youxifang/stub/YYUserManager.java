/*
 * Connects a host-side user-manager interface to the release SDK. Login and logout are forwarded
 * to the YYReleaseSDK singleton together with the shared callback held by ActivityStubImpl. The
 * three listener methods pass results on to whichever listener was last registered through
 * setUserListener. The listener is kept in a static field, so every instance relays to the same
 * one, and results that arrive before registration are dropped.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.model.GameInfo;

public final class YYUserManager implements IUserManager, SFOnlineLoginListener {

    /**
     * Static and replaced on each setUserListener call; while it is null, every result relayed by
     * the methods below is ignored.
     */
    public static SFOnlineLoginListener loginListener = null;
    private GameInfo gameInfo;


    @Override
    public final void login(final Activity activity, Object extra) {


        YYReleaseSDK.getInstance().sdkLogin(activity, ActivityStubImpl.sdkCallback);

    }

    @Override
    public final void logout(Activity activity, Object extra) {

        // Created once and then reused, so each logout overwrites every role field from the
        // current GameRoleInfo values instead of building a new object.
        if (gameInfo == null) {
            gameInfo = new GameInfo();
        }
        gameInfo.setRoleId(GameRoleInfo.getInstance().roleId);
        gameInfo.setRoleLevel(GameRoleInfo.getInstance().roleLevel);
        gameInfo.setRoleName(GameRoleInfo.getInstance().roleName);
        // The server id is filled from zoneId too, so both fields carry the same value.
        gameInfo.setServerId(GameRoleInfo.getInstance().zoneId);
        gameInfo.setZoneId(GameRoleInfo.getInstance().zoneId);
        gameInfo.setZoneName(GameRoleInfo.getInstance().zoneName);

        YYReleaseSDK.getInstance().onSdkLogOut( activity, gameInfo, ActivityStubImpl.sdkCallback);
    }

    @Override
    public final void setUserListener(Activity activity, SFOnlineLoginListener l) {
        loginListener = l;
    }

    @Override
    public final void onLogout(Object extra) {
        if (loginListener != null) {
            loginListener.onLogout(extra);
        }
    }

    @Override
    public final void onLoginSuccess(SFOnlineUser user, Object extra) {
        if (loginListener != null) {
            loginListener.onLoginSuccess(user, extra);
        }
    }

    @Override
    public final void onLoginFailed(String error, Object extra) {
        if (loginListener != null) {
            loginListener.onLoginFailed(error, extra);
        }

    }
}
