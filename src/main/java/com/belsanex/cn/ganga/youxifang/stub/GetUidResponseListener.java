package com.belsanex.cn.ganga.youxifang.stub;

import android.util.Log;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base64.Base64;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class GetUidResponseListener implements IHttpListener {
	private final String sessionId;
	private final String userName;
		
	GetUidResponseListener(String sessionId, String userName) {
		this.sessionId = sessionId;
		this.userName = userName;
	}

	@Override
	public void response(boolean result, IPR body,
			String error) {
		if (result) {
			int state = body.readU8();
			if (state == 0) {
				String uid = body.readUTF8AsStringWithLength(2);
				String secToken = Base64.encodeBase64URLSafeString(sessionId.getBytes())+"_V109";
				SFOnlineUser sfUser = ISFOnlineUserHoloder.createUser(ActivityStubImpl.currentActivity, uid, userName,
						secToken);
				YYUserManager.loginListener.onLoginSuccess(sfUser,"chunk login success");											
			} else {
				YYUserManager.loginListener.onLoginFailed("chunck login getuid failed", "state=" + state);		
				Log.e("sfwarning","chunck login failed state="+state);
			}
		} else {
		        YYUserManager.loginListener.onLoginFailed("chunck login chunck failed", "result=" + result);
                        Log.e("sfwarning","chunck login failed result="+result);
		}
	}
}
