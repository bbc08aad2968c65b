/*
 * Tests the avatar change end to end. setUp resets the backend, writes a picture file into the
 * public pictures directory and grants the storage permissions, so the PictureSelector gallery has
 * a picture to list. pickThePicture opens the screen's popup, starts the gallery from the intent
 * it sent, selects the first item, confirms and hands the gallery's result back to the header
 * screen. The tests then read the saved avatar from the backend with savedAvatar, and what Glide
 * was last asked to load into a view with shownImage, which reads a private field of the request
 * by reflection.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.luck.picture.lib.PictureSelectorActivity;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.support.Screens;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the avatar: a picture of the device's pictures folder picked in PictureSelector's
 * gallery, uploaded (base/pic) and saved (per/head); the settings and mine screens reload it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHeaderActivityTest {
    /**
     * Base64 text that setUp decodes and writes as avatar.png.
     */
    private static final String PNG_1X1 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        // No one is signed in here; each test signs in itself because it needs the Login that
        // signing in returns.
        TestBackend.fresh();
        // mkdirs runs first because the pictures directory may not exist yet, and the file write
        // needs it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "avatar.png"))) {
            out.write(Base64.decode(PNG_1X1, Base64.DEFAULT));
        }
        // Both storage permissions are granted, so the gallery can read the file without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** What Glide was last asked to load into the view. */
    private static Object shownImage(View view) {
        // A new target over the view reads the request Glide attached to it; nothing is loaded
        // into the view here.
        Object request = new DrawableImageViewTarget((ImageView) view).getRequest();
        try {
            // The model is private in SingleRequest, so it is read by reflection; if the field is
            // missing the lookup ends in an AssertionError.
            Field model = SingleRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            // A view without a request gives null, which never equals the expected URL, so the
            // waits keep polling.
            return request == null ? null : model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String savedAvatar(Login login) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", login.getUid());
        params.put("token", login.getToken());
        // Uses the Login's own uid and token rather than the stored preferences, so it still works
        // after the second test overwrites the stored token.
        return API.getApiService().getSettings(params).blockingFirst().getList().getUserimage();
    }

    /** Picks the only picture in the gallery the screen opens and hands the result back. */
    private void pickThePicture(UserHeaderActivity header) {
        // Opens the popup; its choose-photos item then starts the gallery for a result.
        header.findViewById(R.id.tv_up_header).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(header).getNextStartedActivityForResult();
        PictureSelectorActivity gallery = screens.start(PictureSelectorActivity.class, pick.intent);
        // The gallery's views are reached by position: child 1 of the content root is used as the
        // picture list and child 2 as the confirm button, so a change in the library's layout
        // moves these indexes.
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        root.getChildAt(2).performClick();
        // The gallery must have set RESULT_OK before its result intent is handed on.
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Delivers the gallery's result to the header screen, which then uploads and saves the
        // picture.
        shadowOf(header).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
    }

    @Test
    public void aPickedPictureBecomesTheAvatarOnTheSettingsAndMineScreens() {
        Login login = Session.signInSeedUser();
        final MainActivity main = screens.start(MainActivity.class, null);
        main.findViewById(R.id.rb_mine).performClick();
        Ui.waitFor(() -> Ui.texts(main.getWindow().getDecorView()).contains("张三"));
        main.findViewById(R.id.iv_settings).performClick();
        final UserInfoActivity settings = screens.start(UserInfoActivity.class, shadowOf(main).getNextStartedActivity());
        Ui.waitFor(() -> Ui.texts(settings.getWindow().getDecorView()).contains("白银会员"));
        // Runs the work posted to the main looper before the header row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rl_user_header).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The header screen receives the current avatar path as an extra.
        assertEquals("/uploads/head/1.jpg", next.getStringExtra("Header"));
        UserHeaderActivity header = screens.start(UserHeaderActivity.class, next);

        pickThePicture(header);
        Ui.waitFor(() -> ShadowToast.showedToast("头像修改成功"));

        String saved = savedAvatar(login);
        // The saved path must name an uploaded .png with a numeric name; the path itself is the
        // failure message.
        assertTrue(saved, saved.matches("/uploads/\\d+\\.png"));
        // The views load the server's base address followed by the saved path, and both the
        // settings and the mine screens must have reloaded it.
        final String url = "http://app.server.example" + saved;
        Ui.waitFor(() -> url.equals(shownImage(settings.findViewById(R.id.civ_user_header)))
                && url.equals(shownImage(main.findViewById(R.id.iv_user_header))));
    }

    @Test
    public void anUploadTheServerRefusesLeavesTheAvatar() {
        Login login = Session.signInSeedUser();
        // Overwrites the stored token, so the server refuses the new avatar with the expired-login
        // toast.
        BaseApplication.getSharedPreferences().putString("token", "expired");
        Intent intent = new Intent().putExtra("Header", "/uploads/head/1.jpg");
        UserHeaderActivity header = screens.start(UserHeaderActivity.class, intent);
        pickThePicture(header);
        Ui.waitFor(() -> ShadowToast.showedToast("登录已过期"));
        // Read with the Login's valid token, the backend still holds the seed avatar path.
        assertEquals("/uploads/head/1.jpg", savedAvatar(login));
    }
}
