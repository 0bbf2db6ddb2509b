package com.dralato.release;

import com.dralato.release.model.UserInfoModel;

/**
 * 回调给游戏方的结果。onError 的 code: 1 初始化, 2 登录, 3 支付, 4 创建角色, 5 进入服务器, 6 销毁, 8 支付刚完成
 */
public interface ICallback {

	void initSuccess();

	void onError(int code, String info);

	void loginSuccess(UserInfoModel userInfo);

	void logoutSuccess();

	void paySuccess(String orderId);

	void setGameInfoSuccess(String info);

	void createRoleSuccess();

	void exitSuccess();
}
