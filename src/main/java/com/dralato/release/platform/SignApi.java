/*
 * GET request to the address Url.BASE_URL + Url.SIGN that carries seven order and role fields,
 * each filled through its setter before the request is sent.
 */
package com.dralato.release.platform;

import com.dralato.release.api.Url;
import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SignApi extends StringRequest {

    String appId;
    String platformId;
    String roleId;
    String money;
    String serverId;
    String cpOrderId;
    String uid;

    @Override
    public String getUrl() {
        return Url.BASE_URL + Url.SIGN;
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.GET;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so setter changes made before sending are included;
        // every key is present even when its field was never set and is still null.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", appId);
        paramsMap.put("platformId", platformId);
        paramsMap.put("roleId", roleId);
        paramsMap.put("money", money);
        paramsMap.put("serverId", serverId);
        paramsMap.put("cpOrderId", cpOrderId);
        paramsMap.put("uid", uid);
        return paramsMap;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
