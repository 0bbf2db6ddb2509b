/*
 * Pairs a failure message with a numeric code, both fixed at construction.
 */
package com.dralato.release.net.newnet.bean;

public class RequestFailBean {

    private String msg;
    private int code;

    public RequestFailBean(String msg,int code){
        this.msg = msg;
        this.code = code;
    }

}
