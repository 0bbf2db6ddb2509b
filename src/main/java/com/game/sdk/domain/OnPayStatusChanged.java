/*
 * Listener handed a PayResult, declared next to six int status codes numbered 0 to 5; as interface
 * fields they are public, static and final.
 */
package com.game.sdk.domain;

public interface OnPayStatusChanged {

	public static final int PAY_JUST_FINISHED = 0x0; // 支付刚完成
	public static final int PAY_SUCCESS = 0x1; // 支付成功
	public static final int PAY_FAIL = 0x2; // 支付失败
	public static final int PAY_CANCEL = 0x3; // 支付取消
	public static final int PAY_ERROR = 0x4; // 支付错误
	public static final int PAY_OTHER = 0x5; // 支付其他问题

	public void onPayStatusChanged(PayResult payResult);
}
