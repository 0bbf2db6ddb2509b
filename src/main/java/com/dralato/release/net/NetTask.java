package com.dralato.release.net;

import android.os.AsyncTask;

/**
 * 子线程执行请求，主线程回调响应类
 */
public class NetTask extends AsyncTask<Request, Void, String> {

	private Request mRequest;
	private String mError;

	@Override
	protected String doInBackground(Request... requests) {
		mRequest = requests[0];
		try {
			return HttpEngine.execute(mRequest);
		} catch (Exception e) {
			mError = e.toString();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		IHttpResponse response = mRequest.getHttpResponse();
		if (response == null)
			return;
		if (result != null) {
			response.requestSuccess(result);
		} else {
			response.requestFail(mError);
		}
	}
}
