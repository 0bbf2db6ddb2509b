package com.game.sdk.bean;

/**
 * 找回密码：查询账号的返回
 */
public class ForgetPasswdBean extends BaseBean {
	private String email;
	private String userid;
	private String mobile;
	private String username;
	private String popupWindow;
	private int popupWindowType;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPopupWindow(String popupWindow) {
		this.popupWindow = popupWindow;
	}

	public void setPopupWindowType(int popupWindowType) {
		this.popupWindowType = popupWindowType;
	}

	@Override
	public String toString() {
		return "ForgetPasswdBean{" + "code=" + getCode() + ", message='" + getMessage() + '\'' + ", email='" + email
				+ '\'' + ", userid='" + userid + '\'' + ", mobile='" + mobile + '\'' + ", username='" + username + '\''
				+ ", popupWindow='" + popupWindow + '\'' + ", popupWindowType=" + popupWindowType + '}';
	}
}
