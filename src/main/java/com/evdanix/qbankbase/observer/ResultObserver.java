/*
 * Base observer that unwraps BaseModle answers; subclasses implement onSuccess, and the other
 * callbacks do nothing.
 */
package com.evdanix.qbankbase.observer;

import com.evdanix.qbankbase.bean.BaseModle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a question bank answer's data to onSuccess when the answer's state is 0.
 */
public abstract class ResultObserver<T> implements Observer<BaseModle<T>> {
    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModle<T> model) {
        // A non-zero state calls nothing and onError is empty, so a subclass sees a failure only
        // if it overrides these methods.
        if (model.getState() == 0) {
            onSuccess(model.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
