package com.dralato.release.api;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 用SDK登录token换取用户id、session和账号名
 */
public class GetUidApi extends StringRequest {

    public String appId;
    public String platformId;
    public String token;

    @Override
    public String getUrl() {
        return Url.BASE_URL + Url.GETUID;
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", appId);
        paramsMap.put("platformId", platformId);
        paramsMap.put("token", token);
        return paramsMap;
    }
}
