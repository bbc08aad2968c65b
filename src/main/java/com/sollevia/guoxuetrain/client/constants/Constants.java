/*
 * Holds app-wide constants, here the title-bar slot used by screen headers.
 */
package com.sollevia.guoxuetrain.client.constants;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * 标题栏位置
     */
    public enum Position {
        LEFT, CENTER, RIGHT
    }
}
