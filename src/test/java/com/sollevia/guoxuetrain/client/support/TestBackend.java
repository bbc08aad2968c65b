package com.sollevia.guoxuetrain.client.support;

import com.sollevia.guoxuetrain.server.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Starts the backend replacement once per Robolectric sandbox and points the app's API setting at
 * it, before the app's API class reads it.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("guoxuetrain.api.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * The backend put back to its seed, for a test that changes its state. Also reopens
     * ButterKnife's click guard, which a test ending right after a click leaves shut for the next
     * test (it reopens only in a runnable posted to the main looper).
     */
    public static BackendServer fresh() {
        try {
            get().reset();
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
