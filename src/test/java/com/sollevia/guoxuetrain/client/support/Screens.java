/*
 * start keeps each controller in the order its screen was built. after destroys them in that
 * order, then empties the list so no controller is destroyed twice.
 */
package com.sollevia.guoxuetrain.client.support;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens for a test and destroys them after it, so that no screen outlives its test.
 */
public final class Screens extends ExternalResource {
    private final List<ActivityController<?>> started = new ArrayList<>();

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the returned screen is resumed and its views are
        // laid out.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        started.clear();
    }
}
