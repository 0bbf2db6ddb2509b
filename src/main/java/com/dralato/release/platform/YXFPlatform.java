/*
 * Connects the game's platform layer to GameSDKApi, relaying login, role reports, payment, logout
 * and exit through it. Login passes the SDK token to NetHandle.getuid, which reports to the game's
 * listener. Role events go through getRoleInfo with a type constant and a RoleInfo built by
 * getRoleInfoInstance. Payment first fetches a signature through NetHandle.checkSign and only then
 * opens the SDK pay screen. Logout and exit share logoutStyle, and the lifecycle hooks add the
 * floating view on resume and remove it on stop.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;
import com.game.sdk.util.Constants;
import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.platform.yxf.NetHandle;
import com.dralato.release.platform.yxf.OnGetSign;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.AJLog;
import com.dralato.release.util.SDKLog;
import com.dralato.release.util.SDKUtils;

import java.util.HashMap;

public class YXFPlatform extends BasePlatform {

    public static final String TAG = YXFPlatform.class.getSimpleName();
    /**
     * Placeholder that getRoleInfoInstance writes into any RoleInfo field whose GameInfo value is
     * null or empty.
     */
    private static final String NO_VALUE = "-1";

    @Override
    public void onAppCreate(Application context) {
        super.onAppCreate(context);
        SDKLog.e(TAG, "onAppCreate: ");
    }

    @Override
    public String getPlatformId() {
        // Besides identifying the platform, this value is sent as the pid argument to
        // NetHandle.getuid when a login succeeds.
        return "4";
    }

    @Override
    public void init(Activity activity, InitService.GameInitListener gameInitListener, ICallback iCallback) {
        super.init(activity, gameInitListener, iCallback);
        SDKLog.e(TAG, "Method->init");
        // Init makes no SDK call and reports success to the game right away.
        gameInitListener.initSuccess(false, null);
    }

    @Override
    public void login(final Activity activity, final LoginService.GameLoginListener gameLoginListener) {
        SDKLog.e(TAG, "Method->login");
        // The activity is stored only when mActivity is still unset, so an activity already held
        // is kept; loginSuccess later reads mActivity to look up the app id.
        if (mActivity == null && activity != null) mActivity = activity;
        GameSDKApi.getInstance(activity).showLogin(activity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                SDKLog.e(TAG, "Method->login->loginSuccess");
                // The token is not handed to the game directly: NetHandle.getuid exchanges it
                // together with the app id and platform id, and it is given gameLoginListener so
                // it reports the login outcome itself.
                String token = logincallBack.udtoken;
                String yg_appid = SDKUtils.getAppId(mActivity);
                String pid = getPlatformId();
                NetHandle.getuid(yg_appid, pid, token, gameLoginListener);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                SDKLog.e(TAG, "Method->login->loginError->" + loginErrorMsg.msg);
                // Code and message are joined with a dash, so code 3 with message "timeout"
                // reaches the game as "3-timeout".
                gameLoginListener.LoginFail(loginErrorMsg.code + "-" + loginErrorMsg.msg);
            }
        });
    }

    @Override
    public void showFloat(Activity activity) {
        SDKLog.e(TAG, "Method->showFloat");
        GameSDKApi.getInstance(activity).showFloatView();
    }

    @Override
    public void logOut(Activity activity, LogOutService.GameLogoutListener gameLogoutListener, GameInfo gameInfo) {
        SDKLog.e(TAG, "Method->logOut");
        // The RoleInfo is built and passed on, but for style 1 logoutStyle does not read it.
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        logoutStyle(1, activity, gameLogoutListener, null, roleInfo);
    }

    @Override
    public void levelUpdate(Activity activity, GameInfo gameInfo, final LevelUpdateService.LevelUpdateListener listener) {
        SDKLog.e(TAG, "Method->levelUpdate 角色升级");

        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // TYPE_LEVEL_UP marks this report as a level-up, and the game's listener is told the
        // outcome from the SDK callback.
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, Constants.TYPE_LEVEL_UP, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallBack) {
                SDKLog.e(TAG, "Method->levelUpdate 角色升级 succ");
                listener.LevelUpdateSuccess();
            }

            @Override
            public void onError(RolecallBack rolecallBack) {
                SDKLog.e(TAG, "Method->levelUpdate 角色升级 error");
                listener.LevelUpdateFail();
            }
        });
    }


    /**
     * Style 1 needs a non-null gameLogoutListener and style 2 a non-null gameExitListener, since
     * each branch calls its listener directly. Any other style, such as the 0 sent by onDestory,
     * matches no branch and only logs. roleInfo is accepted but not read here.
     */
    private void logoutStyle(int style, Activity activity, LogOutService.GameLogoutListener gameLogoutListener,
                             ExitService.GameExitListener gameExitListener,
                             RoleInfo roleInfo) {
        /**
         * 1 登出
         * 2 退出
         * 0 onDestory
         */
        SDKLog.e(TAG, "Method->logoutStyle " + style);
        if (style == 1) {
            // The listener is told of success straight after LoginOut returns, without waiting for
            // any SDK callback.
            GameSDKApi.getInstance(activity).LoginOut(false);
            gameLogoutListener.logoutSuccess();
        } else if (style == 2) {
            GameSDKApi.getInstance(activity).LoginOut(true);
            gameExitListener.onSuccess();
        }
    }

    @Override
    public void exit(Activity activity, final ExitService.GameExitListener listener, GameInfo gameInfo) {
        SDKLog.e(TAG, "Method->exit ");
        //固定的退出游戏
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // The exit report's callbacks only log, so its outcome never reaches the game.
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, Constants.TYPE_EXIT_GAME, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallBack) {
                SDKLog.e(TAG, "Method->exit succ");
            }

            @Override
            public void onError(RolecallBack rolecallBack) {
                SDKLog.e(TAG, "Method->exit error");
            }
        });
        // Called right after the report is sent, not from its callback, so the exit goes ahead
        // whether or not the report succeeds.
        logoutStyle(2, activity, null, listener, roleInfo);
    }

    @Override
    public void pay(final Activity activity, final GamePayInfo payInfo, final String orderId, final GameInfo model, final String notifyUrl, final OrderGenerateService.OrderGenerateListener listener) {
        SDKLog.e(TAG, "Method->pay " + payInfo.toString() + " " + model.toString()
                + " " + notifyUrl + " " + orderId);

        // Integer division by 100 drops any remainder: a money value of 1999 becomes "19". The
        // same string is both signed and sent to the pay screen.
        final String s = String.valueOf(Integer.valueOf(payInfo.getMoney()) / 100);
        /**
         * 1、 调用NetHandle.checkSign接口获取签名信息。
         */
        NetHandle.checkSign(activity, InitService.mUserInfoModel.appId, InitService.mUserInfoModel.pid, model.getRoleId(),
                s, model.getServerId(), orderId, InitService.mUserInfoModel.id, new OnGetSign() {
                    @Override
                    public void get(String sign) {
                        //2.带上签名调起支付界面
                        HashMap<String, Object> data = new HashMap<String, Object>();
                        // roleId, money, serverId and uId repeat the values passed to checkSign,
                        // so the map and the signature are built from the same inputs.
                        data.put("roleId", model.getRoleId());
                        data.put("money", s);
                        data.put("serverId", model.getServerId());
                        data.put("productName", payInfo.getProductName());
                        // The product id, not a description, is sent under productDesc.
                        data.put("productDesc", payInfo.getProductId());
                        // The game's order id travels to the SDK as attach.
                        data.put("attach", orderId);
                        data.put("sign", sign);
                        data.put("uId", InitService.mUserInfoModel.id);
                        // The pay screen opens only inside the signature callback, so it never
                        // opens if checkSign does not call back.
                        GameSDKApi.getInstance(activity).showPay(activity, data);
                    }
                });
    }

    @Override
    public void createRole(Activity activity, GameInfo gameInfo, final CreateRoleService.CreateRoleListener listener) {
        SDKLog.e(TAG, "Method->createRole " + gameInfo.toString());
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // TYPE_CREATE_ROLE marks the report as a new role; on error the SDK's message is passed on
        // to the game.
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, Constants.TYPE_CREATE_ROLE, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallBack) {
                SDKLog.e(TAG, "Method->createRole succ");
                listener.onSuccess();
            }

            @Override
            public void onError(RolecallBack rolecallBack) {
                SDKLog.e(TAG, "Method->createRole error");
                listener.onFail(rolecallBack.msg);
            }
        });
    }


    /**
     * Converts GameInfo into the SDK's RoleInfo, replacing each of six fields with "-1" when it is
     * null or empty (TextUtils.isEmpty treats both alike). For example, a blank VIP level is sent
     * as "-1". The game's zone name fills the SDK's server name.
     */
    private RoleInfo getRoleInfoInstance(GameInfo gameInfo) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleName(TextUtils.isEmpty(gameInfo.getRoleName()) ? NO_VALUE : gameInfo.getRoleName());
        roleInfo.setRoleVIP(TextUtils.isEmpty(gameInfo.getVipLevel()) ? NO_VALUE : gameInfo.getVipLevel());
        roleInfo.setRoleLevel(TextUtils.isEmpty(gameInfo.getRoleLevel()) ? NO_VALUE : gameInfo.getRoleLevel());
        roleInfo.setServerID(TextUtils.isEmpty(gameInfo.getServerId()) ? NO_VALUE : gameInfo.getServerId());
        roleInfo.setServerName(TextUtils.isEmpty(gameInfo.getZoneName()) ? NO_VALUE : gameInfo.getZoneName());
        roleInfo.setRoleID(TextUtils.isEmpty(gameInfo.getRoleId()) ? NO_VALUE : gameInfo.getRoleId());
        // Logs the source and the converted object together so any substituted placeholders can be
        // compared.
        SDKLog.e("GameInfo_RoleInfo", gameInfo.toString() + "\n\n" + roleInfo.toString());
        return roleInfo;
    }

    @Override
    public void setGameInfo(Activity activity, GameInfo gameInfo, final SetGameInfoService.SetGameInfoListener listener) {
        SDKLog.e(TAG, "Method->setGameInfo ");
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // setGameInfo is reported to the SDK as entering the game.
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, Constants.TYPE_ENTER_GAME, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallBack) {
                SDKLog.e(TAG, "Method->setGameInfo succ");
                listener.onSuccess();
            }

            @Override
            public void onError(RolecallBack rolecallBack) {
                SDKLog.e(TAG, "Method->setGameInfo error");
                listener.onFail(rolecallBack.msg);
            }
        });
    }

    @Override
    public void onCreate(Activity mActivity) {
        super.onCreate(mActivity);
        // Hands the activity to AJLog when the activity is created.
        AJLog.setAPP(mActivity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        SDKLog.e(TAG, "Method->onStart ");
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        SDKLog.e(TAG, "Method->onResume ");
        // The floating view is shown on every resume and removed in onStop, so it appears only
        // while the activity is in the foreground.
        GameSDKApi.getInstance(activity).showFloatView();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SDKLog.e(TAG, "Method->onPause ");
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        SDKLog.e(TAG, "Method->onStop ");
        // Pairs with the showFloatView call in onResume.
        GameSDKApi.getInstance(activity).removeFloatView();
    }

    @Override
    public void onDestory(Activity activity) {
        super.onDestory(activity);
        SDKLog.e(TAG, "Method->onDestory ");
        // The RoleInfo is empty, and style 0 matches no branch in logoutStyle, so destruction only
        // logs and calls no SDK method.
        RoleInfo roleInfo = new RoleInfo();
        logoutStyle(0, activity, null, null, roleInfo);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKLog.e(TAG, "Method->onNewIntent ");
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SDKLog.e(TAG, "Method->onRestart ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKLog.e(TAG, "Method->onActivityResult ");
    }

    @Override
    public void showWinFloat(Activity activity) {
        super.showWinFloat(activity);
        SDKLog.e(TAG, "Method->showWinFloat ");
        // Shows the same SDK floating view that onResume shows.
        GameSDKApi.getInstance(activity).showFloatView();
    }

    @Override
    public void hideWinFloat(Activity activity) {
        super.hideWinFloat(activity);
        SDKLog.e(TAG, "Method->hideWinFloat ");
        // Removes the same SDK floating view that onStop removes.
        GameSDKApi.getInstance(activity).removeFloatView();
    }

    @Override
    public boolean suportLogoutUI() {
        // Reports that this platform supports a logout UI.
        return true;
    }

    @Override
    public void onBackKey(Activity activity, final OnKeyPress onKeyPress) {
        // The back key opens the SDK's exit dialog. The game's exitGame runs only when the dialog
        // reports true and onKeyPress is non-null; otherwise nothing happens.
        GameSDKApi.showExitView(activity, new OnExitCallBack() {
            @Override
            public void exit(boolean result) {
                if (result && onKeyPress != null) {
                    onKeyPress.exitGame();
                }
            }
        });
    }
}
