/*
 * Checks MainActivity's Home and Mine tabs under Robolectric against the test backend. Each test
 * builds the activity and waits until a marker string appears in the window's text before
 * asserting the rest, so content that arrives later does not fail the test.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.Device;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The app's start: MainActivity with its tabs, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        // The city passed here is the one the home test expects among the screen texts.
        Device.placeAt(31.2304, 121.4737, "上海市");
    }

    @Test
    public void homeTabShowsSeededMenuCoursesAndShopsForTheCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.getWindow().getDecorView();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // The seeded shop name is the marker; the other home texts are checked only once
                // it shows.
                return Ui.texts(root).contains("明德国学馆");
            }
        });
        List<String> texts = Ui.texts(root);
        // The full text list is the failure message, so a miss shows what the screen held.
        assertTrue(texts.toString(), texts.contains("上海市"));
        assertTrue(texts.toString(), texts.contains("国学培训"));
        assertTrue(texts.toString(), texts.contains("国学启蒙班（6-8岁）"));
        assertTrue(texts.toString(), texts.contains("墨香书画院"));
    }

    @Test
    public void mineTabShowsTheSignedInUser() {
        // Signing in before the activity is built lets the Mine tab find 张三 when it opens.
        Session.signInSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        final View root = main.getWindow().getDecorView();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return Ui.texts(root).contains("张三");
            }
        });
        assertTrue(Ui.texts(root).contains("白银会员"));
    }
}
