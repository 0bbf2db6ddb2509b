package com.dralato.release.net.newnet.bean;

public class RError {

    /** 失败原因 **/
    public final String msg;

    public RError(String msg) {
        this.msg = msg;
    }
}
