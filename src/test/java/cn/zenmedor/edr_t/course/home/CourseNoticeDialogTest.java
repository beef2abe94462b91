/*
 * Checks that a push with custom type "2" makes the app show CourseNoticeDialog over the open
 * screen, and what its two buttons do. push builds the message, hands it to the push agent's
 * message handler, and waits until the dialog is showing. The test launches
 * CourseTimeTableActivity first, so there is a screen for the dialog to appear over.
 */
package cn.zenmedor.edr_t.course.home;

import android.app.Dialog;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeTableActivity;
import cn.zenmedor.edr_t.modules.course.home.widget.CourseNoticeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 27: the upcoming-lesson push shows CourseNoticeDialog over the open screen; "look" opens the outline. */
public class CourseNoticeDialogTest extends AppTestBase {

    /** Delivers an upcoming-lesson push (custom type "2", the lesson as data) and returns the dialog it shows. */
    private static Dialog push(String curriculumId) throws Exception {
        // The payload is a JSON string inside the message's "custom" field, with the lesson id and
        // start time under "data".
        JSONObject custom = new JSONObject().put("type", "2").put("title", "上课提醒")
                .put("data", new JSONObject().put("curriculum_id", curriculumId).put("start_time_inter", "19:00"));
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler().dealWithCustomMessage(
                RuntimeEnvironment.getApplication(), new UMessage(new JSONObject().put("custom", custom.toString())));
        // Waits for a showing CourseNoticeDialog, not just for any latest dialog, because an
        // earlier dialog could still be the latest one.
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof CourseNoticeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void lookOpensTheLessonsOutline() throws Exception {
        login(1);
        launch(CourseTimeTableActivity.class, null);
        Dialog notice = push("3");
        notice.findViewById(R.id.tb_look).performClick();
        // "look" closes the dialog and opens the outline with the curriculum_id that came in the
        // push.
        assertFalse(notice.isShowing());
        Intent open = nextStartedActivity();
        assertEquals(CourseOutLineActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("curriculum_id"));

        // "close" only closes it
        notice = push("1");
        notice.findViewById(R.id.tv_close).performClick();
        assertFalse(notice.isShowing());
        // Closing starts no activity.
        assertNull(nextStartedActivity());
    }
}
