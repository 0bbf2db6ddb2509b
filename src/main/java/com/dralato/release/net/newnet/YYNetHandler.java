/*
 * Private helper that sends a POST with an empty URL and an empty map through YYHttp.Post; both
 * callback bodies are empty, so any reply is dropped.
 */
package com.dralato.release.net.newnet;

import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;
import com.dralato.release.net.newnet.interfaces.NetCB;
import com.dralato.release.net.newnet.interfaces.YYNetCallBack;

import java.util.HashMap;

public class YYNetHandler {

    private static void test(final NetCB<RResult> cb){
        HashMap<String ,String> map = new HashMap<>();
        YYHttp.Post("",map, new YYNetCallBack() {
            @Override
            public void onSucces(RResult rResult) {

            }

            @Override
            public void onFail(RError rError) {

            }
        });
    }
}
