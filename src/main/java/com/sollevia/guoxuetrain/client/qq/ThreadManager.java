package com.sollevia.guoxuetrain.client.qq;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives a handler on the main thread, for QQ SDK calls that must run there.
 */
public class ThreadManager {

    private static Handler mainHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
