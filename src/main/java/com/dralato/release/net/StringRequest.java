package com.dralato.release.net;

public abstract class StringRequest implements Request {

	private IHttpResponse mHttpResponse;

	public void setResponse(IHttpResponse httpResponse) {
		mHttpResponse = httpResponse;
	}

	@Override
	public IHttpResponse getHttpResponse() {
		return mHttpResponse;
	}
}
