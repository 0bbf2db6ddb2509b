package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.protocol.PayRequest;

/**
 * 向渠道服务器下单(PayRequest，应答 292: u8 code, str 订单号)
 */
public abstract class Charger implements ICharger {
	static final int ORDER_RESPONSE = 292;

	protected void createOrder(Context context, final PayInfo payInfo, final DoAfter after, Object extra) {
		PayRequest request = new PayRequest(payInfo, payInfo.itemName,
				String.valueOf(System.currentTimeMillis() / 1000));
		new ComReq().send(context, request, ORDER_RESPONSE, new IHttpListener() {
			@Override
			public void response(boolean result, IPR body, String error) {
				if (!result) {
					after.afterFailed(error, null);
				} else if (body.readU8() != 0) {
					after.afterFailed("create order failed", null);
				} else {
					SFOrder order = new SFOrder();
					order.orderId = body.readUTF8AsStringWithLength(2);
					if (payInfo.payCallback != null) {
						payInfo.payCallback.onOderNo(order.orderId);
					}
					after.afterSuccess(order);
				}
			}
		});
	}
}
