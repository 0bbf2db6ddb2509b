/*
 * Static entry points that build a request object and hand it to the HTTPServer singleton to run,
 * with replies arriving on the YYNetCallBack. Post first turns its map into a form string through
 * handParam, while Get sends only the URL.
 */
package com.dralato.release.net.newnet;

import android.net.Uri;

import com.dralato.release.net.newnet.interfaces.YYNetCallBack;
import com.dralato.release.net.newnet.request.HTTPServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Post/Get请求入口，Post参数由map拼接成 key=value&key=value 形式（value 经 URL 编码）
 */
public class YYHttp {

    public static void Post(String url, Map<String, String> parammap, YYNetCallBack listener) {

        String p = handParam(parammap);
        HTTPServer.getInstance().doRequest(new PostRequest(url, p, listener));

    }

    public static void Get(String url, YYNetCallBack listener) {

        HTTPServer.getInstance().doRequest(new PostRequestCDN(url,listener));
    }

    /**
     * Joins the map as key=value pairs separated by & in the map's iteration order, URL-encoding
     * only values; a null or empty map yields "" and a null value yields "key=". For example
     * {"a":"x y"} becomes "a=x%20y".
     */
    private static String handParam(Map<String, String> parammap){
        String p = "";
        if (parammap != null && parammap.size() > 0) {
            Set<String> keys = parammap.keySet();
            Iterator<String> iterator = keys.iterator();
            List<String> list = new ArrayList<>();
            while (iterator.hasNext()) { // 遍历所有的key
                String key = iterator.next(); //获得Key
                String value = parammap.get(key); //通过Key得到value
                //拼接
                String s = key + "=" + (value == null ? "" : Uri.encode(value));
                //得到处理后的key,value数据集合
                list.add(s);
            }
            int size = list.size();
            //遍历拼接参数字符串
            for (String temp : list) {
                // Map keys are unique, so every joined pair is distinct and indexOf finds this
                // pair's own position; only the last pair gets no trailing &.
                int i = list.indexOf(temp);
                //如果不是最后一个加一个&符号
                if (i == size - 1) {
                    p = p + temp;
                } else {
                    p = p + temp + "&";
                }
            }
        }

        // Keys are not encoded, so this turns any + left in a key into %2B.
        return p.replace("+", "%2B");
    }

}
