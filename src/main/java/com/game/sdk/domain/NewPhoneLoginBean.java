/*
 * Parses a phone-login response into a code, a message and an optional NewPhoneLoginData holding a
 * phone token and a list of user names. The String overload builds a JSONObject and hands it to
 * the JSONObject overload; empty or unparseable text gives null. When a data object exists, the
 * userNames array is copied element by element into a new ArrayList.
 */
package com.game.sdk.domain;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPhoneLoginBean implements Serializable{

    private int code;
    private String message;
    private NewPhoneLoginData data;

    /**
     * Null or empty input, or text that fails to parse, returns null; the JSONException is only
     * printed.
     */
    public static NewPhoneLoginBean parseJson(String s) {
        NewPhoneLoginBean phoneLoginBean = null;
        if(!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                phoneLoginBean = parseJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return phoneLoginBean;

    }

    public static NewPhoneLoginBean parseJson(JSONObject jsonObject) {
        NewPhoneLoginBean bean = null;
        if(jsonObject == null) return null;
        // A missing code reads as 0 and a missing message as an empty string through the opt
        // getters.
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        bean = new NewPhoneLoginBean(code,message);
        JSONObject data = jsonObject.optJSONObject("data");
        if(data != null){
            String phoneToken = data.optString("phoneToken");
            // optJSONArray gives null if userNames is missing or not an array; count is then 0,
            // leaving the list empty rather than null.
            JSONArray userNames = data.optJSONArray("userNames");
            ArrayList<String> userNameList = new ArrayList<>();
            int count = userNames == null ? 0 : userNames.length();
            if(count > 0){
                for (int i = 0; i < count; i++) {
                    // optString turns non-string entries such as numbers into their text form.
                    String user = userNames.optString(i);
                    userNameList.add(user);
                }
            }
            // data is set only here, so a response with no data object leaves getData() null; for
            // example {"data":{"phoneToken":"t"}} gives usernames [] and phoneToken t.
            bean.setData(new NewPhoneLoginData(userNameList,phoneToken));
        }
        return bean;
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

    public NewPhoneLoginData getData() {
        return data;
    }

    public void setData(NewPhoneLoginData data) {
        this.data = data;
    }

    /**
     * Only constructor; data starts null until setData.
     */
    public NewPhoneLoginBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Stores the passed list itself, so later changes to that list show through getUsernames.
     */
    public static  class NewPhoneLoginData implements Serializable {
        private ArrayList<String> usernames;
        private String phoneToken;

        public NewPhoneLoginData(ArrayList<String> usernames, String phoneToken) {
            this.usernames = usernames;
            this.phoneToken = phoneToken;
        }

        public String getPhoneToken() {
            return phoneToken;
        }

        public void setPhoneToken(String phoneToken) {
            this.phoneToken = phoneToken;
        }

        public ArrayList<String> getUsernames() {
            return usernames;
        }

        public void setUsernames(ArrayList<String> usernames) {
            this.usernames = usernames;
        }


        @Override
        public String toString() {
            return "NewPhoneLoginData{" +
                    "usernames=" + usernames +
                    ", phoneToken='" + phoneToken + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints phoneToken in plain text; data appears as null when absent.
        String dataString =  data == null?"null":data.toString();
        return "NewPhoneLoginBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + dataString +
                '}';
    }
}
