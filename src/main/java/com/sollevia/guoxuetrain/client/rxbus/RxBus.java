/*
 * Keeps one process-wide PublishSubject, wrapped by toSerialized so that posts from several
 * threads reach subscribers one at a time. getDefault creates it lazily with double-checked
 * locking.
 */
package com.sollevia.guoxuetrain.client.rxbus;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post any object; subscribers get every event posted after they subscribe.
 */
public class RxBus {

    /**
     * Declared volatile so that a thread reading it outside the lock in getDefault sees a fully
     * built instance.
     */
    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus;

    private RxBus() {
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 订阅事件，transformer用于绑定页面生命周期
     */
    public Observable<Object> toObserverable(ObservableTransformer<Object, Object> transformer) {
        // MainActivity passes bindUntilEvent(DESTROY), which ends its stream when the activity is
        // destroyed. Events arrive as plain Object, so subscribers must filter by type themselves.
        return bus.compose(transformer);
    }
}
