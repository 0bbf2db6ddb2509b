package com.dralato.release.net;

public interface IHttpResponse {

	/** 请求成功，result 为响应内容 **/
	void requestSuccess(String result);

	/** 请求失败 **/
	void requestFail(String error);
}
