/*
 * openFromShop goes from shop 101's screen to its teachers list, taps 李明德 and builds
 * TeacherDetailsActivity from each started intent, waiting at each step for text that proves the
 * data loaded. One test checks the detail's text, rating and certificate gallery. The other
 * follows the call flow: tap the phone, confirm the dialog, and deny the permission, which starts
 * nothing and offers a settings dialog. Then it repeats the tap and grants the permission. The
 * permission and dialog helpers are shared with BusinessActivityTest.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.PhotoPagerActivity;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.sollevia.guoxuetrain.client.modules.home.BusinessActivityTest.answerCallPermission;
import static com.sollevia.guoxuetrain.client.modules.home.BusinessActivityTest.assertCallAfterGrant;
import static com.sollevia.guoxuetrain.client.modules.home.BusinessActivityTest.clickRow;
import static com.sollevia.guoxuetrain.client.modules.home.BusinessActivityTest.dialogConfirm;
import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's teachers (WorkingTeachersActivity from the shop screen) and one teacher's detail
 * (TeacherDetailsActivity): photo, phone, abstract, certificates, reviews, and calling them.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailsActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /**
     * Collects every text on the screen, for contains checks that do not depend on layout.
     */
    private static List<String> texts(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView());
    }

    private static TeacherDetailsActivity openFromShop() {
        BusinessActivity shop = BusinessActivityTest.open(101);
        click(shop, R.id.btn_working_teachers);
        final WorkingTeachersActivity teachers = Robolectric.buildActivity(WorkingTeachersActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        // Both teachers must be listed before clickRow looks for the row.
        Ui.waitFor(() -> texts(teachers).containsAll(Arrays.asList("李明德", "陈静")));
        clickRow(teachers, R.id.working_teachers_recycler, "李明德");
        final TeacherDetailsActivity teacher = Robolectric.buildActivity(TeacherDetailsActivity.class,
                shadowOf(teachers).getNextStartedActivity()).setup().get();
        // A review text is awaited so that the detail's data is known to have loaded before the
        // checks.
        Ui.waitFor(() -> texts(teacher).contains("李老师讲故事特别吸引孩子。"));
        return teacher;
    }

    @Test
    public void browseTheShopsTeachersAndViewOne() {
        TeacherDetailsActivity teacher = openFromShop();
        assertTrue(texts(teacher).containsAll(Arrays.asList("李明德", "13900000001", "总体评价（1）",
                "北京师范大学古典文献学硕士，从事少儿国学教育十年，擅长以故事带动经典诵读。")));
        // All five stars are selected, matching the single review behind 总体评价（1）.
        assertEquals(5, ((XLHRatingBar) teacher.findViewById(R.id.teacher_XLRatingBar_num)).getCountSelected());

        ViewGroup certificates = teacher.findViewById(R.id.certificate_recyclerView);
        // Both certificates are laid out as direct children of the list.
        assertEquals(2, certificates.getChildCount());
        certificates.getChildAt(0).findViewById(R.id.iv_certificate).performClick();
        Intent next = shadowOf(teacher).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first certificate hands the photo pager the URLs of all certificates, in
        // order, and not just the tapped one.
        assertEquals(Arrays.asList("/uploads/cert/t1-1.jpg", "/uploads/cert/t1-2.jpg"),
                next.getStringArrayListExtra("IMAGES_URLS_LIST"));
    }

    @Test
    public void callTheTeacherOnceThePhonePermissionIsGranted() {
        TeacherDetailsActivity teacher = openFromShop();
        click(teacher, R.id.tv_teacher_phone);
        // The call asks for confirmation in a dialog before it requests the phone permission.
        dialogConfirm(ShadowDialog.getLatestDialog());
        answerCallPermission(teacher, false);
        // With the permission denied, no call is started.
        assertNull(shadowOf(teacher).getNextStartedActivity());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog now offers a way to the settings, through its positive button labelled
        // 去设置.
        assertEquals("去设置", settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        click(teacher, R.id.tv_teacher_phone);
        dialogConfirm(ShadowDialog.getLatestDialog());
        // The expected URI is the phone number shown on the detail, with the tel: scheme.
        assertCallAfterGrant(teacher, "tel:13900000001");
    }
}
