package com.sollevia.guoxuetrain.client.rxbus;

/**
 * RxBus event carrying one key (see RxConstants).
 */
public class ActionEvent {

    private String value;

    public ActionEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
