/*
 * Robolectric tests of MyServiceActivity's WebView. One test waits for a loaded URL, compares it
 * with the test backend's base URL plus "pub/service", and checks the file-access settings. The
 * other stores an expired token before the screen starts and expects a toast and no loaded URL.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.webkit.WebView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer service: the WebView loads the page per/ser names.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    @Test
    public void theWebViewLoadsTheServiceUrlTheServerGivesWithoutFileAccess() {
        MyServiceActivity activity = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        // The WebView is shadowed by Robolectric, so loadUrl only records the URL, which
        // getLastLoadedUrl then returns.
        final WebView web = activity.findViewById(R.id.service_webView);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
        // Comparing against baseUrl() ties the expected address to whatever address the test
        // backend serves, not to a fixed host.
        assertEquals(TestBackend.get().baseUrl() + "pub/service", shadowOf(web).getLastLoadedUrl());
        // the page's scripts may not read the device's files
        assertFalse(web.getSettings().getAllowFileAccess());
        // Both file-access flags must be off, covering direct file access as well as file URLs
        // reaching other files.
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
    }

    @Test
    public void anExpiredSessionLoadsNothingAndSaysSo() {
        // The token is replaced before the activity is built, so every request the screen sends
        // carries the expired value.
        BaseApplication.getSharedPreferences().putString("token", "expired");
        MyServiceActivity activity = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        // getLastLoadedUrl stays null when loadUrl was never called, which shows the page loaded
        // nothing after the refusal.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.service_webView)).getLastLoadedUrl());
    }
}
