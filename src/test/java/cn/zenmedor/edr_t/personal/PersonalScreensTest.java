/*
 * A single smoke test that hosts the personal tab in a bare FragmentActivity and launches the
 * download, input, device-test and personal data screens. It flips the device-test pager through
 * all its pages and opens each bottom sheet of the data screen. It asserts little about content; a
 * screen that cannot bind fails with an exception, and a sheet missing a view fails an
 * assertNotNull.
 */
package cn.zenmedor.edr_t.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.personal.data.activity.PersonInputDataActivity;
import cn.zenmedor.edr_t.modules.personal.data.activity.PersonalDataActivity;
import cn.zenmedor.edr_t.modules.personal.data.entity.InputTypeEnum;
import cn.zenmedor.edr_t.modules.personal.download.activity.CourseDownloadActivity;
import cn.zenmedor.edr_t.modules.personal.home.PersonalHomeFragment;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;

import static cn.zenmedor.edr_t.personal.PersonalHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Opens every screen, page and sheet of the part: ButterKnife throws on a missing or wrongly typed view. */
public class PersonalScreensTest extends AppTestBase {

    @Test
    public void everyScreenBindsItsViews() {
        login(1);
        // A plain FragmentActivity hosts the tab without MainActivity; commitNow attaches the
        // fragment at once, so its views are bound before the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalHomeFragment()).commitNow();

        launch(CourseDownloadActivity.class, new Intent().putExtra("is_autition_teacher", "2"));
        launch(PersonInputDataActivity.class, new Intent().putExtra("what", InputTypeEnum.EMERGENCY_TEL));

        // the five pages of the device test
        DeviceTestActivity test = launch(DeviceTestActivity.class, null);
        ViewPager pager = test.findViewById(R.id.view_pager);
        // Moving to each index in turn makes the pager create every page; it must end on page 4.
        for (int i = 0; i < 5; i++) pager.setCurrentItem(i);
        assertEquals(4, pager.getCurrentItem());

        // the bottom sheets of the personal data screen
        Activity data = launch(PersonalDataActivity.class, null);
        // The first id in each row is the view that opens the sheet; the rest must be found in
        // that sheet.
        int[][] sheets = {
                {R.id.tv_sex_title, R.id.tv_man, R.id.tv_women, R.id.tv_cancel},
                {R.id.tv_age_title, R.id.number_picker, R.id.tv_sure, R.id.tv_title},
                {R.id.tv_graduated_year_title, R.id.number_picker, R.id.tv_sure, R.id.tv_title},
                {R.id.tv_education_title, R.id.recycler_view_education},
                {R.id.cir_head, R.id.tv_camera, R.id.tv_album, R.id.tv_cancel},
        };
        for (int[] sheet : sheets) {
            tap(data.findViewById(sheet[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            for (int i = 1; i < sheet.length; i++) assertNotNull(dialog.findViewById(sheet[i]));
            // Dismissing each sheet keeps them from piling up before the next row is tapped.
            dialog.dismiss();
        }
    }
}
