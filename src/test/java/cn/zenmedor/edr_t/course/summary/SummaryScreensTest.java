/*
 * Builds each lesson-record, feedback and album activity from a table of class, intent and
 * expected view ids, and checks that each id is found. Then it shows three dialogs on the last
 * activity built and checks their ids the same way. The activity's class name, or the dialog's, is
 * the message on any failed lookup.
 */
package cn.zenmedor.edr_t.course.summary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.album.activity.ClipImageActivity;
import cn.zenmedor.edr_t.modules.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.edr_t.modules.course.feedback.activity.FeedbackQuestionListActivity;
import cn.zenmedor.edr_t.modules.course.feedback.activity.FeedbackStudentListActivity;
import cn.zenmedor.edr_t.modules.course.feedback.widget.VoiceDialog;
import cn.zenmedor.edr_t.modules.course.summary.activity.AddStudentSummaryWorkActivity;
import cn.zenmedor.edr_t.modules.course.summary.activity.StudentCourseSummaryActivity;
import cn.zenmedor.edr_t.modules.course.summary.activity.SummaryStudentListActivity;
import cn.zenmedor.edr_t.modules.course.summary.widget.ChooseDateDialog;
import cn.zenmedor.edr_t.widget.HintDialog;

import static org.junit.Assert.assertNotNull;

/** Every screen and dialog of the lesson records, feedback and album opens with the views it binds. */
public class SummaryScreensTest extends SummaryTestBase {

    @Test
    public void screensOpenWithTheirViews() {
        login(1);
        // Most intents are empty; FeedbackStudentListActivity gets a "teacher_curriculum_id" extra
        // as a string.
        Object[][] screens = {
                {SummaryStudentListActivity.class, new Intent(), new int[]{R.id.ib_back, R.id.tv_title, R.id.tb_choose_date, R.id.refresh_layout, R.id.recycler_view}},
                {StudentCourseSummaryActivity.class, new Intent(), new int[]{R.id.ib_back, R.id.ib_share, R.id.tv_title, R.id.refresh_layout, R.id.recycler_view}},
                {AddStudentSummaryWorkActivity.class, new Intent(), new int[]{R.id.ib_back, R.id.tb_sure, R.id.tv_title, R.id.et_content, R.id.recycler_view}},
                {FeedbackStudentListActivity.class, new Intent().putExtra("teacher_curriculum_id", "1"), new int[]{R.id.ib_back, R.id.recycler_view}},
                {FeedbackQuestionListActivity.class, new Intent(), new int[]{R.id.ib_back, R.id.tb_submit, R.id.tv_title, R.id.recycler_view}},
                {ClipImageActivity.class, new Intent(), new int[]{R.id.ib_back, R.id.tb_sure, R.id.iv_image}}, // no picture: it closes
                {MultipleAlbumsActivity.class, new Intent(), new int[]{R.id.ib_back, R.id.tb_sure, R.id.recycler_view}},
        };
        // Declared outside the loop so the dialogs below can use the last activity built,
        // MultipleAlbumsActivity, as their context.
        Activity a = null;
        for (Object[] s : screens) {
            // Unchecked cast, since the table holds plain Objects.
            Class<? extends Activity> cls = (Class<? extends Activity>) s[0];
            // The table's intents carry no component, so setClass points each at its activity;
            // setup() then runs create, start and resume.
            a = Robolectric.buildActivity(cls, ((Intent) s[1]).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
            for (int id : (int[]) s[2]) assertNotNull(cls.getSimpleName(), a.findViewById(id));
        }
        Object[][] dialogs = {
                {new ChooseDateDialog(a), new int[]{R.id.tv_year_month, R.id.ll_weeks, R.id.recycler_view, R.id.ib_previous_page, R.id.ib_next_page, R.id.tb_cancel, R.id.tb_sure}},
                {new VoiceDialog(a), new int[]{R.id.tb_record, R.id.tv_hint, R.id.iv_audio, R.id.tv_title, R.id.ib_close}},
                {new HintDialog(a), new int[]{R.id.tv_hint, R.id.tb_start, R.id.tb_end}},
        };
        for (Object[] d : dialogs) {
            Dialog dialog = (Dialog) d[0];
            // show() inflates the dialog's content so findViewById can find its views.
            dialog.show();
            for (int id : (int[]) d[1]) assertNotNull(dialog.getClass().getSimpleName(), dialog.findViewById(id));
        }
    }
}
