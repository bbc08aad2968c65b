package com.sollevia.guoxuetrain.client.support;

import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.server.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Starts the backend replacement once per Robolectric sandbox and points the app's API setting at
 * it, before the app's API class reads it.
 */
public final class TestBackend {
    private static BackendServer server;

    /**
     * Only this machine is reached from tests: the app's other hosts (its image hosts, SDK servers)
     * go to a closed local port instead of being looked up.
     */
    private static final ProxySelector LOCAL_ONLY = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 9)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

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
            ProxySelector.setDefault(LOCAL_ONLY);
        }
        return server;
    }

    /**
     * The backend put back to its seed, for a test that changes its state. The app's own statics
     * that outlive a test in the sandbox start over too, as in a new process: the RxBus (screens of
     * earlier tests stay subscribed to the old one) and ButterKnife's click guard, which a test
     * ending right after a click leaves shut (it reopens only in a runnable posted to the main
     * looper).
     */
    public static BackendServer fresh() {
        try {
            get().reset();
            Field bus = RxBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
