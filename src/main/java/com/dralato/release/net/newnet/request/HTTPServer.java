package com.dralato.release.net.newnet.request;

import android.os.Handler;
import android.os.Looper;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 子线程执行 HttpRequest，结果回到主线程
 */
public class HTTPServer {

    private static HTTPServer instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HTTPServer getInstance() {
        if (instance == null) {
            instance = new HTTPServer();
        }
        return instance;
    }

    public void doRequest(final HttpRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final RResult rResult = new RResult(HttpEngine.request(request.url, request.data));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.onSucces(rResult);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.onFail(new RError(e.toString()));
                        }
                    });
                }
            }
        });
    }
}
