/*
 * Robolectric tests that drive MainActivity's home tab against a backend reset before each test.
 * Most tests place the device in Shanghai, build MainActivity and wait until the seed organisation
 * name appears. They then read views by id, click, drag or feed activity results back, and check
 * what was started, shown or logged. Home requests are observed through the "mapFresh:" lines
 * logged under tag TAG. Started screens are observed through the shadow activity's queue of
 * started intents, and each getNextStartedActivity call takes the next one in order.
 */
package com.sollevia.guoxuetrain.client.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.qrcode.ScannerActivity;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.support.Device;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.AddressSelectActivity;
import com.sollevia.guoxuetrain.client.ui.AddressSelectActivityTest;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HomeFragment in MainActivity) against the backend replacement: its page and pull
 * to refresh, the location it is handed, the region picker, the screens it opens and the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        // A fresh backend for each test, so data changed by one test does not reach the next.
        TestBackend.fresh();
    }

    @Test
    public void homePageShowsBannerMenuPageAdAndPullDownReloadsIt() {
        // The position the home page sends with its request, and the city name it is given for it.
        Device.placeAt(31.2304, 121.4737, "上海市");
        MainActivity main = startLoaded();
        BGABanner banner = (BGABanner) main.findViewById(R.id.home_bgaBanner);
        // Three banner entries, as in the backend's seed data.
        assertEquals(3, banner.getItemCount());
        // six course types: one menu page of ten and one dot
        assertEquals(1, ((ViewPager) main.findViewById(R.id.menu_viewPager)).getAdapter().getCount());
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.ll_menu_dot)).getChildCount());
        assertTrue(texts(main, R.id.menu_viewPager).containsAll(Arrays.asList(
                "小学培训", "初中培训", "高中培训", "国学培训", "舞蹈培训", "书画培训")));
        // One adapter item per seeded recommended course.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recommend_recyclerView)).getAdapter().getItemCount());
        // A height above zero means the ad image was given an explicit size once the page loaded.
        assertTrue(main.findViewById(R.id.iv_home_adver).getLayoutParams().height > 0);

        // Remembered so the pull's own progress dialog can be told apart from the one shown for
        // the first load.
        Dialog firstLoad = ShadowDialog.getLatestDialog();
        // A 300 px downward drag over the refresh layout is what starts pull to refresh.
        drag(main.findViewById(R.id.home_refresh), 300);
        // Advances the main looper's clock by 1.5 s so work the refresh posted with a delay gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        final Dialog reload = ShadowDialog.getLatestDialog();
        assertNotSame(firstLoad, reload);
        assertTrue(reload instanceof ProgressDialog);
        // The reload counts as finished once its progress dialog has closed.
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return !reload.isShowing();
            }
        });
        // the lists are replaced, not appended to
        assertEquals(4, texts(main, R.id.local_recyclerView).size());
        // Still six after the reload, the same count as before.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recommend_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void homeLoadsWithoutLocationPermissionOrFix() {
        // permission refused: the page loads without coordinates, and a settings prompt follows
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's startup work run so its location permission request is made.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Answers the request as a user refusing it.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The seed name appearing shows the page loaded even though no coordinates were available.
        waitForText(main, "明德国学馆");
        assertEquals("定位权限被拒绝，请到设置中打开权限", messageOf(ShadowDialog.getLatestDialog()));
        // seed order when no position is sent
        assertEquals("明德国学馆", texts(main, R.id.local_recyclerView).get(0));

        // permission granted but the device has no fix
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted now, but this test never placed the device, so the new activity
        // has no position and the city label keeps its locating text.
        main = startLoaded();
        assertEquals("定位中", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void pickedRegionIsGeocodedAndTheHomeReloadsNearestFirst() {
        Device.placeAt(31.2304, 121.4737, "上海市");
        MainActivity main = startLoaded();
        // With the Shanghai position, this organisation is the first of the local list.
        assertEquals("墨香书画院", texts(main, R.id.local_recyclerView).get(0));

        // Counts earlier requests, so only the request caused by the pick is examined.
        int asked = indexAsked().size();
        // Chooses the province, city and district in turn, one per level of the picker.
        pickRegion(main, "北京市", "市辖区", "东城区");
        assertEquals("东城区", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        waitForIndexAsked(asked + 1);
        // The request carries the geocoded position of the picked district as degree [latitude,
        // longitude].
        assertEquals("mapFresh:{degree=[39.917544, 116.418757]}", indexAsked().get(asked));
        final MainActivity home = main;
        // The list is rebuilt after the request returns, so wait until its first row changes.
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return texts(home, R.id.local_recyclerView).get(0).equals("童趣舞蹈学校");
            }
        });
        assertEquals(Arrays.asList("童趣舞蹈学校", "墨香书画院", "明德国学馆", "启航学科辅导"),
                texts(main, R.id.local_recyclerView));
    }

    @Test
    public void aCountyOutsideTheGazetteerGivesItsCitysCentreAndAnUnknownNameNoReload() {
        Device.placeAt(31.2304, 121.4737, "上海市");
        MainActivity main = startLoaded();
        int asked = indexAsked().size();
        pickRegion(main, "四川省", "成都市", "锦江区");
        waitForIndexAsked(asked + 1);
        // Exactly one request follows this pick, carrying the position asserted here.
        assertEquals("mapFresh:{degree=[30.659462, 104.065735]}", indexAsked().get(asked));

        // a region result naming a place no area holds
        HashMap<String, String> unknown = new HashMap<>();
        // Only a province name is set, and it names a place the region data has no entry for.
        unknown.put("provinceName", "火星");
        // Clicking the label starts the picker; its intent is then answered directly, without
        // running the picker.
        main.findViewById(R.id.tv_city).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("addressInfo", unknown));
        // Lets any reload the result would post run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("火星", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        // The request count is unchanged, so an unknown name sends no new home request even though
        // the label shows it.
        assertEquals(asked + 1, indexAsked().size());
    }

    /** Opens the region picker from the city label and hands its result back, as the system does. */
    private static void pickRegion(MainActivity main, String... names) {
        main.findViewById(R.id.tv_city).performClick();
        // The intent main started is both the picker's input and the key its result is delivered
        // against.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressSelectActivity.class.getName(), pick.getComponent().getClassName());
        // Built from the very intent main started, so the picker sees the same extras.
        AddressSelectActivity picker = Robolectric.buildActivity(AddressSelectActivity.class, pick).setup().get();
        for (String name : names) {
            AddressSelectActivityTest.choose(picker, name);
        }
        // The picker finishes itself after the last level; a picker that is still open has set no
        // result.
        assertTrue(picker.isFinishing());
        // Hands the picker's result intent back to main as the answer to its request, as the
        // system would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The home page requests (index/index) the fragment logged, with the position they sent. */
    private static List<String> indexAsked() {
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            // Only messages with this prefix are home requests; other TAG lines are skipped.
            if (item.msg.startsWith("mapFresh:")) {
                asked.add(item.msg);
            }
        }
        return asked;
    }

    private static void waitForIndexAsked(final int count) {
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // Equal rather than at least, so an extra request keeps the condition false.
                return indexAsked().size() == count;
            }
        });
    }

    @Test
    public void bannerCourseOrganisationAndAdOpenTheirDetails() {
        Device.placeAt(31.2304, 121.4737, "上海市");
        MainActivity main = startLoaded();
        BGABanner banner = (BGABanner) main.findViewById(R.id.home_bgaBanner);
        // Clicks the banner page currently shown, which leads to goods 1.
        banner.getItemView(banner.getCurrentItem()).performClick();
        assertOpened(main, GoodsDetailActivity.class, "Goods_ID", 1);

        // The first recommended course opens its goods page with id 3.
        itemOf(main, R.id.recommend_recyclerView, 0).performClick();
        assertOpened(main, GoodsDetailActivity.class, "Goods_ID", 3);

        // The first local organisation opens its shop page with id 104.
        itemOf(main, R.id.local_recyclerView, 0).performClick();
        assertOpened(main, BusinessActivity.class, "Shop_ID", 104);

        main.findViewById(R.id.iv_home_adver).performClick();
        assertOpened(main, GoodsDetailActivity.class, "Goods_ID", 8);
    }

    @Test
    public void scanNeedsCameraAndStorageAndToastsTheResult() {
        Device.placeAt(31.2304, 121.4737, "上海市");
        MainActivity main = startLoaded();
        // Without camera and storage permission, the click only asks for them.
        main.findViewById(R.id.ll_home_sao).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The first requested permission is refused and the other two are granted; one refusal is
        // enough for the settings prompt.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED});
        assertEquals("相机或存储权限被拒绝，请到设置中打开权限", messageOf(ShadowDialog.getLatestDialog()));
        // the system's permission screen is all that was started
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Nothing else was started, so the scanner did not open.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With all three permissions held, the same click now starts the scanner.
        main.findViewById(R.id.ll_home_sao).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is asked to allow scanning from a picture as well.
        assertTrue(scan.getBooleanExtra("is_enable_scan_from_pic", false));
        // A copy of the scan intent with an extra the scanner under test answers with, so no
        // camera is involved.
        Intent camera = new Intent(scan).putExtra("stub_result_content", "GX100001");
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, camera).setup().get();
        // The scanner's own result code and intent are fed back to main, as the system would do.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The toast joins the code type and the scanned content.
        assertEquals("codeType:QR_CODE-----content:GX100001", ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity startLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The seed organisation name appears once the home data has been bound, so callers can
        // read the lists straight away.
        waitForText(main, "明德国学馆");
        return main;
    }

    private static void waitForText(final Activity activity, final String text) {
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // Searches every text in the window, not a single list.
                return Ui.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    private static List<String> texts(Activity activity, int id) {
        // Texts found under the view with this id, in the order Ui.texts returns them.
        return Ui.texts(activity.findViewById(id));
    }

    private static String messageOf(Dialog dialog) {
        // android.R.id.message is the standard message view of an alert dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static View itemOf(Activity activity, int recyclerId, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would make this throw.
        return ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertOpened(Activity from, Class<?> screen, String key, int id) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra(key, 0));
    }

    /** A finger drag of dy px over the view (down, move, up). */
    private static void drag(View view, float dy) {
        // All four events share t as their down time; the view must already be laid out for its
        // centre to be meaningful.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves half the distance at 50 ms and the rest at 100 ms, then lifts the finger at 150 ms
        // where the drag ended.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
