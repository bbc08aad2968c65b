/*
 * A main method that runs one Robolectric test and exits with its outcome, letting the app's
 * launcher screen run without a device. The nested Launch test prints the test backend's address
 * and places the device in Shanghai. It then builds MainActivity through its full lifecycle and
 * waits until the window shows enough text. Finally it prints those texts and saves a PNG drawing
 * of the whole window.
 */
package com.sollevia.guoxuetrain.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sollevia.guoxuetrain.client.support.Device;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): `mvn -q test-compile exec:java`. Starts the backend replacement on a
 * free local port, points the app at it, launches the launcher activity under Robolectric (the
 * app's host here), prints the texts the screen shows and writes target/start.png.
 */
public class Start {

    public static void main(String[] args) {
        // Set before JUnit starts the Robolectric runner, which reads this property; false has it
        // use the regular android-all jars instead of preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 only when the single test passed and 1 otherwise; System.exit also stops
        // any threads the run left behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the app's launcher activity once. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            System.out.println("[start] backend at " + TestBackend.get().baseUrl());
            // Gives the home page a location to send, so it loads the same way each run.
            Device.placeAt(31.2304, 121.4737, "上海市");
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final View root = activity.getWindow().getDecorView();
            Ui.waitFor(new Ui.Condition() {
                @Override
                public boolean holds() {
                    // More than eight texts is taken as the sign that the page's data has arrived
                    // and been bound; until then the screenshot would show an empty page.
                    return Ui.texts(root).size() > 8;
                }
            });
            List<String> texts = Ui.texts(root);
            System.out.println("[start] " + activity.getClass().getSimpleName() + " shows:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
            // The bitmap matches the decor view's laid-out size, and drawing into it captures the
            // whole window; the NATIVE graphics mode above is what puts real pixels in it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so a target folder must exist there;
            // try-with-resources closes the file even if compress throws.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screenshot: target/start.png");
        }
    }
}
