/*
 * Drives the lesson-feedback screens against the `server` of SummaryTestBase, checking both what
 * the screens show and what the server stored. studentsOfLesson walks the students of lesson 9 and
 * checks which rows lead on to the questionnaire. The other tests open
 * FeedbackQuestionListActivity directly for lesson 2 through openQuestions, wait for its adapter
 * through questions, and tap options through choose, which offsets the row by one for the voice
 * header. emptyQuestionBank replaces the server's question_bank rows with an empty array and
 * restores the saved rows in a finally block, so later tests still see the seeded bank.
 */
package cn.zenmedor.edr_t.course.feedback;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.course.summary.SummaryTestBase;
import cn.zenmedor.edr_t.modules.course.feedback.activity.FeedbackQuestionListActivity;
import cn.zenmedor.edr_t.modules.course.feedback.activity.FeedbackStudentListActivity;
import cn.zenmedor.edr_t.modules.course.feedback.adapter.FeedbackQuestion2Adapter;
import cn.zenmedor.edr_t.modules.course.feedback.adapter.FeedbackStudentListAdapter;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Student;
import cn.zenmedor.edr_t.modules.course.feedback.widget.VoiceDialog;
import cn.zenmedor.edr_t.utils.MediaUtil;
import cn.zenmedor.edr_t.utils.RecorderUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5: the students of a lesson, and the feedback questionnaire with a voice comment. */
public class FeedbackTest extends SummaryTestBase {

    /** Job 4 (J12): the lesson's students; one already answered stays closed, another opens the questionnaire. */
    @Test
    public void studentsOfLesson() {
        login(1);
        FeedbackStudentListActivity a = launch(FeedbackStudentListActivity.class, new Intent().putExtra("teacher_curriculum_id", "9"));
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // Waits until the activity has attached an adapter, since the cast and the size check
        // below need one.
        waitFor("students", () -> grid.getAdapter() != null);
        FeedbackStudentListAdapter adapter = (FeedbackStudentListAdapter) grid.getAdapter();
        // The seeded lesson 9 has three students, and the loop checks each of them by adapter
        // position.
        assertEquals(3, adapter.getData().size());
        for (int i = 0; i < 3; i++) {
            Student s = adapter.getItem(i);
            // The row at position i must show the name of the Student at the same adapter
            // position, so the screen order is the adapter order.
            View row = row(grid, i);
            assertEquals(s.true_name, text(row.findViewById(R.id.tv_name)));
            // 101 answered this lesson already (seed)
            assertEquals(s.user_id == 101 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_status).getVisibility());
            click(row);
            // After the click this yields the Intent the row started, or null when the row started
            // nothing.
            Intent next = nextStartedActivity();
            if (s.user_id == 101) {
                assertNull(next);
            } else {
                assertEquals(FeedbackQuestionListActivity.class.getName(), next.getComponent().getClassName());
                // The questionnaire receives the whole Student as a Serializable extra, and the
                // lesson id string passes through unchanged from the launch Intent.
                assertEquals(s.user_id, ((Student) next.getSerializableExtra("student")).user_id);
                assertEquals("9", next.getStringExtra("teacher_curriculum_id"));
            }
        }
    }

    /**
     * Builds the Student that the list screen would send and launches the questionnaire for lesson
     * "2" without going through the list; the saved answer is later found under the key "2-" plus
     * the student id.
     */
    private static FeedbackQuestionListActivity openQuestions(int studentId, String name) {
        Student s = new Student();
        s.user_id = studentId;
        s.true_name = name;
        return launch(FeedbackQuestionListActivity.class, new Intent().putExtra("student", s).putExtra("teacher_curriculum_id", "2"));
    }

    /**
     * Returns the questionnaire's adapter once one is attached; callers read the questions and
     * their checked options from it.
     */
    private static FeedbackQuestion2Adapter questions(FeedbackQuestionListActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor("questions", () -> list.getAdapter() != null);
        return (FeedbackQuestion2Adapter) list.getAdapter();
    }

    /** Taps option `option` of question `q` (the voice header is row 0). */
    private static void choose(FeedbackQuestionListActivity a, int q, int option) {
        // Row q+1 of the outer list holds question q, and its nested recycler_view holds the
        // options; for example q 0 with option 1 taps the second option in the row just below the
        // voice header.
        click(row(in(a.findViewById(R.id.recycler_view), q + 1, R.id.recycler_view), option));
    }

    /** Job 5 (J13, J14): answer every question, record, play back, upload and submit. */
    @Test
    public void answerRecordAndSubmit() throws Exception {
        login(1);
        // Every media source reports a length of 3500 ms, which the voice label later shows as 3"
        // and the server stores as voice_hours "3".
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3500, 0));
        FeedbackQuestionListActivity a = openQuestions(102, "刘可可");
        assertEquals("刘可可", text(a.findViewById(R.id.tv_title)));
        FeedbackQuestion2Adapter adapter = questions(a);
        // There are four questions; tv_type shows on row 1 and row 3 but not on row 2, so the
        // first two questions share a type and the third starts a new one.
        assertEquals(4, adapter.getData().size());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals("课堂表现", text(in(list, 1, R.id.tv_type)));
        assertEquals(View.GONE, in(list, 2, R.id.tv_type).getVisibility()); // same type: no new header
        assertEquals(View.VISIBLE, in(list, 3, R.id.tv_type).getVisibility());

        // The first option of each question is picked so that none is left unanswered at submit.
        for (int q = 0; q < 4; q++) choose(a, q, 0);
        choose(a, 3, 1); // several choices in one question
        choose(a, 0, 1);
        choose(a, 0, 1); // a second tap takes it back
        // Question 3 keeps its second option checked alongside the first, while question 0's
        // second option, tapped twice, ends unchecked.
        assertTrue(adapter.getItem(3).option.get(1).checked && !adapter.getItem(0).option.get(1).checked);

        // record: permission, the dialog, start, stop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Because the permission was granted just before, the start button opens the VoiceDialog
        // at once.
        click(a.findViewById(R.id.ib_start_voice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VoiceDialog && dialog.isShowing());
        TextView record = dialog.findViewById(R.id.tb_record);
        click(record);
        // Its file path is used below to write the recording's bytes by hand.
        RecorderUtil recorder = new RecorderUtil(a); // one fixed file for every instance
        assertEquals(a.getString(R.string.stop_tz), record.getText().toString());
        // While recording, the button is disabled; it is enabled again only after the main looper
        // has advanced two seconds, so stop cannot be tapped at once.
        assertFalse(record.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(record.isEnabled());
        Files.write(Paths.get(recorder.getFilePath()), "voice bytes".getBytes("UTF-8")); // the shadow recorder writes nothing
        // The second tap stops recording and closes the dialog; the voice label then shows the 3"
        // length from the media info above, and the delete button appears.
        click(record);
        assertFalse(dialog.isShowing());
        TextView voice = a.findViewById(R.id.tv_voice);
        assertEquals("3\"", voice.getText().toString());
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ib_delete_voice).getVisibility());

        // play it back
        click(voice);
        // Tapping the label plays the recording through the shared MediaUtil player.
        assertTrue(MediaUtil.getInstance().getPlayer().isPlaying());

        click(a.findViewById(R.id.tb_submit));
        // Submit ends the activity once the server accepts it, and waitFor polls until isFinishing
        // before the toast is read.
        waitFor("submitted", a::isFinishing);
        assertEquals("提交成功", latestToast());

        // server.feedback() returns JSON keyed by lesson and student, here lesson 2 and student
        // 102.
        JsonObject saved = JsonParser.parseString(server.feedback()).getAsJsonObject().getAsJsonObject("2-102");
        assertEquals("3", saved.get("voice_hours").getAsString());
        // The scheme and host are stripped from the stored URL to get the storage key, which is
        // then fetched from the test server to prove that the uploaded bytes are the ones written
        // above.
        String key = saved.get("voice_comments_url").getAsString().replaceFirst("^http://[^/]+/", "");
        assertTrue(key.startsWith("person/file/1/") && key.endsWith("_record.aac.mp3"));
        try (InputStream in = new URL(server.url() + "/" + key).openStream()) {
            assertEquals("voice bytes", new String(in.readAllBytes(), "UTF-8"));
        }
        // The answers array is checked at two points: the type of entry 0, and the name and
        // content of element 1 in entry 1's url array.
        JsonArray answers = saved.getAsJsonArray("answers");
        assertEquals("课堂表现", answers.get(0).getAsJsonObject().get("type").getAsString());
        JsonObject last = answers.get(1).getAsJsonObject().getAsJsonArray("url").get(1).getAsJsonObject();
        assertEquals("口语表达", last.get("name").getAsString());
        assertEquals("发音标准,表达流利", last.get("content").getAsString());
        // After the submit, the server's student list for lesson 2 marks student 102 with
        // answer_status 2.
        JsonArray students = serverPost("/teacher/curriculum_feedback/curriculumStudentList", "teacher_curriculum_id", "2").getAsJsonArray("data");
        for (JsonElement s : students) {
            if (s.getAsJsonObject().get("user_id").getAsInt() == 102) assertEquals(2, s.getAsJsonObject().get("answer_status").getAsInt());
        }
    }

    /** The rules: an unanswered question refused, no voice refused, no permission, a closed or deleted recording. */
    @Test
    public void submitRules() {
        login(1);
        FeedbackQuestionListActivity a = openQuestions(103, "赵一诺");
        questions(a);
        click(a.findViewById(R.id.tb_submit));
        // Submitting with nothing chosen is refused with a toast naming the first unanswered
        // question.
        assertEquals("请先完成选项:上课专注度", latestToast());
        // The third option of each question satisfies the answer check, so the next refusal is for
        // the missing voice comment.
        for (int q = 0; q < 4; q++) choose(a, q, 2);
        click(a.findViewById(R.id.tb_submit));
        assertEquals("请添加语音点评", latestToast());

        // no permission: it is asked for (202); a refusal only says so
        click(a.findViewById(R.id.ib_start_voice));
        // Without the permission, the start button requests it with request code 202.
        assertEquals(202, shadowOf(a).getLastRequestedPermission().requestCode);
        // The test delivers the permission result itself, first a refusal, which shows only a
        // toast.
        a.onRequestPermissionsResult(202, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开录音权限", latestToast());

        // closing the dialog while recording keeps no voice
        a.onRequestPermissionsResult(202, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tb_record));
        click(dialog.findViewById(R.id.ib_close));
        assertFalse(dialog.isShowing());
        // Closing while recording resets the record button to its first label and keeps no voice,
        // so the voice label stays hidden and submit is still refused.
        assertEquals(a.getString(R.string.record_ly), text(dialog.findViewById(R.id.tb_record)));
        assertEquals(View.GONE, a.findViewById(R.id.tv_voice).getVisibility());
        click(a.findViewById(R.id.tb_submit));
        assertEquals("请添加语音点评", latestToast());
    }

    /** An empty question bank says so and leaves. */
    @Test
    public void emptyQuestionBank() throws Exception {
        login(1);
        // Keeps the question bank as the server returns it, so that the finally block can restore
        // it.
        String bank = serverPost("/teacher/curriculum_feedback/questionBankListAll").get("data").toString();
        server.setRows("question_bank", "[]");
        try {
            FeedbackQuestionListActivity a = openQuestions(103, "赵一诺");
            // questions() still returns once an adapter is attached, so the empty case goes on to
            // the alert.
            questions(a);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("该问卷暂无问题", shadowOf(alert).getMessage().toString());
            // Confirming the alert finishes the activity.
            click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
            assertTrue(a.isFinishing());
        } finally {
            server.setRows("question_bank", bank);
        }
    }
}
