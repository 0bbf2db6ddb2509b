package com.dralato.release.platform.yxf;

import android.app.Activity;
import android.widget.Toast;

import com.dralato.release.api.GetUidApi;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonResponse;
import com.dralato.release.net.NetTask;
import com.dralato.release.platform.SignApi;
import com.dralato.release.service.LoginService;
import com.dralato.release.util.SDKLog;
import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.PayResult;

import org.json.JSONObject;

/**
 * 与发行服务器的交互：登录 token 换 uid，支付签名
 */
public class NetHandle {

    private static final String TAG = "NetHandle";

    public static void getuid(final String appId, final String pid, final String token,
                              final LoginService.GameLoginListener gameLoginListener) {
        GetUidApi api = new GetUidApi();
        api.appId = appId;
        api.platformId = pid;
        api.token = token;
        api.setResponse(new JsonResponse() {
            @Override
            public void requestSuccess(JSONObject jsonObj) {
                if (jsonObj.optInt("code") != 0) {
                    requestFail(jsonObj.optString("msg"));
                    return;
                }
                UserInfoModel userInfoModel = new UserInfoModel();
                userInfoModel.id = jsonObj.optString("uid");
                userInfoModel.sessionId = jsonObj.optString("sessionId");
                userInfoModel.userName = jsonObj.optString("userName");
                userInfoModel.udtoken = token;
                userInfoModel.appId = appId;
                userInfoModel.pid = pid;
                gameLoginListener.LoginSuccess(userInfoModel);
            }

            @Override
            public void requestFail(String error) {
                SDKLog.e(TAG, "getuid fail " + error);
                gameLoginListener.LoginFail(error);
            }
        });
        new NetTask().execute(api);
    }

    public static void checkSign(final Activity activity, String appId, String pid, String roleId, String money,
                                 String serverId, final String cpOrderId, String uid, final OnGetSign onGetSign) {
        SignApi api = new SignApi();
        api.setAppId(appId);
        api.setPlatformId(pid);
        api.setRoleId(roleId);
        api.setMoney(money);
        api.setServerId(serverId);
        api.setCpOrderId(cpOrderId);
        api.setUid(uid);
        api.setResponse(new JsonResponse() {
            @Override
            public void requestSuccess(JSONObject jsonObj) {
                if (jsonObj.optInt("code") != 0) {
                    requestFail(jsonObj.optString("msg"));
                    return;
                }
                onGetSign.get(jsonObj.optString("sign"));
            }

            @Override
            public void requestFail(String error) {
                SDKLog.e(TAG, "checkSign fail " + error);
                Toast.makeText(activity, "获取支付签名失败", Toast.LENGTH_SHORT).show();
                if (GameSDKApi.sOnPayStatusChanged != null) {
                    GameSDKApi.sOnPayStatusChanged.onPayStatusChanged(new PayResult(4, cpOrderId));
                }
            }
        });
        new NetTask().execute(api);
    }
}
