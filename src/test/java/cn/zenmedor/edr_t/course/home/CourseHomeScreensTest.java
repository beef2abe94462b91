/*
 * Launches each course-home screen, the course tab fragment and the upcoming-lesson dialog, and
 * checks that every listed view id is found in its view tree. Each screen is launched with the
 * Intent extras it reads, so a screen that fails to open or to bind a view fails the test.
 */
package cn.zenmedor.edr_t.course.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeFrameActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeTableActivity;
import cn.zenmedor.edr_t.modules.course.home.widget.CourseNoticeDialog;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.picture.entity.ImageEntity;
import cn.zenmedor.edr_t.modules.player.BasePlayerActivity;
import cn.zenmedor.edr_t.modules.player.entity.VideoEntity;

import static org.junit.Assert.assertNotNull;

/** Opens every screen of the part; ButterKnife fails on a missing or wrongly typed bound view. */
public class CourseHomeScreensTest extends AppTestBase {

    /**
     * Checks each id in turn and names a missing one by its resource entry name, so a failure
     * reads like "CourseTimeTableActivity lacks tv_title".
     */
    private static void assertViews(String screen, View root, int... ids) {
        for (int id : ids) assertNotNull(screen + " lacks " + root.getResources().getResourceEntryName(id), root.findViewById(id));
    }

    @Test
    public void everyScreenOpensWithItsBoundViews() {
        login(1);
        ArrayList<ImageEntity> images = new ArrayList<>();
        images.add(new ImageEntity("https://files.example/img/card.png"));
        // Each row holds the activity class, the Intent it is launched with, and the ids its
        // window must contain; PictureBrowseActivity gets a type and an image list, and
        // BasePlayerActivity gets a VideoEntity.
        Object[][] screens = {
                {CourseTimeTableActivity.class, new Intent(), new int[]{R.id.ib_back, R.id.tv_title, R.id.recycler_view, R.id.refresh_layout}},
                {CourseTimeFrameActivity.class, new Intent().putExtra("week", 1), new int[]{R.id.ib_back, R.id.tv_title, R.id.recycler_view}},
                {CourseOutLineActivity.class, new Intent().putExtra("curriculum_id", "3"), new int[]{R.id.ib_back, R.id.tv_title, R.id.recycler_view}},
                {PictureBrowseActivity.class, new Intent().putExtra("type", 34).putExtra("imageList", images),
                        new int[]{R.id.ib_back, R.id.tv_position, R.id.view_pager}},
                {BasePlayerActivity.class, new Intent().putExtra("video", new VideoEntity("课", "https://files.example/video/lesson.mp4")),
                        new int[]{R.id.player}},
        };
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = launch((Class<Activity>) s[0], (Intent) s[1]);
            // Searching from the decor view covers the whole window, not only the content layout.
            assertViews(a.getClass().getSimpleName(), a.getWindow().getDecorView(), (int[]) s[2]);
        }
        // the course tab fragment, in the main screen
        assertViews("CourseHomeFragment", CourseHomeTest.openCourseTab(), R.id.tv_date_range, R.id.ib_clock,
                R.id.recycler_view_course_count, R.id.recycler_view_course_hour, R.id.refresh_layout);
        // the upcoming-lesson dialog
        CourseNoticeDialog dialog = new CourseNoticeDialog(launch(CourseTimeTableActivity.class, null));
        dialog.show();
        assertViews("CourseNoticeDialog", dialog.getWindow().getDecorView(), R.id.tb_look, R.id.tv_close);
    }
}
