package com.dralato.release.net.newnet.bean;

public class RResult {

    /** 响应内容 **/
    public final String body;

    public RResult(String body) {
        this.body = body;
    }
}
