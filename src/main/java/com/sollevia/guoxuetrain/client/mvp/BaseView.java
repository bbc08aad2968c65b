/*
 * Empty marker interface that the View interface of each contract shown extends.
 */
package com.sollevia.guoxuetrain.client.mvp;

public interface BaseView {
}
