package com.dralato.release.model;

/**
 * 游戏支付订单信息，money 以分为单位
 */
public class GamePayInfo {
	private String extInfo;
	private String money;
	private String notifyUrl;
	private String cpOrderId;
	private int productCount;
	private String productId;
	private String productName;
	private String sign;

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "GamePayInfo{" + "extInfo='" + extInfo + '\'' + ", money='" + money + '\''
				+ ", notifyUrl='" + notifyUrl + '\'' + ", cpOrderId='" + cpOrderId + '\''
				+ ", productCount=" + productCount + ", productId='" + productId + '\''
				+ ", productName='" + productName + '\'' + ", sign='" + sign + '\'' + '}';
	}
}
