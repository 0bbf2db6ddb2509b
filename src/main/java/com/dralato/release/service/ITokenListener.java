/*
 * Callback interface that delivers a token string through one listener method.
 */
package com.dralato.release.service;

public interface ITokenListener {
    void onGetTokenListener(String token);
}
