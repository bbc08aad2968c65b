/*
 * Tests the to-be-evaluated screen and its evaluation form. The form refuses to submit until the
 * shop, then the teacher, has stars. pickShopPhoto writes a picture file into the device's
 * pictures folder and drives the gallery screen to add it to the shop's photo grid. A full
 * submission finishes the form, posts ORDER_EVALUATE, empties the list and moves order 2 to status
 * 3. Its reviews are then read back from the shop and the course through the API. The second test
 * evaluates the order behind the form's back, then checks that each of two submits reports the
 * refusal, closes its dialog and leaves the button enabled.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.bean.home.Comment;
import com.sollevia.guoxuetrain.client.modules.mine.EvaluatedActivity;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.row;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.signedIn;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.events;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.open;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.orderIds;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.waitForEmpty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders to evaluate (per/order status 2): the evaluation screen (stars and words for shop,
 * teacher and course, photos uploaded with base/pic, per/tipin), whose reviews then show on the
 * shop's and the course's reviews.
 */
@RunWith(RobolectricTestRunner.class)
public class ToBeEvaluatedActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** Five stars and the words for one part. */
    private static void rate(Activity form, int stars, int words, String text) {
        // Child 4 of the rating bar is the fifth star, so every part gets five. That is why the
        // shop review reads back with star 5.
        click(((ViewGroup) form.findViewById(stars)).getChildAt(4));
        ((EditText) form.findViewById(words)).setText(text);
    }

    /** Picks the only picture of the device's gallery for the shop part. */
    private static void pickShopPhoto(EvaluatedActivity form) throws IOException {
        // The file written here is the one the gallery then offers as its first item. mkdirs is
        // needed because Files.write does not create missing parent folders.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "classroom.jpg").toPath(), new byte[] {1, 2, 3});
        final ViewGroup grid = form.findViewById(R.id.goods_store_recyclerView);
        // Clicking the grid's first cell starts the picker for a result, which is fetched on the
        // next line.
        click(grid.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        // The picker's content is walked by position: child 1 is the list of pictures and child 2
        // the confirm control. If the picker's layout changes, these indexes no longer match.
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        root.getChildAt(2).performClick();
        // The gallery's own result code and intent are handed back to the form, since Robolectric
        // does not deliver them itself.
        shadowOf(form).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Passes once the grid holds two cells, meaning the picked photo has been added.
        Ui.waitFor(() -> grid.getChildCount() == 2);
    }

    @Test
    public void anEvaluationWithAPhotoShowsOnTheShopAndCourseReviews() throws IOException {
        ToBeEvaluatedActivity screen = open(ToBeEvaluatedActivity.class, R.id.to_be_evaluated_recyclerView, "中国舞基础班");
        click(row(screen.findViewById(R.id.to_be_evaluated_recyclerView), "中国舞基础班").findViewById(R.id.tv_go_evaluate));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The form receives the order id as the int extra "OrderId", here 2 for the dance course.
        assertEquals(2, intent.getIntExtra("OrderId", 0));
        final EvaluatedActivity form = Robolectric.buildActivity(EvaluatedActivity.class, intent).setup().get();
        assertTrue(Ui.texts(form.getWindow().getDecorView()).contains("中国舞基础班"));

        // With nothing rated, the shop is reported first; the teacher check only comes after the
        // shop is rated.
        click(form.findViewById(R.id.btn_evaluate));
        assertEquals("请给商家评分", ShadowToast.getTextOfLatestToast());
        rate(form, R.id.XLRatingBar_num, R.id.et_evaluate_store, "场地宽敞明亮");
        click(form.findViewById(R.id.btn_evaluate));
        assertEquals("请给教师评分", ShadowToast.getTextOfLatestToast());
        rate(form, R.id.teacher_XLRatingBar_num, R.id.et_evaluate_teacher, "老师很耐心");
        rate(form, R.id.course_XLRatingBar_num, R.id.et_evaluate_course, "孩子很喜欢");
        pickShopPhoto(form);

        // Recording starts just before the final submit so ORDER_EVALUATE is caught.
        List<String> events = events();
        click(form.findViewById(R.id.btn_evaluate));
        Ui.waitFor(() -> form.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("ORDER_EVALUATE"));
        waitForEmpty(screen);
        // Status 3 is the completed list, so the evaluated order has moved there on the server.
        assertTrue(orderIds(3).contains(2));

        HashMap<String, Object> shop = new HashMap<>();
        shop.put("id", 102);
        shop.put("page", 1);
        // Shop 102, page 1. get(0) must be this review, with five stars and the one picked photo.
        Comment review = API.getApiService().shopComments(shop).blockingFirst().getTip().get(0);
        assertEquals("场地宽敞明亮", review.getContent());
        assertEquals(5, review.getStar());
        assertEquals(1, review.getPic().size());
        HashMap<String, Object> course = new HashMap<>();
        course.put("id", 3);
        course.put("page", 1);
        // Course 3's first review must carry the words given for the course part.
        assertEquals("孩子很喜欢", API.getApiService().goodsdetail(course).blockingFirst().getTip().get(0).getContent());
    }

    @Test
    public void aRefusedEvaluationClosesItsDialogAndSubmittingAgainPostsAgain() throws IOException {
        ToBeEvaluatedActivity screen = open(ToBeEvaluatedActivity.class, R.id.to_be_evaluated_recyclerView, "中国舞基础班");
        click(row(screen.findViewById(R.id.to_be_evaluated_recyclerView), "中国舞基础班").findViewById(R.id.tv_go_evaluate));
        EvaluatedActivity form = Robolectric.buildActivity(EvaluatedActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        rate(form, R.id.XLRatingBar_num, R.id.et_evaluate_store, "场地宽敞明亮");
        rate(form, R.id.teacher_XLRatingBar_num, R.id.et_evaluate_teacher, "老师很耐心");
        rate(form, R.id.course_XLRatingBar_num, R.id.et_evaluate_course, "孩子很喜欢");
        pickShopPhoto(form);
        // the same user evaluates order 2 meanwhile on another phone
        HashMap<String, Object> other = signedIn();
        other.put("order_id", 2);
        other.put("s_star", 4);
        // Evaluating order 2 through the API first makes the server refuse the form's later
        // submits with "该订单不可评价".
        assertEquals("评价成功", API.getApiService().evaluate(other).blockingFirst().getMsg());

        // Two rounds prove a refused submit leaves the form usable. A dialog left open or a
        // disabled button would fail the second round.
        for (int submit = 1; submit <= 2; submit++) {
            // Clearing the last toast lets the wait below see only this round's toast.
            ShadowToast.reset();
            click(form.findViewById(R.id.btn_evaluate));
            Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("该订单不可评价", ShadowToast.getTextOfLatestToast());
            // Every dialog shown so far must be closed, so the one opened for the submit has been
            // dismissed after the refusal.
            Ui.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            assertTrue(form.findViewById(R.id.btn_evaluate).isEnabled());
        }
    }
}
