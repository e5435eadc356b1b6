package com.zennolia.jutang.api;

/**
 * Result of one request: onSuccess gets every parsed body (whatever its status), onFailed a
 * transport or HTTP error; onComplete follows either.
 */
public interface ApiCallBack<T> {
    void onSuccess(T t);

    void onFailed(int code, String msg);

    void onComplete();
}
