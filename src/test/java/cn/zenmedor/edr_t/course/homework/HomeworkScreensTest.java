/*
 * A smoke test that opens each homework screen with the extras it reads, then shows both dialogs,
 * and asserts that every view id the screen binds exists in its window. has() passes the id's
 * resource entry name as the failure message, so a missing view is reported by name rather than by
 * number.
 */
package cn.zenmedor.edr_t.course.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.homework.activity.AllHomeworkActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.AssignHomeworkActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkDetailActivity;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.modules.course.homework.widget.ChooseTypeDialog;
import cn.zenmedor.edr_t.modules.course.summary.widget.ChooseDateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Opens every screen, fragment and dialog of the homework part; binding throws on a broken layout. */
public class HomeworkScreensTest extends AppTestBase {

    /**
     * Uses the view's resources to turn each id into its entry name for the assertion message.
     */
    private static void has(View root, int... ids) {
        for (int id : ids) assertNotNull(root.getResources().getResourceEntryName(id), root.findViewById(id));
    }

    @Test
    public void everyHomeworkScreenBindsItsViews() {
        login(1);
        // A UserHomework with only its two ids set is sent to both screens that read the
        // "userHomework" extra.
        UserHomework uh = new UserHomework();
        uh.curriculum_homework_student_id = 1;
        uh.curriculum_homework_id = 1;
        Intent withHomework = new Intent().putExtra("userHomework", uh);

        Activity hub = launch(AllHomeworkActivity.class, null);
        has(hub.getWindow().getDecorView(), R.id.ib_back, R.id.tab_layout, R.id.tb_class, R.id.layout_title, R.id.view_pager);
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // All three pages must be children of the pager at once, so each page's list and refresh
        // layout are checked without selecting it.
        assertEquals(3, pager.getChildCount());
        for (int k = 0; k < 3; k++) has(pager.getChildAt(k), R.id.recycler_view, R.id.refresh_layout);

        // The day view gets the current time as its "timestamp" extra, the same extra the hub's
        // class button sends.
        HomeworkActivity day = launch(HomeworkActivity.class, new Intent().putExtra("timestamp", System.currentTimeMillis()));
        has(day.getWindow().getDecorView(), R.id.ib_back, R.id.tv_title, R.id.tb_type, R.id.layout_title,
                R.id.recycler_view_week, R.id.recycler_view, R.id.refresh_layout);
        has(launch(AssignHomeworkActivity.class, withHomework).getWindow().getDecorView(),
                R.id.iv_image_homework, R.id.tv_explaining, R.id.ib_back, R.id.tb_reassign, R.id.tb_assign_system);
        has(launch(HomeworkDetailActivity.class, withHomework).getWindow().getDecorView(),
                R.id.ib_back, R.id.tv_title, R.id.refresh_layout, R.id.recycler_view, R.id.et_content, R.id.ib_image, R.id.tb_send);

        // Both dialogs use the day activity as their context; show() inflates their content so the
        // decor view lookups can find it.
        Dialog type = new ChooseTypeDialog(day);
        type.show();
        has(type.getWindow().getDecorView(), R.id.tb_all, R.id.tb_not_published, R.id.tb_published);
        Dialog date = new ChooseDateDialog(day);
        date.show();
        has(date.getWindow().getDecorView(), R.id.tv_year_month, R.id.ll_weeks, R.id.recycler_view,
                R.id.ib_previous_page, R.id.ib_next_page, R.id.tb_cancel, R.id.tb_sure);
    }
}
