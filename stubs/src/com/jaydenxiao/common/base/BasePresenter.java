// Stand-in for com.jaydenxiao.common.base.BasePresenter (jaydenxiao common library).
package com.jaydenxiao.common.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V, M> {
    protected V mView;
    protected M mModel;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * Runs the request on the io scheduler and delivers to the subscriber on the main thread. The
     * subscription is kept until onDestroy.
     */
    protected <T> void addEvent(Observable<T> observable, Subscriber<? super T> subscriber) {
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    protected boolean isSuccess(String status) {
        return "200".equals(status);
    }

    public void onDestroy() {
        subscriptions.unsubscribe();
    }
}
