/*
 * Abstract handler receiving a code with a message on success, or with an error text on failure.
 */
package com.dralato.release.net.newnet.request;

public abstract class HTTPRequestHandler {

    public abstract void onSuccess(int code, String message);

    public abstract void onFailure(int code, String errorMessage);
}
