package com.sollevia.guoxuetrain.client.support;

import com.sollevia.guoxuetrain.server.BackendServer;

import java.io.IOException;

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

    /** The backend put back to its seed, for a test that changes its state. */
    public static BackendServer fresh() {
        try {
            get().reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
