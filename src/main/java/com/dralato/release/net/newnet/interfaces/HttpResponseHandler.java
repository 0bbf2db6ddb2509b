/*
 * Generic one-method callback that receives a response of type T.
 */
package com.dralato.release.net.newnet.interfaces;

public interface HttpResponseHandler<T> {
    void onResponse(T t);
}
