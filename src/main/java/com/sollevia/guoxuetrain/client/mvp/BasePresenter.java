package com.sollevia.guoxuetrain.client.mvp;

/**
 * Holds the view while its screen is alive. getView() is null before attachView and after
 * detachView, so late responses must check it.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }
}
