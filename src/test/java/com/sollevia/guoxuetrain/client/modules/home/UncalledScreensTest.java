/*
 * Builds each screen listed in the map with no intent extras and checks its header title.
 * AppointmentCourseActivity has no title set in its code, so the test checks only that it stays
 * open and that its inflated layout is in place.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.mine.AlipayBindActivity;
import com.sollevia.guoxuetrain.client.modules.mine.AppointmentCourseActivity;
import com.sollevia.guoxuetrain.client.modules.mine.PdaBindActivity;
import com.sollevia.guoxuetrain.client.modules.mine.WXBindActivity;
import com.sollevia.guoxuetrain.client.modules.nearby.NearbyBusinessActivity;
import com.sollevia.guoxuetrain.client.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screens that nothing in the app starts: each is declared and opens with its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class UncalledScreensTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void eachOpensWithItsTitle() {
        // LinkedHashMap keeps the listed order, so screens are built and checked in that order.
        Map<Class<? extends Activity>, String> titles = new LinkedHashMap<>();
        titles.put(DemoLessonActivity.class, "试听课程");
        titles.put(WebViewActivity.class, "TITLE");
        titles.put(NearbyBusinessActivity.class, "附近商家");
        titles.put(AlipayBindActivity.class, "绑定支付宝");
        titles.put(PdaBindActivity.class, "绑定银行卡");
        titles.put(WXBindActivity.class, "绑定微信账号");
        for (Map.Entry<Class<? extends Activity>, String> screen : titles.entrySet()) {
            // Each screen is built without an intent, so it must set up without any extras.
            Activity activity = Robolectric.buildActivity(screen.getKey()).setup().get();
            TextView title = (TextView) activity.findViewById(R.id.tv_header_title);
            // The class's simple name is the failure message, which names the screen whose title
            // is wrong.
            assertEquals(screen.getKey().getSimpleName(), screen.getValue(), title.getText().toString());
        }
        // its code sets no title
        Activity appointment = Robolectric.buildActivity(AppointmentCourseActivity.class).setup().get();
        // A screen that closed itself during setup would be finishing.
        assertFalse(appointment.isFinishing());
        ViewGroup content = (ViewGroup) appointment.findViewById(android.R.id.content);
        // The content view's first child is the root of the inflated layout; a LinearLayout there
        // shows the layout was set.
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
