/*
 * Robolectric tests of the personal data screen against a test server that is restarted before
 * each test. They cover: the profile shown, the sheet edits (sex, age, graduation year, education)
 * reaching the server, head, ID card and certificate photos going through the camera or album to
 * an upload, each text row opening the input screen with its limits, and saving or refusing an
 * input. profile reads the server's copy for user 1, waitForProfile repeats that read as a waitFor
 * condition, openData logs in and waits for the first load, and tapInSheet taps a row and then a
 * button of the sheet it opened. allowCamera and allowClick reset static library and app state
 * through reflection, so one test's leftovers don't change the next.
 */
package cn.zenmedor.edr_t.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Predicate;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.album.activity.ClipImageActivity;
import cn.zenmedor.edr_t.modules.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.edr_t.modules.personal.data.activity.PersonInputDataActivity;
import cn.zenmedor.edr_t.modules.personal.data.activity.PersonalDataActivity;
import cn.zenmedor.edr_t.modules.personal.data.entity.InputTypeEnum;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.picture.entity.ImageEntity;
import cn.zenmedor.edr_t.utils.BtnQuickClickUtil;

import static cn.zenmedor.edr_t.personal.PersonalHomeTest.openPersonalTab;
import static cn.zenmedor.edr_t.personal.PersonalHomeTest.tap;
import static cn.zenmedor.edr_t.personal.PersonalHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: personal data (G2 jobs 1–9). */
public class PersonalDataTest extends AppTestBase {

    /** Each test starts from the seeded server. */
    @Before
    public void freshServer() throws Exception {
        // Stopping before starting makes each test read the server's initial profile instead of
        // edits saved by an earlier test; the exact values in showsTheProfile depend on that.
        stopServer();
        startServer();
    }

    /**
     * Posts user id 1 and the test password to the personal-data endpoint and returns its "data"
     * object. Tests check what the server stored, not only what the screen shows.
     */
    private static JsonObject profile() throws Exception {
        return serverPost("/teacher/user_info/personalData", "user_id", "1", "password", PASSWORD).getAsJsonObject("data");
    }

    /**
     * Checked exceptions from profile are rethrown unchecked, so a failing request surfaces from
     * inside the wait's condition.
     */
    private static void waitForProfile(String what, Predicate<JsonObject> done) {
        waitFor(what, () -> {
            try {
                return done.test(profile());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Logs in as user 1 before launching, then waits until the real-name row shows the seeded
     * name, so the profile request has finished before any test reads or edits a row.
     */
    private static PersonalDataActivity openData() {
        login(1);
        PersonalDataActivity activity = launch(PersonalDataActivity.class, null);
        waitFor("the profile", () -> "王晓".equals(text(activity.getWindow().getDecorView(), R.id.tv_real_name)));
        return activity;
    }

    private static String tv(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps a view of the screen, then a view of the bottom sheet it opened; returns the screen started. */
    private static Intent tapInSheet(Activity a, int id, int sheetId) {
        tap(a.findViewById(id));
        return tap(ShadowDialog.getLatestDialog().findViewById(sheetId));
    }

    /** Grants the camera and storage, and drops the FileProvider roots an earlier test's folders left. */
    private static void allowCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The field is private and static, so reflection is needed. Callers run this just before
        // each camera tap, before the output Uri is built from the provider's roots.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The file holds the bytes of "picture " plus its name, so the head test can compare the
     * downloaded upload with "picture head.jpg".
     */
    private static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("picture " + name).getBytes());
        }
        return file;
    }

    @Test
    public void showsTheProfile() {
        // Every row except the title is expected to show the seeded server value.
        PersonalDataActivity a = openData();
        assertEquals("个人资料", tv(a, R.id.tv_title));
        assertEquals("王晓", tv(a, R.id.tv_user_name));
        assertEquals("女", tv(a, R.id.tv_sex));
        assertEquals("28", tv(a, R.id.tv_age));
        assertEquals("110101199601011234", tv(a, R.id.tv_id_card_num));
        assertEquals("北京市朝阳区", tv(a, R.id.tv_native_place));
        assertEquals("北京师范大学", tv(a, R.id.tv_graduated));
        assertEquals("2018", tv(a, R.id.tv_graduated_year));
        assertEquals("研究生", tv(a, R.id.tv_education));
        assertEquals("王建国", tv(a, R.id.tv_emergency_contact_name));
        assertEquals("13900000001", tv(a, R.id.tv_emergency_contact_tel));
    }

    @Test
    public void sexAgeYearAndEducationAreSavedOnTheServer() throws Exception {
        PersonalDataActivity a = openData();
        // The sex row opens a sheet; picking the male button must update the row at once.
        tapInSheet(a, R.id.tv_sex_title, R.id.tv_man);
        assertEquals("男", tv(a, R.id.tv_sex));

        // the age row opens the age picker (18–100, 26 preset)
        tap(a.findViewById(R.id.tv_age_title));
        Dialog age = ShadowDialog.getLatestDialog();
        NumberPicker picker = age.findViewById(R.id.number_picker);
        assertEquals(26, picker.getValue());
        assertEquals(18, picker.getMinValue());
        // NumberPicker.setValue does not notify a value-change listener, so the age shown
        // afterwards proves the sure button reads the picker's current value.
        picker.setValue(30);
        tap(age.findViewById(R.id.tv_sure));
        assertEquals("30", tv(a, R.id.tv_age));

        tap(a.findViewById(R.id.tv_graduated_year_title));
        Dialog year = ShadowDialog.getLatestDialog();
        assertEquals("毕业年份", ((TextView) year.findViewById(R.id.tv_title)).getText().toString());
        ((NumberPicker) year.findViewById(R.id.number_picker)).setValue(2016);
        tap(year.findViewById(R.id.tv_sure));

        tap(a.findViewById(R.id.tv_education_title));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_education);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter's click listener is called directly for position 2 with a null view, so the
        // listener must not touch the view. The third entry is expected to show 本科.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        assertEquals("本科", tv(a, R.id.tv_education));

        // The server is expected to hold sex "1", age "30", the year "2016" as personal_data of
        // the first education entry, and rank "5" for the education picked at position 2.
        waitForProfile("the four edits on the server", p -> {
            JsonObject edu = p.getAsJsonArray("education_info").get(0).getAsJsonObject();
            return "1".equals(p.get("sex").getAsString()) && "30".equals(p.get("age").getAsString())
                    && "2016".equals(edu.get("personal_data").getAsString()) && "5".equals(edu.get("rank").getAsString());
        });
    }

    @Test
    public void headPictureIsCroppedUploadedAndSaved() throws Exception {
        PersonalDataActivity a = openData();
        // the camera hands its photo to the crop screen
        allowCamera();
        Intent camera = tapInSheet(a, R.id.cir_head, R.id.tv_camera);
        // The camera answers RESULT_OK with no data, since the photo goes to a file the screen
        // chose before starting the camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The screen then starts ClipImageActivity itself, passing the photo path, which ends in
        // photo.jpg, as the first entry of "images".
        Intent clip = nextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        assertTrue(clip.getStringArrayListExtra("images").get(0).endsWith("photo.jpg"));

        // the album crops too, and returns the square picture under result_path
        Intent album = tapInSheet(a, R.id.cir_head, R.id.tv_album);
        assertEquals(MultipleAlbumsActivity.class.getName(), album.getComponent().getClassName());
        // A head picture comes from the album as exactly one picture, with cropping on.
        assertEquals(1, album.getIntExtra("maxNum", 0));
        assertTrue(album.getBooleanExtra("isClip", false));
        File head = image("head.jpg");
        // The album answers with the cropped file's path under result_path, here a cache file made
        // by image.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("result_path", head.getAbsolutePath()));

        // Waits until the locally stored login user holds an upload path. String.valueOf turns a
        // still-null field into "null" instead of throwing.
        waitFor("the new head stored", () -> String.valueOf(UserDaoHelper.queryLoginUser().head_portrait).contains("/person/head1/head"));
        String url = UserDaoHelper.queryLoginUser().head_portrait;
        // The stored URL must equal the server's, and the stored password must be kept when the
        // user record is updated.
        assertEquals(url, profile().get("head_portrait").getAsString());
        assertEquals(PASSWORD, UserDaoHelper.queryLoginUser().password);
        // Only the URL's path is joined onto the test server's address, so the download reaches
        // the local server whatever host the URL names; its body must be the bytes image wrote.
        try (InputStream in = new URL(server.url() + new URL(url).getPath()).openStream()) {
            assertEquals("picture head.jpg", new String(in.readAllBytes()));
        }
    }

    @Test
    public void cardAndCertificatePhotosAreViewedOrUploaded() throws Exception {
        PersonalDataActivity a = openData();
        // a photo already there opens in the picture browser
        Intent browse = tap(a.findViewById(R.id.iv_card_and_passport));
        // An existing ID card photo opens the picture browser with type 34 and an image list whose
        // first entry is the photo's URL.
        assertEquals(PictureBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(34, browse.getIntExtra("type", 0));
        assertEquals("https://files.example/img/card.png",
                ((ImageEntity) ((ArrayList<?>) browse.getSerializableExtra("imageList")).get(0)).url);

        // ID card from the album
        Intent album = tapInSheet(a, R.id.tv_card_and_passport_title, R.id.tv_album);
        // The default of true makes a missing isClip extra fail: ID card pictures must not be
        // cropped.
        assertFalse(album.getBooleanExtra("isClip", true));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(image("card.jpg").getAbsolutePath());
        // Unlike the head picture, the album answers here with a list of paths under "images".
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", chosen));
        waitForProfile("the card photo on the server", p -> p.get("user_id_num_img").getAsString().contains("/person/card1/card_and_passport"));

        // certificate from the camera: the photo is written to the FileProvider file it was given
        allowCamera();
        Intent camera = tapInSheet(a, R.id.tv_certificate_photo_title, R.id.tv_camera);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri must use the app's FileProvider authority. The test plays the camera by
        // writing photo.jpg into the external Pictures folder, which must match the file the
        // screen chose.
        assertEquals("cn.zenmedor.edr_t.fileProvider", output.getAuthority());
        try (FileOutputStream out = new FileOutputStream(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg"))) {
            out.write("certificate".getBytes());
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The certificate counts as saved once the first entry of education_info_img holds the
        // upload path.
        waitForProfile("the certificate on the server", p -> p.getAsJsonArray("education_info_img").get(0).getAsJsonObject()
                .get("education_img_path").getAsString().contains("/person/certificate_photo1/education"));
    }

    @Test
    public void eachTextFieldOpensTheInputScreenWithItsLimits() {
        PersonalDataActivity a = openData();
        // Each row holds the view to tap, the enum expected under "what", the max length of the
        // field's first input filter, and the field's max lines.
        Object[][] rows = {
                {R.id.tv_real_name_title, InputTypeEnum.REAL_NAME, 18, 1},
                {R.id.tv_id_card_num_title, InputTypeEnum.ID_CARD_NUM, 30, 1},
                {R.id.tv_native_place_title, InputTypeEnum.NATIVE_PLACE, 100, 2},
                {R.id.tv_graduated_title, InputTypeEnum.GRADUATED_FROM, 60, 2},
                {R.id.tv_emergency_contact_name, InputTypeEnum.EMERGENCY_NAME, 18, 1},
                {R.id.tv_emergency_contact_tel_title, InputTypeEnum.EMERGENCY_TEL, 20, 1},
        };
        for (Object[] row : rows) {
            // Robolectric records started activities without running them, so the input screen is
            // launched by hand with the tapped row's Intent.
            Intent intent = tap(a.findViewById((Integer) row[0]));
            assertEquals(row[1], intent.getSerializableExtra("what"));
            PersonInputDataActivity input = launch(PersonInputDataActivity.class, intent);
            EditText field = input.findViewById(R.id.tv_input);
            assertEquals(((InputTypeEnum) row[1]).getDesc(), tv(input, R.id.tv_title));
            assertEquals(((InputTypeEnum) row[1]).getHint(), field.getHint().toString());
            // The first filter must be a LengthFilter, or the cast throws.
            assertEquals(row[2], ((InputFilter.LengthFilter) field.getFilters()[0]).getMax());
            assertEquals(row[3], field.getMaxLines());
            // The field starts with the current value passed as the "input" extra.
            assertEquals(intent.getStringExtra("input"), field.getText().toString());
        }
        // Tapping the phone value view also opens the input screen, and it must take digits only.
        PersonInputDataActivity tel = launch(PersonInputDataActivity.class, tap(a.findViewById(R.id.tv_emergency_contact_tel)));
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) tel.findViewById(R.id.tv_input)).getInputType());
        // The graduated row also passes graduated_id 1, and the emergency-name title row passes an
        // emergencyContactEntity extra.
        assertEquals(1, tap(a.findViewById(R.id.tv_graduated_title)).getIntExtra("graduated_id", 0));
        assertTrue(tap(a.findViewById(R.id.tv_emergency_contact_name_title)).hasExtra("emergencyContactEntity"));
    }

    /** Lets the next tap on the save button through the one-second click throttle. */
    private static void allowClick() throws Exception {
        // Zeroing the static time makes the gap since the last click far larger than the throttle,
        // whatever the test clock reads.
        Field last = BtnQuickClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @Test
    public void aFieldEditIsReadBackFromTheServerAndTheTabFollows() throws Exception {
        login(1);
        // The personal tab is opened first so the test can check it picks up the new name
        // afterwards.
        View tab = openPersonalTab("王晓");
        PersonInputDataActivity input = launch(PersonInputDataActivity.class, new Intent()
                .putExtra("what", InputTypeEnum.REAL_NAME).putExtra("input", "王晓"));
        ((EditText) input.findViewById(R.id.tv_input)).setText(" 王小晓 ");
        // The surrounding spaces expect the saved name to be trimmed, on the server and in the
        // local user record alike.
        allowClick();
        tap(input.findViewById(R.id.bt_sure));
        // Reading the server only after the screen has finished makes sure the save request
        // completed.
        waitFor("the screen closed", input::isFinishing);
        assertEquals("王小晓", profile().get("true_name").getAsString());
        assertEquals("王小晓", UserDaoHelper.queryLoginUser().true_name);
        waitFor("the tab shows the new name", () -> "王小晓".equals(text(tab, R.id.tv_name)));
    }

    @Test
    public void anEmptyInputIsRefusedWithAToast() throws Exception {
        login(1);
        PersonInputDataActivity input = launch(PersonInputDataActivity.class, new Intent()
                .putExtra("what", InputTypeEnum.NATIVE_PLACE).putExtra("input", "北京市朝阳区"));
        ((EditText) input.findViewById(R.id.tv_input)).setText("   ");
        allowClick();
        tap(input.findViewById(R.id.bt_sure));
        assertEquals("什么都没改!", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The screen stays open and the server keeps its seeded native place.
        assertFalse(input.isFinishing());
        assertEquals("北京市朝阳区", profile().get("native_place").getAsString());
    }
}
