/*
 * Tests the screen that assigns homework to one student. The open helper builds the student's
 * homework entry, launches the screen with it, and waits until the system homework text has
 * loaded. The first test assigns the homework and checks the progress dialog, the success toast
 * and the server's list. It then opens the screen again to check that a repeat assignment is
 * refused and leaves the screen open. The second test checks that reassigning hands the same entry
 * to the conversation screen and closes this one.
 */
package cn.zenmedor.edr_t.course.homework;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.homework.activity.AssignHomeworkActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkDetailActivity;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5: assign the system homework, or reassign through the conversation. */
public class AssignHomeworkTest extends AppTestBase {

    /** 刘可可's entry of lesson 9, not assigned yet (status 0). */
    private static AssignHomeworkActivity open() {
        // Only the ids and the name are filled in; status is left at its default.
        UserHomework uh = new UserHomework();
        uh.curriculum_homework_student_id = 2;
        uh.curriculum_homework_id = 1;
        uh.student_user_id = 102;
        uh.student_name = "刘可可";
        AssignHomeworkActivity a = launch(AssignHomeworkActivity.class, new Intent().putExtra("userHomework", uh));
        // Polls until the explanation is non-empty, then checks the exact text, so the check waits
        // for the server's reply.
        waitFor("system homework", () -> ((TextView) a.findViewById(R.id.tv_explaining)).getText().length() > 0);
        assertEquals("用英语介绍你的家人,拍一张你和家人的照片上传。", ((TextView) a.findViewById(R.id.tv_explaining)).getText().toString());
        return a;
    }

    private static boolean notSubmittedOnServer(int homeworkStudentId) throws Exception {
        // Walks the server's type 1 list, which the test treats as homework awaiting submission,
        // looking for the given entry id. Returns false when the id is absent.
        for (JsonElement e : serverPost("/teacher/home_works/stateHomeworks", "user_id", "1", "password", PASSWORD, "type", "1").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("curriculum_homework_student_id").getAsInt() == homeworkStudentId) return true;
        }
        return false;
    }

    @Test
    public void assigningTheSystemHomeworkThenARefusalShowsTheServersMessage() throws Exception {
        login(1);
        // Before assignment the entry is not yet in that list.
        assertFalse(notSubmittedOnServer(2));
        AssignHomeworkActivity a = open();
        a.findViewById(R.id.tb_assign_system).performClick();
        // A progress dialog is showing while the request is in flight. It must be dismissed by the
        // time the screen finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("assigned", a::isFinishing);
        assertEquals("作业布置成功", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // now waiting for the student's submission
        assertTrue(notSubmittedOnServer(2));

        // a second assignment is refused: the server's message is shown and the screen stays
        AssignHomeworkActivity again = open();
        again.findViewById(R.id.tb_assign_system).performClick();
        waitFor("refused", () -> "该作业已布置".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a refusal the screen stays open instead of finishing as it does on success.
        assertFalse(again.isFinishing());
    }

    @Test
    public void reassignOpensTheConversationInsteadOfThisScreen() {
        login(1);
        AssignHomeworkActivity a = open();
        a.findViewById(R.id.tb_reassign).performClick();
        Intent next = nextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), next.getComponent().getClassName());
        // The same entry id is forwarded, so the conversation opens for this student's homework.
        assertEquals(2, ((UserHomework) next.getSerializableExtra("userHomework")).curriculum_homework_student_id);
        assertTrue(a.isFinishing());
    }
}
