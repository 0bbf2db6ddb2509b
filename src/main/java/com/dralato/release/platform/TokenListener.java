/*
 * Bridges token retrieval to login: once BasePlatform.getToken delivers a token, it is stored in
 * the user model and that model is reported as a successful login.
 */
package com.dralato.release.platform;

import android.util.Log;

import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.ITokenListener;
import com.dralato.release.service.LoginService;

public class TokenListener implements ITokenListener {

    private LoginService.GameLoginListener gameLoginListener;
    private UserInfoModel userInfoModel;

    public TokenListener(UserInfoModel userInfoModel, LoginService.GameLoginListener gameLoginListener) {
        this.userInfoModel = userInfoModel;
        this.gameLoginListener = gameLoginListener;
    }

    @Override
    public void onGetTokenListener(String token) {

        // Writes into the same model passed at construction, so the caller's object also sees the
        // token.
        userInfoModel.sessionId = token;
        Log.e("TokenListener Token", "token received");
        gameLoginListener.LoginSuccess(userInfoModel);
    }
}
