/*
 * Records analytics events as JSON objects and queues them for a later batch upload. Events are
 * added to an in-memory JSONArray, and the whole array is rewritten to SharedPreferences after
 * each event. Native events are built from a module code and an event code, and an optional value
 * is stored under a field name looked up by module*100+event. H5 events arrive as a ready JSON
 * string. Both kinds get shared game and device fields before they are queued. upload sends the
 * stored string in a background task, clears the preferences and drops the cached array, so the
 * next add starts from an empty store.
 */
package com.game.sdk.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.game.sdk.SDKAppService;
import com.game.sdk.bean.BaseBean;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.NetworkImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 数据收集类
 */
public class CollectData {
    /**
     * Created on the first getInstance call; the private constructor fills eventKey at that point.
     */
    private static CollectData instance;
    /**
     * Pending events. It is null until the first add, and null again after upload, so add knows to
     * load it from preferences.
     */
    private JSONArray mOriginPoint;
    /**
     * Maps module*100+event to the JSON field name that collect uses for its value; an empty name
     * means the value is not recorded.
     */
    private SparseArray<String> eventKey = new SparseArray<String>(20);

    /**
     * Module codes are four digits and the event codes shown stay below 100, so module*100+event
     * is unique per pair; for example, LOGIN 1001 with LOGIN_PHONE_LOGIN 3 gives 100103.
     */
    public static final int FLOAT = 1000;

    public static final int FLOAT_CLICK = 1;

    public static final int LOGIN = 1001;

    public static final int LOGIN_USER_LOGIN = 1;

    public static final int REGISTER = 1002;

    public static final int REGISTER_PAGE = 1;

    public static final int REGISTER_PROTOCOL = 3;

    public static final int REGISTER_CLICK_REGISTER = 4;

    public static final int FIND_PASSWORD = 1003;

    public static final int FIND_PASSWORD_PAGE = 1;

    public static final int FIND_PASSWORD_FORGET_PASSWORD = 2;

    public static final int FIND_PASSWORD_FORGET_ACCOUNT = 3;

    public static final int FIND_PASSWORD_FORGET_PASSWDACC = 4;

    public static final int FIND_PASSWORD_NEXT_STEP = 5;

    public static final int FIND_PASSWORD_PHONE_FIND = 6;

    public static final int FIND_PASSWORD_SMS = 7;

    public static final int LOGIN_PHONE_LOGIN = 3;

    public static final int LOGIN_GET_SMS = 5;

    public static final int LOGIN_GET_VOICE = 6;

    public static final int LOGIN_ACCEPT_VOICE = 7;

    public static final int FIND_PASSWORD_ENTER = 8;

    /**
     * Used both as the SharedPreferences file name and as the key of the stored array string.
     */
    private static final String KEY = "buried_point";

    private CollectData() {
        init();
    }

    public static CollectData getInstance() {
        if (instance == null) {
            instance = new CollectData();
        }
        return instance;
    }

    /**
     * 收集数据
     *
     * @param context
     * @param module   Int format  模块
     * @param event    Int format  事件
     * @param value    Varchar format 数据
     */
    public void collect(Context context, int module, int event, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module", module);
            jsonObject.put("event", event);
            // SparseArray returns null for an unregistered pair, and registered pairs may map to
            // "". Either way no value field is written; for example, REGISTER_PAGE gives 100201,
            // which maps to "". putOpt also skips a null value.
            if (!TextUtils.isEmpty(getKey(module * 100 + event))) {
                jsonObject.putOpt(getKey(module * 100 + event), value);
            }
            // false adds sendTime and tag here. A value stored under "username" is kept, because
            // addPublicParams only fills username when it is absent.
            addPublicParams(context, jsonObject, false);
            add(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * H5 埋点
     *
     * @param context
     * @param jsonStr
     */
    public void collect(Context context, String jsonStr) {
        try {
            // jsonStr must be a JSON object string. If it does not parse, the exception is caught
            // and the event is not queued.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // true keeps the page's own sendTime and tag instead of adding them.
            addPublicParams(context, jsonObject, true);
            add(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void add(Context context, JSONObject data) {
        if (mOriginPoint == null) {
            SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
            String buriedPoint = sp.getString(KEY, "");
            try {
                // An empty preference string means nothing is pending, so a fresh array is used.
                mOriginPoint = TextUtils.isEmpty(buriedPoint) ? new JSONArray() : new JSONArray(buriedPoint);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mOriginPoint.put(data);
        // The full array is persisted after every event so that queued events stay in preferences
        // until upload.
        store(context);
    }

    private void store(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putString(KEY, mOriginPoint.toString());
        spEditor.apply();
    }

    /**
     * Takes a snapshot of the stored string before clearing, so the task gets the events queued up
     * to this call.
     */
    public void upload(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        String data = sp.getString(KEY, "");
        // If nothing is stored, data is "". That does not parse as a JSONArray, so the request
        // body is sent without a dataList.
        new UploadTask().execute(data);
        sp.edit().clear().apply();
        // This forces the next add to reload from the now-cleared preferences instead of reusing
        // the uploaded events.
        mOriginPoint = null;//置空
    }

    private void addPublicParams(Context context, JSONObject jsonObject, boolean isH5) throws JSONException {
        if (!isH5) {
            // Seconds since the epoch, by integer division; for example, 12345 ms becomes 12.
            jsonObject.put("sendTime", System.currentTimeMillis() / 1000);//发送时间
            jsonObject.put("tag", "click");//标签
        }
        if (!jsonObject.has("username") && SDKAppService.yxfUserInfo != null) {
            jsonObject.put("username", SDKAppService.yxfUserInfo.username);//帐号
        }
        // put replaces existing keys, so these device fields override same-named fields in an H5
        // payload.
        jsonObject.put("sdkPlatform", "1");//sdk平台
        jsonObject.put("gameId", SDKAppService.gameid);//游戏id
        jsonObject.put("imei", SDKAppService.dm.getImeil());//设备号
        jsonObject.put("netEnv", NetworkImpl.getNetType(context));//网络环境
        jsonObject.put("phoneSupplier", Build.BRAND);//手机供应商
        jsonObject.put("phoneModel", Build.MODEL);//手机型号
        jsonObject.put("phoneOS", "android");
        jsonObject.put("phoneOSVer", Build.VERSION.RELEASE);//手机OS版本
    }

    /**
     * Wraps the stored array string as {"dataList": [...]} and passes it to
     * GetDataImpl.collectBuriedPoint on a background thread.
     */
    static class UploadTask extends AsyncTask<String, Void, BaseBean> {

        @Override
        protected BaseBean doInBackground(String... strings) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray(strings[0]);
                jsonObject.put("dataList", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return GetDataImpl.collectBuriedPoint(jsonObject.toString());
        }
    }

    private void init() {
        // Float clicks record only their module and event codes.
        eventKey.put(CollectData.FLOAT * 100 + CollectData.FLOAT_CLICK, "");
        // 登陆
        eventKey.put(CollectData.LOGIN * 100 + CollectData.LOGIN_USER_LOGIN, "username");//用户名密码登录
        eventKey.put(CollectData.LOGIN * 100 + CollectData.LOGIN_PHONE_LOGIN, "phoneNumber");//手机号登录
        eventKey.put(CollectData.LOGIN * 100 + CollectData.LOGIN_GET_SMS, "phoneNumber");//获取验证码
        eventKey.put(CollectData.LOGIN * 100 + CollectData.LOGIN_GET_VOICE, "phoneNumber");//语音验证码
        eventKey.put(CollectData.LOGIN * 100 + CollectData.LOGIN_ACCEPT_VOICE, "phoneNumber");//是否接听电话
        // 注册
        eventKey.put(CollectData.REGISTER * 100 + CollectData.REGISTER_PAGE, "");//注册页面
        eventKey.put(CollectData.REGISTER * 100 + CollectData.REGISTER_PROTOCOL, "");//注册协议
        eventKey.put(CollectData.REGISTER * 100 + CollectData.REGISTER_CLICK_REGISTER, "username");//点击注册
        // 忘记密码
        eventKey.put(CollectData.FIND_PASSWORD * 100 + CollectData.FIND_PASSWORD_PAGE, "");//忘记密码页面
        eventKey.put(CollectData.FIND_PASSWORD * 100 + CollectData.FIND_PASSWORD_FORGET_PASSWORD, "");//忘记密码
        eventKey.put(CollectData.FIND_PASSWORD * 100 + CollectData.FIND_PASSWORD_FORGET_ACCOUNT, "");//忘记账号
        eventKey.put(CollectData.FIND_PASSWORD * 100 + CollectData.FIND_PASSWORD_FORGET_PASSWDACC, "");//忘记密码-填写账号页面
        eventKey.put(CollectData.FIND_PASSWORD * 100 + CollectData.FIND_PASSWORD_NEXT_STEP, "username");//下一步
        // The phone-recovery step records its value as bindingState rather than a phone number.
        eventKey.put(CollectData.FIND_PASSWORD * 100 + CollectData.FIND_PASSWORD_PHONE_FIND, "bindingState");//手机找回
        eventKey.put(CollectData.FIND_PASSWORD * 100 + CollectData.FIND_PASSWORD_SMS, "phoneNumber");//获取验证码
        eventKey.put(CollectData.FIND_PASSWORD * 100 + CollectData.FIND_PASSWORD_ENTER, "username");//确定
    }

    /**
     * Returns null for keys that init did not register.
     */
    private String getKey(int key) {
        return eventKey.get(key);
    }
}
