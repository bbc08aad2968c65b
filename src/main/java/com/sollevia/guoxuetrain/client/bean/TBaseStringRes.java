package com.sollevia.guoxuetrain.client.bean;

/**
 * Reply carrying one object in data.
 */
public class TBaseStringRes<T> extends BaseStringRes {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
