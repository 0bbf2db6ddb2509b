package com.game.sdk.domain;

/**
 * 支付结果，resultCode 取 OnPayStatusChanged.PAY_* 的值
 */
public class PayResult {
	private int resultCode;
	private String order;

	public PayResult(int resultCode) {
		this.resultCode = resultCode;
	}

	public PayResult(int resultCode, String order) {
		this.resultCode = resultCode;
		this.order = order;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getOrder() {
		return order;
	}
}
