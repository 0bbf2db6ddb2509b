/*
 * Outcome callback for PostRequest and PostRequestCDN: RResult on success, RError on failure.
 */
package com.dralato.release.net.newnet.interfaces;

import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;

public interface YYNetCallBack {

    void onSucces(RResult rResult);

    void onFail(RError rError);
}
