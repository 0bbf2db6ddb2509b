package com.belsanex.cn.ganga.youxifang.stub;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

//角色信息缓存类，类中创建了一个实例
public final class GameRoleInfo {
	private static GameRoleInfo instance = null;
	String roleId = "0";
	String roleName = "001";
	String roleLevel = "0";
	String zoneId = "0";
	String zoneName = "001";
	String vip;
	
	public static void update(String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		if (instance == null) {
			instance = new GameRoleInfo();
		}
		instance.roleId = roleId;
		instance.roleName = roleName;
		instance.roleLevel = roleLevel;
		instance.zoneId = zoneId;
		instance.zoneName = zoneName;
	}
	
	public static void parseJson(Object jsonString) {
		if (instance == null) {
			instance = new GameRoleInfo();
		}
		// 解析json赋值给instance对象
		try {
			JSONObject jsonObject = new JSONObject((String)jsonString);
			if(jsonObject.has("roleId")){
				instance.roleId = jsonObject.getString("roleId");
			}
			if(jsonObject.has("roleName")){
				instance.roleName = jsonObject.getString("roleName");
			}
			if(jsonObject.has("roleLevel")){
				instance.roleLevel = jsonObject.getString("roleLevel");
			}
			if(jsonObject.has("zoneId")){
				instance.zoneId = jsonObject.getString("zoneId");
			}
			if(jsonObject.has("zoneName")){
				instance.zoneName = jsonObject.getString("zoneName");
			}
                        if(jsonObject.has("roleCTime")){
				jsonObject.getString("roleCTime");
			}			
			if(jsonObject.has("roleLevelMTime")){
				jsonObject.getString("roleLevelMTime");
			}
			if(jsonObject.has("vip")){
				instance.vip = jsonObject.getString("vip");
			}
			if(jsonObject.has("balance")){
				jsonObject.getString("balance");
			}
			if(jsonObject.has("partyName")){
				jsonObject.getString("partyName");
			}
		} catch (JSONException e) {
			Log.e("sfwarning", "gameInfo_error");
			e.printStackTrace();
		}
	}

	public static GameRoleInfo getInstance() {
		if (instance == null) {
			instance = new GameRoleInfo();
		}
		return instance;
	}

	private GameRoleInfo() {		
		String.valueOf(System.currentTimeMillis()/1000L);
		String.valueOf(System.currentTimeMillis()/1000L);
	}
}
