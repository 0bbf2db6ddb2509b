/*
 * Request built by YYHttp.Get for a bare URL with no body; like PostRequest it forwards success
 * and failure to the YYNetCallBack, and skips both when the listener is null.
 */
package com.dralato.release.net.newnet;

import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;
import com.dralato.release.net.newnet.interfaces.YYNetCallBack;
import com.dralato.release.net.newnet.request.HttpRequest;

public class PostRequestCDN extends HttpRequest {

    private YYNetCallBack listener;

    public PostRequestCDN(String url, YYNetCallBack listener) {
        super(url);
        // A null data field is what separates this from PostRequest, which sets a UTF-8 body.
        data = null;
        this.listener = listener;
    }

    @Override
    public void onSucces(RResult rResult) {
        //外层的成功
        if (listener != null){
            listener.onSucces(rResult);
        }
    }

    @Override
    public void onFail(RError rError) {
        //里层的失败
        if (listener != null){
            listener.onFail(rError);
        }
    }
}
