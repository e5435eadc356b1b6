package com.zennolia.jutang.api;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Adapts an ApiCallBack to an rx Subscriber. It extends the raw Subscriber and takes a raw
 * callback, so callers may pair any Observable with any ApiCallBack type argument.
 */
public class SubscribeCallBack<T> extends Subscriber {
    private final ApiCallBack callBack;

    public SubscribeCallBack(ApiCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        callBack.onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        callBack.onFailed(code, "网络加载失败: " + e.getMessage());
        callBack.onComplete();
    }

    @Override
    public void onCompleted() {
        callBack.onComplete();
    }
}
