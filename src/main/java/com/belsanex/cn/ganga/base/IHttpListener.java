package com.belsanex.cn.ganga.base;

public interface IHttpListener {
	/** result 为 true 时 body 是应答消息体 */
	void response(boolean result, IPR body, String error);
}
