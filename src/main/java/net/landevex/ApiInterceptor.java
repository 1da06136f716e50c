/*
 * Reports each API request to the HttpManager's request listener, then signals its start, before
 * executing the chain's call and returning that response unchanged.
 */
package net.landevex;

import java.io.IOException;

import http.HttpManager;

import chain.RequestChain;

import intercept.Interceptor;

import result.HttpResult;

/**
 * api网络请求拦截器
 */
public class ApiInterceptor implements Interceptor {
    @Override
    public HttpResult.Response intercept(RequestChain chain) throws IOException {
        HttpManager.getInstance().getRequestListener().onRequest(chain.request());
        HttpManager.getInstance().getRequestListener().onStart();
        return chain.call().execute();
    }
}
