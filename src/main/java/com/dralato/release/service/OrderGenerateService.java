package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.platform.Iplatform;

/**
 * 下单：以游戏订单号调起平台支付，支付结果由 YYReleaseSDK.doPay 设置的支付状态监听回调
 */
public class OrderGenerateService {
    private Activity mActivity;
    private Iplatform iplatform;

    public OrderGenerateService(Activity activity, Iplatform iplateform) {
        mActivity = activity;
        iplatform = iplateform;
    }

    public void dopay(GameInfo gameInfo, GamePayInfo gamePayInfo, ICallback callback) {
        iplatform.pay(mActivity, gamePayInfo, gamePayInfo.getCpOrderId(), gameInfo, gamePayInfo.getSign(), null);
    }

    public interface OrderGenerateListener {
    }
}
