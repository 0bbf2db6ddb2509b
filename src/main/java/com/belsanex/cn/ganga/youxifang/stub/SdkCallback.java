package com.belsanex.cn.ganga.youxifang.stub;

import android.util.Log;

import com.belsanex.cn.ganga.base.ComReq;
import com.belsanex.cn.ganga.base.IPW;
import com.dralato.release.ICallback;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.UserInfoModel;

final class SdkCallback implements ICallback {

	@Override
	public void initSuccess() {
                if(ActivityStubImpl.isInitListenerPresent(ActivityStubImpl.currentActivity)){   
                    if(InitListenerFactory.getInitListener()!=null)  
                    InitListenerFactory.getInitListener().onResponse("success","");
                }            
                Log.e(ActivityStubImpl.logTag,"init success");          
	}

	@Override
	public void onError(int code, String info) {            
                 if (code == 1) {
                       if(ActivityStubImpl.isInitListenerPresent(ActivityStubImpl.currentActivity)){ 
                            if(InitListenerFactory.getInitListener()!=null)  
                            InitListenerFactory.getInitListener().onResponse("fail","");
                       }					
                       Log.e(ActivityStubImpl.logTag, "init failed");
                 }
                 if (code == 2) {                  
        		YYUserManager.loginListener.onLoginFailed(info, "login failed");
                        Log.e(ActivityStubImpl.logTag, "login failed "+ info);
                 }
                 if (code == 3) {
                         if (ChargerImpl.payInfo.payCallback != null) {
				ChargerImpl.payInfo.payCallback.onFailed("pay failed");
			}	
                         Log.e(ActivityStubImpl.logTag, "pay failed "+ info);
                 }
                 if (code == 4) {
                         Log.e(ActivityStubImpl.logTag, "createrole failed");
                 }
                 if (code == 5) {
                         Log.e(ActivityStubImpl.logTag, "enterServer failed");
                 }  
                 if (code == 6) {
                         Log.e(ActivityStubImpl.logTag, "destroy failed");
                 }
	}

	@Override
	public void loginSuccess(UserInfoModel userInfo) {       
                
		// 向服务器请求uid
		ComReq request = new ComReq();
		IPW body = new IPW();
		Log.e("sfwarning","getuid ");
		body.writeUTF8WithLength(userInfo.sessionId, 2);
		body.writeUTF8WithLength(userInfo.pid,2);

		request.request(ActivityStubImpl.currentActivity, body, ActivityStubImpl.getUidRequestId, ActivityStubImpl.getUidRequestType, 
				new GetUidResponseListener(userInfo.sessionId, userInfo.userName));	
	}

	@Override
	public void logoutSuccess() {
                YYReleaseSDK.getInstance().hideWinFloat(ActivityStubImpl.currentActivity); 
		YYUserManager.loginListener.onLogout("logout");
                Log.e(ActivityStubImpl.logTag,"logout success");
	}

	@Override
	public void paySuccess(String s) { 
                if (ChargerImpl.payInfo.payCallback != null) {
			ChargerImpl.payInfo.payCallback.onSuccess("pay success orderId="+s);
		}
		Log.e(ActivityStubImpl.logTag, "pay success orderId="+s);
	}

	@Override
	public void setGameInfoSuccess(String s) {
		Log.e(ActivityStubImpl.logTag,"enterServer success!!!"+s);		
	}

	@Override
	public void createRoleSuccess() {
                Log.e(ActivityStubImpl.logTag, "createrole success     isenterServer =:"+ExtendImpl.isEnterServerCalled);
                if(!ExtendImpl.isEnterServerCalled){
                    Log.e(ActivityStubImpl.logTag,"游戏创建角色后没有调用enterServer接口走这里");
                    if (ActivityStubImpl.gameInfo == null) {
			ActivityStubImpl.gameInfo = new GameInfo();
                    }
			ActivityStubImpl.gameInfo.setRoleId(GameRoleInfo.getInstance().roleId);
			ActivityStubImpl.gameInfo.setRoleLevel(GameRoleInfo.getInstance().roleLevel);
			ActivityStubImpl.gameInfo.setRoleName(GameRoleInfo.getInstance().roleName);
			ActivityStubImpl.gameInfo.setServerId(GameRoleInfo.getInstance().zoneId);
			ActivityStubImpl.gameInfo.setZoneId(GameRoleInfo.getInstance().zoneId);
			ActivityStubImpl.gameInfo.setZoneName(GameRoleInfo.getInstance().zoneName);
			ActivityStubImpl.gameInfo.setVipLevel(GameRoleInfo.getInstance().vip);
			YYReleaseSDK.getInstance().setGameInfo(ActivityStubImpl.currentActivity,ActivityStubImpl.gameInfo,true,ActivityStubImpl.sdkCallback);
                }
	}

	@Override
	public void exitSuccess() {
	}
}
