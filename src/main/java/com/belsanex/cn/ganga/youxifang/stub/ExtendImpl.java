package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IExtend;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.model.GameInfo;

public final class ExtendImpl implements IExtend {
	//角色信息缓存
        private GameInfo gameInfo;
        public static boolean isEnterServerCalled = false;

	@Override
	public void setRoleData(Context activity, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		// 角色信息缓存
		GameRoleInfo.update(roleId, roleName, roleLevel, zoneId, zoneName);
	}

	@Override
	public void setData(Context activity, String eventName, Object jsonString) {
		//角色信息缓存
		GameRoleInfo.parseJson(jsonString);
		//去掉空格，例如"enter Server"也能匹配
		String event = eventName.replace(" ", "");
		if (event.equalsIgnoreCase("createrole")) {
                        Log.e("sfwarning","createrole");
			if (gameInfo == null) {
				gameInfo = new GameInfo();
			}
			gameInfo.setRoleId(GameRoleInfo.getInstance().roleId);
			gameInfo.setRoleLevel(GameRoleInfo.getInstance().roleLevel);
			gameInfo.setRoleName(GameRoleInfo.getInstance().roleName);
			gameInfo.setServerId(GameRoleInfo.getInstance().zoneId);
			gameInfo.setZoneId(GameRoleInfo.getInstance().zoneId);
			gameInfo.setZoneName(GameRoleInfo.getInstance().zoneName);
			gameInfo.setVipLevel(GameRoleInfo.getInstance().vip);
			YYReleaseSDK.getInstance().createRole((Activity)activity, gameInfo, ActivityStubImpl.sdkCallback);
		}
		if (event.equalsIgnoreCase("enterServer")) {
                        isEnterServerCalled=true;
			if (gameInfo == null) {
				gameInfo = new GameInfo();
			}
			gameInfo.setRoleId(GameRoleInfo.getInstance().roleId);
			gameInfo.setRoleLevel(GameRoleInfo.getInstance().roleLevel);
			gameInfo.setRoleName(GameRoleInfo.getInstance().roleName);
			gameInfo.setServerId(GameRoleInfo.getInstance().zoneId);
			gameInfo.setZoneId(GameRoleInfo.getInstance().zoneId);
			gameInfo.setZoneName(GameRoleInfo.getInstance().zoneName);
			gameInfo.setVipLevel(GameRoleInfo.getInstance().vip);
			YYReleaseSDK.getInstance().setGameInfo((Activity)activity,gameInfo,true,ActivityStubImpl.sdkCallback);
		}
		if (event.equalsIgnoreCase("levelup")) {
                    
                        Log.e("sfwarning","levelup");
			if (gameInfo == null) {
				gameInfo = new GameInfo();
			}
			gameInfo.setRoleId(GameRoleInfo.getInstance().roleId);
			gameInfo.setRoleLevel(GameRoleInfo.getInstance().roleLevel);
			gameInfo.setRoleName(GameRoleInfo.getInstance().roleName);
			gameInfo.setServerId(GameRoleInfo.getInstance().zoneId);
			gameInfo.setZoneId(GameRoleInfo.getInstance().zoneId);
			gameInfo.setZoneName(GameRoleInfo.getInstance().zoneName);
			gameInfo.setVipLevel(GameRoleInfo.getInstance().vip);
			YYReleaseSDK.getInstance().levelUpdate((Activity)activity,gameInfo);
		}
	}

}
