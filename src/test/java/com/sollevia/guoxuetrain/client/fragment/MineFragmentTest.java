/*
 * Robolectric tests of the mine tab in MainActivity, run once with the seed user signed in and
 * once signed out. Each test opens the tab through openMineTab(). The signed-in test first checks
 * the counts and order badges, then taps every view in ROWS and expects the screen at the same
 * index in SCREENS. The signed-out test taps the same ROWS and expects every one to lead to
 * LoginActivity instead.
 */
package com.sollevia.guoxuetrain.client.fragment;

import android.content.Intent;
import android.os.Looper;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.mine.CouponsActivity;
import com.sollevia.guoxuetrain.client.modules.mine.FootPrintActivity;
import com.sollevia.guoxuetrain.client.modules.mine.InviteActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MemberCenterActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MessageActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MyCollectionActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MyCourseActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MyServiceActivity;
import com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivity;
import com.sollevia.guoxuetrain.client.modules.mine.StoreCollectionActivity;
import com.sollevia.guoxuetrain.client.modules.mine.UserInfoActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.CompletedActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.RefundActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeEvaluatedActivity;
import com.sollevia.guoxuetrain.client.support.Device;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.ConversationListActivity;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.support.Ui.text;

/**
 * The mine tab: the user's counts and order badges from per/index, and where each row leads,
 * signed in and signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Tappable views of the tab, paired by index with SCREENS. Keep the two arrays the same length
     * and order, or the signed-in loop compares a row with the wrong screen or runs past the end
     * of SCREENS.
     */
    private static final int[] ROWS = {R.id.iv_settings, R.id.ll_user_header, R.id.rl_shopping_cart,
            R.id.rl_discount_coupons, R.id.rl_mine_invite, R.id.rl_mine_serve, R.id.rl_system_message,
            R.id.fl_message_notify, R.id.ll_member_center, R.id.rl_my_course, R.id.ll_my_collection,
            R.id.ll_store_collection, R.id.ll_history, R.id.rl_to_be_completed, R.id.ll_to_be_evaluated,
            R.id.ll_completed, R.id.ll_refund};
    /**
     * Expected destination for each ROWS entry. The first two entries are both UserInfoActivity,
     * because the settings icon and the user header open the same screen.
     */
    private static final Class<?>[] SCREENS = {UserInfoActivity.class, UserInfoActivity.class,
            ShoppingCartActivity.class, CouponsActivity.class, InviteActivity.class, MyServiceActivity.class,
            MessageActivity.class, ConversationListActivity.class, MemberCenterActivity.class,
            MyCourseActivity.class, MyCollectionActivity.class, StoreCollectionActivity.class,
            FootPrintActivity.class, ToBeCompletedActivity.class, ToBeEvaluatedActivity.class,
            CompletedActivity.class, RefundActivity.class};

    /**
     * JUnit runs this before each test, so both tests start from a fresh backend and the same
     * device position.
     */
    @Before
    public void setUp() {
        TestBackend.fresh();
        // The position is set before any activity is built, so MainActivity sees it from its first
        // start.
        Device.placeAt(31.2304, 121.4737, "上海市");
    }

    /**
     * setup() takes MainActivity through create, start and resume. The click switches to the mine
     * tab. Idling the main looper then runs the work the click posted, so the tab's views exist
     * when this returns.
     */
    private static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void signedInTheTabShowsCountsAndBadgesAndEachRowOpensItsScreen() {
        Session.signInSeedUser();
        final MainActivity main = openMineTab();
        // The counts arrive after the tab opens. The test uses the history count reaching "2" as
        // the sign they have loaded, and asserts the other counts right after without waiting
        // again.
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return "2".equals(text(main, R.id.tv_history_num));
            }
        });
        // User 1: courses 1 and 3 and shop 101 collected; one order in each of the four states.
        assertEquals("2", text(main, R.id.tv_collection_num));
        assertEquals("1", text(main, R.id.tv_store_collection_num));
        assertEquals("1", text(main, R.id.obligations_badgeView));
        assertEquals("1", text(main, R.id.bv_evaluated_count));
        assertEquals("1", text(main, R.id.bv_completed_count));
        assertEquals("1", text(main, R.id.bv_refund_count));

        // getNextStartedActivity() takes intents off the queue one at a time, so each check sees
        // only the intent from the click just made. If a row started nothing, next is null and the
        // test fails there.
        for (int i = 0; i < ROWS.length; i++) {
            click(main, ROWS[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void signedOutEveryRowOpensTheLogin() {
        MainActivity main = openMineTab();
        // Signed out, the username slot shows the login/register prompt instead of a name.
        assertEquals("登录/注册", text(main, R.id.tv_username));
        for (int row : ROWS) {
            click(main, row);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // Each redirect to login carries the extra "from" set to "Other".
            assertEquals("Other", next.getStringExtra("from"));
        }
    }
}
