/*
 * Tests the homework conversation screen, which pages one student's messages from the server into
 * an adapter and sends text, pictures and voice clips. open launches the screen for a given entry
 * id. adapter exposes the message list, and child returns a subview of a bound row after scrolling
 * it into place. Each test acts through the views and waits on the adapter's size. It then reads
 * the server's own message list to confirm what was stored. The recording steps use the click
 * helper inherited from the summary test base.
 */
package cn.zenmedor.edr_t.course.homework;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.course.summary.SummaryTestBase;
import cn.zenmedor.edr_t.modules.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkDetailActivity;
import cn.zenmedor.edr_t.modules.course.homework.adapter.HomeworkMessageAdapter;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkMessage;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.utils.MediaUtil;
import cn.zenmedor.edr_t.utils.RecorderUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the homework conversation — messages with paging, send text, a picture and a voice clip, recall. */
public class HomeworkDetailTest extends SummaryTestBase {

    static HomeworkDetailActivity open(int homeworkStudentId) {
        // Only the id, lesson and name are set, and the title bar is expected to show
        // student_name.
        UserHomework uh = new UserHomework();
        uh.curriculum_homework_student_id = homeworkStudentId;
        uh.curriculum_homework_id = 1;
        uh.student_name = "张小明";
        return launch(HomeworkDetailActivity.class, new Intent().putExtra("userHomework", uh));
    }

    static HomeworkMessageAdapter adapter(Activity a) {
        return (HomeworkMessageAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Lets the views lay out (a frame), then returns a child view of the row at this position. */
    static View child(Activity a, int position, int id) {
        // One frame before scrolling lets pending updates bind, and one after lets the scrolled
        // row attach. Without these frames, findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static JsonArray serverMessages(int homeworkStudentId) throws Exception {
        // A limit of 100 is well above any count these tests reach, so each call returns the whole
        // conversation in one page.
        return serverPost("/teacher/home_works/homeworksDetails", "user_id", "1", "password", PASSWORD,
                "curriculum_homework_student_id", String.valueOf(homeworkStudentId), "limit", "100").getAsJsonArray("data");
    }

    @Test
    public void conversationShowsSendsTextAndPictureAndRecalls() throws Exception {
        login(1);
        HomeworkDetailActivity a = open(1);
        HomeworkMessageAdapter adapter = adapter(a);
        // Entry 1 starts with three messages.
        waitFor("messages", () -> adapter.getData().size() == 3);
        assertEquals("张小明", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // the student's voice message shows its length on the left bubble
        assertEquals(HomeworkMessage.OTHER, adapter.getItemViewType(2));
        // The voice length is shown in seconds followed by two apostrophes.
        assertEquals("6''", ((TextView) child(a, 2, R.id.tv_content_voice)).getText().toString());

        ((EditText) a.findViewById(R.id.et_content)).setText("写得很好");
        a.findViewById(R.id.tb_send).performClick();
        waitFor("text sent", () -> adapter.getData().size() == 4);
        assertEquals("发送成功", latestToast());
        // A successful send clears the input box.
        assertEquals("", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
        assertEquals(HomeworkMessage.SELF, adapter.getItemViewType(3));
        assertEquals("写得很好", ((TextView) child(a, 3, R.id.tv_content_text)).getText().toString());

        // a picture: picked in the album, uploaded to the object store, then sent as its URL
        a.findViewById(R.id.ib_image).performClick();
        Intent pick = nextStartedActivity();
        assertEquals(MultipleAlbumsActivity.class.getName(), pick.getComponent().getClassName());
        // maxNum 1 limits the album to a single picture.
        assertEquals(1, pick.getIntExtra("maxNum", 0));
        File picture = File.createTempFile("work", ".png");
        // The file only needs to exist and hold some bytes to be uploaded.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> images = new ArrayList<>();
        images.add(picture.getAbsolutePath());
        // Delivers the album's result as if the user had picked the file: RESULT_OK with an
        // "images" list of paths.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", images));
        waitFor("picture sent", () -> adapter.getData().size() == 5);
        HomeworkMessage sent = adapter.getData().get(4);
        // content_type 2 marks a picture, whose content is the uploaded file's URL.
        assertEquals("2", sent.content_type);
        assertTrue(sent.content, sent.content.startsWith("http://pic.school.example/person/file/1/"));
        assertEquals(View.VISIBLE, child(a, 4, R.id.iv_content_image).getVisibility());

        // a long press on the text recalls it: the bubble now shows the server's recalled text
        assertTrue(child(a, 3, R.id.tv_content_text).performLongClick());
        waitFor("recalled", () -> adapter.getData().get(3).is_recall == 1);
        assertEquals("已撤回", latestToast());
        assertEquals("撤回了一条消息", ((TextView) child(a, 3, R.id.tv_content_text)).getText().toString());

        JsonArray onServer = serverMessages(1);
        assertEquals(5, onServer.size());
        // Server and adapter share indices here: position 3 is the recalled text and position 4
        // the picture.
        assertEquals(1, onServer.get(3).getAsJsonObject().get("is_recall").getAsInt());
        assertEquals(sent.content, onServer.get(4).getAsJsonObject().get("content").getAsString());
        // the student's message cannot be recalled: the server's refusal is shown, the bubble stays
        assertTrue(child(a, 0, R.id.tv_content_text).performLongClick());
        waitFor("refused", () -> "只能撤回自己的消息".equals(latestToast()));
        assertEquals("老师好,这是我的作业。", adapter.getData().get(0).content);
    }

    @Test
    public void recordsAndSendsAVoiceClip() throws Exception {
        login(1);
        // Every media source reports 6500 ms, and the screen shows 6'' and stores 6, so the half
        // second is dropped rather than rounded up.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(6500, 0));
        // Recording needs the microphone permission; it is granted up front so the dialog can
        // record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeworkDetailActivity a = open(3);
        HomeworkMessageAdapter adapter = adapter(a);
        // Entry 3 starts with two messages.
        int before = 2;
        waitFor("messages", () -> adapter.getData().size() == before);

        // a recording closed before it is finished sends nothing
        click(a.findViewById(R.id.ib_voice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tb_record));
        // Closing mid-recording dismisses the dialog. The server count below confirms that nothing
        // was sent.
        click(dialog.findViewById(R.id.ib_close));
        assertFalse(dialog.isShowing());
        assertEquals(before, serverMessages(3).size());

        // recorded and finished: uploaded, then sent as content_type 3 with its seconds
        click(a.findViewById(R.id.ib_voice));
        // The dialog captured earlier is tapped again, so this relies on the screen reusing that
        // dialog instance.
        click(dialog.findViewById(R.id.tb_record));
        // Two simulated seconds of recording pass before the stop tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Files.write(Paths.get(new RecorderUtil(a).getFilePath()), "voice bytes".getBytes("UTF-8")); // the shadow recorder writes nothing
        // The second tap on the record button finishes the recording, which leads to the upload
        // and then the send.
        dialog.findViewById(R.id.tb_record).performClick();
        waitFor("voice sent", () -> adapter.getData().size() == before + 1);
        assertEquals("6''", ((TextView) child(a, before, R.id.tv_content_voice)).getText().toString());
        child(a, before, R.id.tv_content_voice).performClick();
        // Tapping a voice bubble plays the clip through the shared MediaUtil player.
        assertTrue(MediaUtil.getInstance().getPlayer().isPlaying());

        // reopened, the clip is still there
        HomeworkDetailActivity again = open(3);
        waitFor("reopened", () -> adapter(again).getData().size() == before + 1);
        assertEquals("6''", ((TextView) child(again, before, R.id.tv_content_voice)).getText().toString());
        JsonArray onServer = serverMessages(3);
        // content_type 3 marks voice, and addition_info holds the clip length in whole seconds as
        // a string.
        assertEquals(3, onServer.get(before).getAsJsonObject().get("content_type").getAsInt());
        assertEquals("6", onServer.get(before).getAsJsonObject().get("addition_info").getAsString());
    }

    @Test
    public void pagingEndsAtAPageOfFewerThanTwentyRows() throws Exception {
        login(1);
        for (int k = 0; k < 25; k++) {
            // Adds 25 text messages to entry 4 directly at the server, numbered 0 to 24.
            serverPost("/teacher/home_works/addCurriculumTask", "user_id", "1", "password", PASSWORD,
                    "curriculum_homework_student_id", "4", "content_type", "1", "content", "第" + k + "条");
        }
        HomeworkDetailActivity a = open(4);
        HomeworkMessageAdapter adapter = adapter(a);
        // The first page holds 20 rows. A full page does not show it is the last, so paging stays
        // open.
        waitFor("first page", () -> adapter.getData().size() == 20);
        // a full page keeps paging open: reaching the footer asks for page 2, whose 6 rows end it
        child(a, 20, R.id.load_more_load_end_view);
        // Page 2 adds 6 rows, giving 26 in all: the 25 added messages plus one that entry 4
        // already held.
        waitFor("second page", () -> adapter.getData().size() == 26);
        // Fewer than 20 rows ended paging, so the footer, now at position 26, shows its end view.
        assertEquals(View.VISIBLE, child(a, 26, R.id.load_more_load_end_view).getVisibility());
        // Index 25 holds the last message added, so the list runs oldest first.
        assertEquals("第24条", adapter.getData().get(25).content);
    }
}
