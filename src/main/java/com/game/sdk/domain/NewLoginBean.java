/*
 * Turns a login response JSON into a bean holding a status code, a message and an optional
 * NewLoginData with two tokens, the game user fields and two status flags. The String overload
 * parses text and delegates to the JSONObject overload. That overload reads code and message first
 * and builds the data part only when a "data" object is present. Unparseable text yields null,
 * while a parseable but partial object yields a bean whose missing values come from the opt
 * getters' defaults.
 */
package com.game.sdk.domain;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginBean implements Serializable {


    private int code;
    private String message;
    private NewLoginData data;

    /**
     * Returns null for null or empty text and for text that is not a valid JSON object; the
     * JSONException is only printed, so callers must check for null.
     */
    public static NewLoginBean parseJson(String s) {
        NewLoginBean loginBean = null;
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                loginBean = parseJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return loginBean;

    }

    public static NewLoginBean parseJson(JSONObject jsonObject) {
        NewLoginBean bean = null;
        // A null object gives null rather than an empty bean.
        if(jsonObject == null) return null;
        // optInt gives 0 when code is missing or not numeric, and optString gives an empty string
        // when message is missing, so a bare {} parses as code 0 with an empty message.
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        bean = new NewLoginBean(code, message);
        // optJSONObject returns null when data is absent, JSON null or not an object; getData()
        // then stays null.
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            NewLoginData loginData = new NewLoginData();
            // Missing string keys become empty strings, not null.
            String token = data.optString("token");
            String cpToken = data.optString("cpToken");
            String gameUserName = data.optString("gameUsername");
            String gameUserId = data.optString("gameUserid");
            /**
             * 1表示第一次登录
             * 0表示已登录过
             */
            int closeStatus = data.optInt("closeStatus",1);
            /**
             *  0不弹框
             *  1弹新手监护说明
             *  2统计用户弹出公告
             */

            int popupStatus = data.optInt("popupStatus",0);

            // With the defaults above, a data object lacking both flags gives closeStatus 1 and
            // popupStatus 0.
            loginData.setToken(token);
            loginData.setCpToken(cpToken);
            loginData.setGameUsername(gameUserName);
            loginData.setGameUserid(gameUserId);
            loginData.setCloseStatus(closeStatus);
            loginData.setPopupStatus(popupStatus);

            bean.setData(loginData);
        }
        return bean;


    }

    /**
     * Leaves data null; parseJson sets it afterwards only when the response has a data object.
     */
    public NewLoginBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public NewLoginBean(int code, String message, NewLoginData data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }



    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NewLoginData getData() {
        return data;
    }

    public void setData(NewLoginData data) {
        this.data = data;
    }

    /**
     * Mutable payload filled field by field through setters; when built directly, the strings
     * start null and both ints start at 0.
     */
    public static class NewLoginData implements Serializable {
        private String token;
        private String cpToken;
        private String gameUsername;
        private String gameUserid;
        private int closeStatus;
        private int popupStatus;


        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCpToken() {
            return cpToken;
        }

        public void setCpToken(String cpToken) {
            this.cpToken = cpToken;
        }

        public String getGameUsername() {
            return gameUsername;
        }

        public void setGameUsername(String gameUsername) {
            this.gameUsername = gameUsername;
        }

        public String getGameUserid() {
            return gameUserid;
        }

        public void setGameUserid(String gameUserid) {
            this.gameUserid = gameUserid;
        }


        public int getCloseStatus() {
            return closeStatus;
        }

        public void setCloseStatus(int closeStatus) {
            this.closeStatus = closeStatus;
        }

        public int getPopupStatus() {
            return popupStatus;
        }

        public void setPopupStatus(int popupStatus) {
            this.popupStatus = popupStatus;
        }

        @Override
        public String toString() {
            return "NewLoginData{" +
                    "token='" + token + '\'' +
                    ", cpToken='" + cpToken + '\'' +
                    ", gameUsername='" + gameUsername + '\'' +
                    ", gameUserid='" + gameUserid + '\'' +
                    ", closeStatus=" + closeStatus +
                    ", popupStatus=" + popupStatus +
                    '}';
        }
    }

    @Override
    public String toString() {
        // data is rendered as the text null when absent; both tokens appear in plain text in the
        // output.
        String dataString =  data == null?"null":data.toString();
        return "NewLoginBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + dataString +
                '}';
    }
}
