/*
 * Describes an HTTP call as its method, URL, parameter map and the response object that handles
 * the reply.
 */
package com.dralato.release.net;

import java.util.Map;

public interface Request {

	/** 获取请求方式 **/
	HttpEngine.Method getMethod();

	/** 获取请求地址 **/
	String getUrl();

	/** 获取请求参数 **/
	Map<String, String> getParams();

	/** 获取响应类 **/
	IHttpResponse getHttpResponse();
}
