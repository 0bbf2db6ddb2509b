/*
 * Plain holder for a channel account's identity and session data; TokenListener writes the token
 * into sessionId before handing the object to the login listener.
 */
package com.dralato.release.model;

@SuppressWarnings("ALL")
public class UserInfoModel {

    /**
     * 渠道账号id
     */
    public String id;
    /**
     * 渠道session或token
     */
    public String sessionId;
    /**
     * 账号名
     */
    public String userName;
    public String udtoken;
    public String appId;
    public String pid;

    @Override
    public String toString() {
        // Builds a debug string with every field in quotes; a null field prints as null.
        return "UserInfoModel{" +
                "id='" + id + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", userName='" + userName + '\'' +
                ", udtoken='" + udtoken + '\'' +
                ", appId='" + appId + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }
}
