/*
 * Robolectric tests of the shop detail screen, which is opened through open() with a Shop_ID
 * extra. They cover the screen's content and where its lists lead when signed out, plus three
 * signed-in actions: collecting the shop, calling it after the CALL_PHONE grant, and chatting with
 * it. The static helpers clickRow, dialogConfirm, answerCallPermission and assertCallAfterGrant
 * are package-visible so other screen tests can reuse the same taps and permission answers.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.bean.mine.ShopColl;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.ui.PhotoPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop detail (BusinessActivity, opened with Shop_ID as the shop lists pass it): the shop, its
 * certificates, classrooms and teachers, and the signed-in actions on it.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Starts BusinessActivity with the shop id as an int extra, the way the shop lists pass it. It
     * returns only once the teachers list has at least one child, which the tests treat as the
     * sign that the shop's data has loaded.
     */
    static BusinessActivity open(int shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class);
        intent.putExtra("Shop_ID", shopId);
        final BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        Ui.waitFor(() -> ((ViewGroup) activity.findViewById(R.id.stand_teachers_recyclerView)).getChildCount() > 0);
        return activity;
    }

    /** Taps a row of one of the screen's lists by the text it shows. */
    static void clickRow(android.app.Activity activity, int listId, String text) {
        // Looks up the row through GoodsDetailActivityTest.row, which finds a child of the list by
        // the text it shows, and clicks it.
        row((ViewGroup) activity.findViewById(listId), text).performClick();
    }

    @Test
    public void viewShopShowsItsDetailAndOpensCertificatesCoursesAndTeachers() {
        BusinessActivity activity = open(101);
        // Collects every text on the screen, so name, address, phone, tags, courses and teachers
        // can be checked in one containsAll.
        List<String> texts = Ui.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("明德国学馆（徐汇店）", "121", "上海市徐汇区漕溪北路88号",
                "021-64000101", "国学启蒙,书法,古诗词", "国学启蒙班（6-8岁）", "少儿书法入门", "李明德", "陈静")));
        ShadowActivity shadow = shadowOf(activity);

        ViewGroup certificates = activity.findViewById(R.id.license_recyclerView);
        // Tapping the second certificate opens the photo pager with both certificate URLs and
        // Position 1, the index of the certificate tapped.
        certificates.getChildAt(1).findViewById(R.id.iv_certificate).performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("/uploads/cert/101-1.jpg", "/uploads/cert/101-2.jpg"),
                next.getStringArrayListExtra("IMAGES_URLS_LIST"));
        assertEquals(1, next.getIntExtra("Position", -1));

        // The calligraphy course row opens goods detail with Goods_ID 2, and the teacher row after
        // it opens teacher detail with Teacher_ID 2.
        clickRow(activity, R.id.classroom_recyclerView, "少儿书法入门");
        next = shadow.getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Goods_ID", 0));

        clickRow(activity, R.id.stand_teachers_recyclerView, "陈静");
        next = shadow.getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Teacher_ID", 0));

        // signed out, the shop's actions ask for a login first
        click(activity, R.id.btn_course_sale);
        // Signed out, the course-sale button leads to LoginActivity with "from" set to "Other"
        // instead of acting on the shop.
        next = shadow.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Other", next.getStringExtra("from"));
    }

    @Test
    public void collectAndUncollectTheShop() {
        // The RxBus subscription is made before the screen opens, so no COLL_SHOP event from a tap
        // is missed. Each tap is counted once its event arrives.
        Session.signInSeedUser();
        final List<Object> events = new ArrayList<>();
        RxBus.getDefault().toObserverable(upstream -> upstream).subscribe(o -> {
            if (o instanceof ActionEvent && "COLL_SHOP".equals(((ActionEvent) o).getValue())) {
                events.add(o);
            }
        });
        BusinessActivity activity = open(101);
        // Shop 101 starts out collected for the seed user, so the first tap removes it (not in the
        // list after event 1) and the second adds it back (in the list after event 2).
        click(activity, R.id.ll_shop_collection);
        Ui.waitFor(() -> events.size() == 1);
        assertFalse(collectedShops().contains(101));
        click(activity, R.id.ll_shop_collection);
        Ui.waitFor(() -> events.size() == 2);
        assertTrue(collectedShops().contains(101));
    }

    /**
     * Reads the collection straight from the API with the signed-in uid and token stored in shared
     * preferences, blocking until the first response. It asks only for page 1, and treats null
     * data as an empty list.
     */
    private static List<Integer> collectedShops() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("page", 1);
        List<Integer> ids = new ArrayList<>();
        List<ShopColl> rows = API.getApiService().storeCollection(map).blockingFirst().getData();
        for (ShopColl row : rows == null ? new ArrayList<ShopColl>() : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    @Test
    public void callTheShopAfterThePhonePermission() {
        Session.signInSeedUser();
        BusinessActivity activity = open(101);
        click(activity, R.id.ll_store_phone);
        // Tapping the phone row shows a dialog with the shop's number and the call button. The
        // call happens only after that dialog is confirmed and the permission is granted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("021-64000101", "呼叫")));
        dialogConfirm(dialog);
        assertCallAfterGrant(activity, "tel:021-64000101");
    }

    /**
     * Taps the dialog's confirm view and requires the dialog to have closed.
     */
    static void dialogConfirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Answers the screen's CALL_PHONE request as the system's permission screen does. */
    static void answerCallPermission(android.app.Activity activity, boolean grant) {
        // The permission request shows up as a started activity, and its names must be exactly
        // CALL_PHONE. A grant is also recorded on the application, so a later permission check by
        // the screen sees it as granted.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(names));
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        // The result carries one entry in the results array for the single permission named,
        // matching the layout of the system's own answer.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, answer);
    }

    /** Grants the CALL_PHONE request and checks the dial intent the screen then starts. */
    static void assertCallAfterGrant(android.app.Activity activity, String tel) {
        // After the grant, the next started intent must be ACTION_CALL to the given tel: URI, for
        // example "tel:021-64000101" for shop 101.
        answerCallPermission(activity, true);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(tel, call.getDataString());
    }

    @Test
    public void chatWithTheShopOpensTheConversation() {
        Session.signInSeedUser();
        // Shop 102 is opened, and the conversation check is handed to
        // GoodsDetailActivityTest.waitForConversation with the id as the string "102" and the
        // shop's name.
        BusinessActivity activity = open(102);
        click(activity, R.id.btn_business_service);
        GoodsDetailActivityTest.waitForConversation(activity, "102", "童趣舞蹈学校");
    }
}
