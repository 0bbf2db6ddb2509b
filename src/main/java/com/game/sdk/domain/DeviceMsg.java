package com.game.sdk.domain;

/**
 * 设备信息
 */
public class DeviceMsg {
	private String imeil;
	public String deviceinfo;
	public String userua;
	public String mac;
	public String android_id;

	public String getImeil() {
		return imeil;
	}

	public void setImeil(String imeil) {
		this.imeil = imeil;
	}

	@Override
	public String toString() {
		return "DeviceMsg{" + "imeil='" + imeil + '\'' + ", deviceinfo='" + deviceinfo + '\'' + ", userua='" + userua
				+ '\'' + ", mac='" + mac + '\'' + ", android_id='" + android_id + '\'' + '}';
	}
}
