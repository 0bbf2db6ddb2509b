package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.youxifang.config.ConfigLoader;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.model.GamePayInfo;

final class PayResponseListener implements IHttpListener {
	private final SFOrder order;
	private final String money;
        private ChargerImpl charger;

	PayResponseListener(ChargerImpl charger,SFOrder order, String money) {
		this.charger = charger;
                this.order = order;
		this.money = money;
	}

	@Override
	public void response(boolean result, IPR body,
				String error) {
		if (result) {
			int state = body.readU8();
			if (state == 0) {
				String sign = body.readUTF8AsStringWithLength(2);
                                GamePayInfo info = new GamePayInfo();
                                info.setExtInfo(order.orderId);
                                info.setMoney(money);
                                info.setNotifyUrl(ConfigLoader.getInstance().callbackUrl);// 这里是服务器回调URL地址
                                info.setCpOrderId(order.orderId);
                                info.setProductCount(ChargerImpl.payInfo.defaultCount);
                                info.setProductId("001");
                                info.setProductName(ChargerImpl.payInfo.itemName);// 商品名称
                                info.setSign(sign);
				YYReleaseSDK.getInstance().doPay((Activity)charger.context,charger.gameInfo, info,ActivityStubImpl.sdkCallback);
			} else {
                                if (ChargerImpl.payInfo.payCallback != null) {
                                       ChargerImpl.payInfo.payCallback.onFailed("payment getsign failed state= "+state);
				    }
				Log.e("sfwarning","payment getsign failed state="+state);
			}
		} else {
                    if (ChargerImpl.payInfo.payCallback != null) {
			ChargerImpl.payInfo.payCallback.onFailed("payment getchunck failed result="+result);
		    }
		    Log.e("sfwarning","payment getchunck failed resul=t"+result);
		}
	}
}
