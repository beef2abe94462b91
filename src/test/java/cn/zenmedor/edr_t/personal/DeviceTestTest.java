/*
 * Robolectric tests that walk the five-page device test wizard: start, camera, record, playback,
 * end. open registers one front-facing camera and grants the chosen permissions before launching
 * the activity. step reads which page the ViewPager shows, page finds a page's root view by
 * fragment class, and denied checks the last permission request code and answers it with a
 * refusal. The first test answers every step positively and expects the success hint, icon and
 * checked indicators. The second refuses each permission once, then answers negatively and expects
 * the failure hint and icon.
 */
package cn.zenmedor.edr_t.personal;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.modules.personal.test.fragment.AudioPlayTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.fragment.AudioRecordTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.fragment.CameraTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.fragment.EndTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.fragment.StartTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.widget.CameraTextureView;

import static cn.zenmedor.edr_t.personal.PersonalHomeTest.tap;
import static cn.zenmedor.edr_t.personal.PersonalHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the device test wizard (J24). */
public class DeviceTestTest extends AppTestBase {

    /**
     * Camera id 0 is registered as front-facing in ShadowCamera so the camera page has a front
     * camera to preview. Permissions go into the application shadow before launch. With no
     * arguments nothing is granted, so every page that needs a permission has to ask for it, which
     * the refusal test relies on.
     */
    private static DeviceTestActivity open(String... granted) {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return launch(DeviceTestActivity.class, null);
    }

    /**
     * Page indices run from 0 (start) to 4 (end), as the assertions below expect after each
     * answer.
     */
    private static int step(DeviceTestActivity a) {
        return ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /**
     * Returns the view of the first attached fragment of the given class. It throws an
     * AssertionError naming the class when there is none, so a missing page fails right here
     * instead of as a later null dereference.
     */
    private static View page(DeviceTestActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * The request-code check fails the test if the page asked with a code other than the expected
     * one. The refusal is then delivered straight to onRequestPermissionsResult with a single
     * denied entry, the way the system would answer.
     */
    private static void denied(DeviceTestActivity a, int requestCode, String permission) {
        assertEquals(requestCode, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void fiveStepsPassAndTheResultSaysSo() {
        // Both permissions are granted up front, so no page asks for them and each answer moves
        // the wizard on directly.
        DeviceTestActivity a = open(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals(5, a.getIndicatorSteps().size());
        tap(page(a, StartTestFragment.class).findViewById(R.id.tb_start));
        assertEquals(1, step(a));

        // the camera step shows the front camera's preview behind its question
        ViewGroup container = page(a, CameraTestFragment.class).findViewById(R.id.container);
        // The preview is expected as the first child of the camera page's container, and its
        // camera must be the previewing one.
        CameraTextureView preview = (CameraTextureView) container.getChildAt(0);
        assertTrue(shadowOf(preview.mCamera).isPreviewing());
        tap(page(a, CameraTestFragment.class).findViewById(R.id.tb_visible));
        assertEquals(2, step(a));

        // record: the first tap records (the button rests 2 s), the second stops
        TextView record = page(a, AudioRecordTestFragment.class).findViewById(R.id.tb_record);
        // The first tap starts recording: the label switches to the stop text and the button is
        // disabled.
        tap(record);
        assertEquals("停止", record.getText().toString());
        assertFalse(record.isEnabled());
        // Idling the main looper by exactly 2 s runs the delayed re-enable; tapping before that
        // would hit a disabled button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(record.isEnabled());
        tap(record);
        assertEquals(3, step(a));

        tap(page(a, AudioPlayTestFragment.class).findViewById(R.id.tb_yes));
        assertEquals(4, step(a));
        View end = page(a, EndTestFragment.class);
        assertEquals(a.getString(R.string.end_test_hint_ok), text(end, R.id.tv_hint));
        assertEquals(R.drawable.icon_test_ok, shadowOf(((ImageView) end.findViewById(R.id.iv_hint)).getDrawable()).getCreatedFromResId());
        // Only indicators 0 to 3 are checked here, the steps answered before the end page.
        for (int i = 0; i < 4; i++) assertTrue(a.getIndicatorSteps().get(i).checked);
        tap(end.findViewById(R.id.tb_sure));
        // The sure button on the end page finishes the wizard.
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedPermissionsStopTheStepAndAFailedStepFailsTheResult() {
        // Nothing is granted, so the start tap asks for the camera with request code 201.
        DeviceTestActivity a = open();
        tap(page(a, StartTestFragment.class).findViewById(R.id.tb_start));
        denied(a, 201, Manifest.permission.CAMERA);
        assertEquals("请先打开相机权限", latestToast());
        // A refusal shows the camera toast and leaves the wizard on page 0.
        assertEquals(0, step(a));
        // granted on the second ask
        tap(page(a, StartTestFragment.class).findViewById(R.id.tb_start));
        // A second tap asks again, and a granted answer on code 201 moves the pager to page 1.
        a.onRequestPermissionsResult(201, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, step(a));

        // The negative camera answer and later the negative playback answer are what the end page
        // must report as a failure.
        tap(page(a, CameraTestFragment.class).findViewById(R.id.tb_invisible));
        TextView record = page(a, AudioRecordTestFragment.class).findViewById(R.id.tb_record);
        tap(record);
        denied(a, 202, Manifest.permission.RECORD_AUDIO);
        assertEquals("请打开录音权限", latestToast());
        // After the refusal on code 202 the record button stays enabled and the pager stays on
        // page 2, so the user can try again.
        assertTrue(record.isEnabled());
        assertEquals(2, step(a));
        tap(record);
        a.onRequestPermissionsResult(202, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Recording starts on the granted answer without another tap, so the label is already the
        // stop text.
        assertEquals("停止", record.getText().toString());
        // The 2 s idle re-enables the button; the next tap stops recording and moves to the
        // playback page.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(record);
        tap(page(a, AudioPlayTestFragment.class).findViewById(R.id.tb_no));

        View end = page(a, EndTestFragment.class);
        assertEquals(a.getString(R.string.end_test_hint_not_ok), text(end, R.id.tv_hint));
        assertEquals(R.drawable.icon_test_not_ok, shadowOf(((ImageView) end.findViewById(R.id.iv_hint)).getDrawable()).getCreatedFromResId());
    }
}
