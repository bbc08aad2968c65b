package com.sollevia.guoxuetrain.client.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
import com.sollevia.guoxuetrain.client.support.Device;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearby tab: organisations on the map around the user's position, opening one from its
 * marker, recentring, and a refused location permission.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /** Seed shops 101..104 in id order. */
    private static final List<String> SHOPS = Arrays.asList("明德国学馆", "童趣舞蹈学校", "启航学科辅导", "墨香书画院");

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** The nearby fragment is one shared instance: the host must end for the next test to add it. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void nearbyTabMarksShopsByDistanceAndTheUser() {
        // Next to 启航学科辅导 in Pudong: the seed order (101..104) is not the distance order.
        Device.placeAt(31.2200, 121.5400, "上海市");
        NearbyFragment nearby = openNearbyTab();
        List<Marker> markers = loadedMarkers(nearby);

        assertEquals(new LatLng(31.2200, 121.5400), markers.get(0).getPosition());
        assertEquals(Arrays.asList("启航学科辅导", "墨香书画院", "童趣舞蹈学校", "明德国学馆"),
                titles(markers.subList(1, markers.size())));
        assertEquals(new LatLng(31.2210, 121.5440), markers.get(1).getPosition());
        // The camera is fitted so that the user and every shop are in view.
        for (Marker marker : markers) {
            assertTrue(marker.getTitle(), onScreen(nearby, marker.getPosition()));
        }
    }

    @Test
    public void tappingAShopMarkerOpensThatShop() {
        Device.placeAt(31.2304, 121.4737, "上海市");
        NearbyFragment nearby = openNearbyTab();
        List<Marker> markers = loadedMarkers(nearby);
        dropStartedActivities();

        // The user's own marker opens nothing.
        nearby.onMarkerClick(markers.get(0));
        assertNull(shadowOf(main).getNextStartedActivity());

        for (Marker marker : markers.subList(1, markers.size())) {
            nearby.onMarkerClick(marker);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(marker.getTitle(), 101 + SHOPS.indexOf(marker.getTitle()),
                    next.getIntExtra("Shop_ID", 0));
        }
    }

    @Test
    public void locationButtonRecentresOnTheUser() {
        Device.placeAt(31.2304, 121.4737, "上海市");
        NearbyFragment nearby = openNearbyTab();
        List<Marker> markers = loadedMarkers(nearby);
        LatLng farthest = markers.get(markers.size() - 1).getPosition();
        assertTrue(onScreen(nearby, farthest));

        main.findViewById(R.id.iv_location_refresh).performClick();

        // Zoom 15 around the user: the user in the middle, the farthest shop (~5 km) out of view.
        View map = main.findViewById(R.id.amapView);
        Point user = map(nearby).getProjection().toScreenLocation(new LatLng(31.2304, 121.4737));
        assertEquals(map.getWidth() / 2.0, user.x, 1);
        assertEquals(map.getHeight() / 2.0, user.y, 1);
        assertFalse(onScreen(nearby, farthest));
    }

    @Test
    public void refusedLocationLeadsToTheAppSettings() {
        NearbyFragment nearby = openNearbyTab(startRefusingLocation());

        // Without the permission the location fails and the map stays empty.
        assertEquals("定位失败,12: 缺少定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, markers(nearby).size());

        latestDialog("查看附近机构需要定位权限").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refused with "don't ask again": the system shows no rationale any more.
        setRationale(false);
        Intent request = shadowOf(main).getNextStartedActivity();
        assertTrue(Arrays.asList(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .containsAll(Arrays.asList(LOCATION)));
        refuse(request);

        latestDialog("定位权限被拒绝，请到设置中打开权限").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void cancelledRationaleIsLeftAlone() {
        openNearbyTab(startRefusingLocation());

        AlertDialog rationale = latestDialog("查看附近机构需要定位权限");
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(rationale, ShadowDialog.getLatestDialog());
        assertFalse(rationale.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The app's start, its location prompt refused once (so the system offers the rationale). */
    private MainActivity startRefusingLocation() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        setRationale(true);
        refuse(shadowOf(main).getNextStartedActivity());
        return main;
    }

    private void setRationale(boolean show) {
        for (String permission : LOCATION) {
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    /** The user refuses every permission of the system's request. */
    private void refuse(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] denied = new int[names.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NearbyFragment openNearbyTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return openNearbyTab(controller.get());
    }

    /** Opens the nearby tab as the user does, from the app's start. */
    private NearbyFragment openNearbyTab(MainActivity activity) {
        main = activity;
        main.findViewById(R.id.rb_nearby).performClick();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return main.getSupportFragmentManager().findFragmentByTag("NearbyFragment") != null;
            }
        });
        return (NearbyFragment) main.getSupportFragmentManager().findFragmentByTag("NearbyFragment");
    }

    /** Waits for the shop markers: the user's own first, then one per seeded shop. */
    private List<Marker> loadedMarkers(final NearbyFragment nearby) {
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return markers(nearby).size() == 1 + SHOPS.size();
            }
        });
        return markers(nearby);
    }

    /** Drops the activities started so far (the system's permission requests). */
    private void dropStartedActivities() {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // next
        }
    }

    private static AlertDialog latestDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = Ui.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(message));
        return (AlertDialog) dialog;
    }

    private static List<String> titles(List<Marker> markers) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private boolean onScreen(NearbyFragment nearby, LatLng point) {
        View map = main.findViewById(R.id.amapView);
        Point p = map(nearby).getProjection().toScreenLocation(point);
        return p.x >= 0 && p.x <= map.getWidth() && p.y >= 0 && p.y <= map.getHeight();
    }

    /** The fragment's map, as it holds it. */
    private static AMap map(NearbyFragment nearby) {
        return (AMap) field(nearby, "mAMap");
    }

    /** The markers on the map stand-in, in the order they were added. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(NearbyFragment nearby) {
        return (List<Marker>) field(map(nearby), "mMarkers");
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
