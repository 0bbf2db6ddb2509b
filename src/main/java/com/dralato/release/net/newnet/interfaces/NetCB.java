/*
 * Callback pair: onSuc gets a typed result, onFail a RequestFailBean.
 */
package com.dralato.release.net.newnet.interfaces;

import com.dralato.release.net.newnet.bean.RequestFailBean;

public interface NetCB<T> {

    void onSuc(T t);

    void onFail(RequestFailBean bean);

}
