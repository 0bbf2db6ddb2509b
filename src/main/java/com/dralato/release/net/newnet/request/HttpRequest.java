package com.dralato.release.net.newnet.request;

import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;

/**
 * 一次请求：data 为空时 GET，否则 POST
 */
public abstract class HttpRequest {

    protected String url;
    protected byte[] data;

    public HttpRequest(String url) {
        this.url = url;
    }

    public abstract void onSucces(RResult rResult);

    public abstract void onFail(RError rError);
}
