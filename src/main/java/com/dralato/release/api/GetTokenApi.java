package com.dralato.release.api;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class GetTokenApi extends StringRequest {

    public String appId;
    public String platformId;
    public String extend;

    @Override
    public String getUrl() {
        return Url.BASE_URL + Url.TOKEN;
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
        paramsMap.put("extend", extend);
        return paramsMap;
    }
}
