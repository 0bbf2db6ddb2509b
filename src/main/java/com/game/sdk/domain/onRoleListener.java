package com.game.sdk.domain;

/**
 * 提交角色信息的结果回调
 */
public interface onRoleListener {

	public void onSuccess(RolecallBack rolecallBack);

	public void onError(RolecallBack rolecallBack);
}
