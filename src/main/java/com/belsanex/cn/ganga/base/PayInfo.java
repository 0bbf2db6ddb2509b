package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayInfo {
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
	/** 单价，分 */
	public int unitPrice;
	public int defaultCount;
	public String itemName;
	public String callbackUrl;
	public String callbackInfo;
}
