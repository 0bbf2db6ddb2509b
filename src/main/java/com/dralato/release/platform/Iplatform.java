/*
 * Contract each channel adapter fulfils: account actions (init, login, exit, pay, logout) and role
 * reports, each given a listener type from the matching service, plus Activity and Application
 * lifecycle forwards and floating-icon control. BasePlatform gives empty defaults for most
 * lifecycle and float methods and leaves getPlatformId, the account actions other than init, the
 * role reports and showFloat to concrete subclasses.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;

public interface Iplatform {

    /**
     * Identifier of the channel; BasePlatform sends it as platformId when requesting a token.
     */
    String getPlatformId();

    /**
     * 初始化
     */
    void init(Activity activity,
              InitService.GameInitListener gameInitListener, ICallback mCallback);

    /**
     * 该渠道是否支持注销界面
     *
     * @return true 支持，false 不支持
     */
    boolean suportLogoutUI();

    /**
     * 登录
     */
    void login(Activity activity, LoginService.GameLoginListener gameLoginListener);

    /**
     * 是否退出游戏
     */
    void exit(Activity activity, ExitService.GameExitListener gameExitListener, GameInfo mGameInfo);

    /**
     * 支付接口
     */
    void pay(Activity activity, GamePayInfo mGamePayInfo, String attach, GameInfo mGameInfo,
             String sign, OrderGenerateService.OrderGenerateListener OrderGenerateListener);

    /**
     * 切换账号
     */
    void logOut(Activity activity, LogOutService.GameLogoutListener gameLogoutListener, GameInfo mGameInfo);

    /**
     * 角色数据收集
     *
     * @param activity
     * @param mGameInfo
     * @param setGameInfo
     */
    void setGameInfo(Activity activity, GameInfo mGameInfo, SetGameInfoService.SetGameInfoListener setGameInfo);

    /**
     * 创建角色上报
     */
    void createRole(Activity activity, GameInfo mGameInfo, CreateRoleService.CreateRoleListener createRole);

    /**
     * 角色升级
     */
    void levelUpdate(Activity activity, GameInfo mGameInfo, LevelUpdateService.LevelUpdateListener levelUpdate);


    /**
     * 生命周期函数
     */
    void onPause(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onNewIntent(Intent intent);

    void onRestart(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestory(Activity activity);

    void onStart(Activity activity);

    void onCreate(Activity activity);

    /**
     * Takes no Activity, so an implementation needing one must use a stored activity;
     * BasePlatform's version does nothing.
     */
    void onBackPressed();

    void onConfigurationChanged();

    /**
     * 显示浮标
     */
    void showFloat(Activity activity);

    /**
     * 隐藏浮标
     */
    void hideWinFloat(Activity activity);

    /**
     * 显示浮标
     */
    void showWinFloat(Activity activity);

    /**
     * 拦截返回键
     *
     * @param activity
     * @param onKeyPress
     */
    void onBackKey(Activity activity, OnKeyPress onKeyPress);


    /**
     * These hooks take the Application instead of an Activity; BasePlatform's onAppCreate sets up
     * logging and crash handling here.
     */
    void onAppCreate(Application app);

    /**
     * Unlike onAppAttachBaseContext, this variant receives an Activity; BasePlatform leaves it
     * empty.
     */
    void attachBaseContext(Activity mActivity);

    void onAppAttachBaseContext(Context base, Application app);

    void onAppConfigurationChanged(Configuration newConfig, Application app);

    void onAppTerminate(Application app);

}
