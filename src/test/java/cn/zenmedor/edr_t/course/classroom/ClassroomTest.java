/*
 * Robolectric tests that drive ClassroomActivity for teacher lessons against a local HTTP server,
 * restarted for each test, and against the ZegoLiveRoom classes. Those classes record what the
 * screen sends: published streams, play views, room messages and captured frames. Each test logs
 * in, launches the activity with a CourseHour, and waits until the placeholder hides before
 * tapping views. It then checks three things: the views, the room recorded through room(), and the
 * server state read back through index(). The fields a and controller hold the one activity in
 * use. Each launch tears the previous one down, and the v() and d() helpers only work after a
 * launch.
 */
package cn.zenmedor.edr_t.course.classroom;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.greendao.helper.CourseLogDaoHelper;
import cn.zenmedor.edr_t.modules.course.classroomv2.activity.ClassroomActivity;
import cn.zenmedor.edr_t.modules.course.classroomv2.entity.CourseLog;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.personal.download.activity.CourseDownloadActivity;
import cn.zenmedor.edr_t.utils.PreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live classroom (v2) against the replacement server and the Zego stand-in. Seeded lessons: 1 is
 * in class today (students 101–103, room "room_1"), 2 has ended, 15 has no teacher, 16 no students,
 * 17 is interrupted and past its end time (student 105).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w900dp-h500dp-land-mdpi")
public class ClassroomTest extends AppTestBase {
    /**
     * These three runtime permissions are granted in open() and in the guide test. The permission
     * test grants none of them, then answers the request with the second one refused.
     */
    private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Replaced on every launch. Every v() lookup reads from whichever activity was launched last.
     */
    private ClassroomActivity a;
    private ActivityController<ClassroomActivity> controller;

    /** A fresh server for each test, so the seats' flags and praise start as seeded. */
    @Before
    public void freshServer() throws Exception {
        // Stopping before starting means a server left running from an earlier test is replaced
        // rather than reused.
        stopServer();
        startServer();
    }

    /** Closes the classroom as the system does, so the next test's room starts clean. */
    @After
    public void close() {
        // The controller is null when a test failed or finished before its first launch.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Checked exceptions are rethrown unchecked, so index() and hour() can run inside waitFor
     * lambdas and static helpers without throws clauses.
     */
    private static JsonObject post(String path, String... keyValues) {
        try {
            return serverPost(path, keyValues);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The lesson as the course list (or, for the old lessons, a notice) hands it to the classroom. */
    private static CourseHour hour(int lesson) {
        // Lessons from 15 up are built here instead of being looked up. For lesson 17, the start
        // is 19:00 local time on the day 62 days ago, and the end is 2700 seconds later.
        if (lesson >= 15) {
            // seeded 45 + id days ago at 19:00, 45 minutes
            long start = LocalDate.now().minusDays(45 + lesson).atTime(19, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            CourseHour h = new CourseHour();
            // Every lesson from 15 up shares curriculum "1" and interval "105"; only the start and
            // end times differ.
            h.curriculum_id = "1";
            h.t_time_interval_id = "105";
            h.start_time_interval_data = String.valueOf(start);
            h.end_time_interval_data = String.valueOf(start + 45 * 60);
            return h;
        }
        // Other lessons come from teacher 1's list for today and are matched by
        // teacher_curriculum_id compared as a string. The matching JSON element is deserialized
        // into a CourseHour as it stands.
        JsonObject r = post("/teacher/attend_class/determineTimeInter", "user_id", "1", "password", PASSWORD);
        for (JsonElement e : r.getAsJsonObject("data").getAsJsonArray("that_very_day_data")) {
            if (e.getAsJsonObject().get("teacher_curriculum_id").getAsString().equals(String.valueOf(lesson))) {
                return new Gson().fromJson(e, CourseHour.class);
            }
        }
        // Reached only when today's list has no entry with that id.
        throw new AssertionError("no lesson " + lesson);
    }

    /** Opens the classroom (guide already seen, permissions granted) with these students' streams in the room. */
    private void open(int lesson, String... inRoom) {
        // Granting before launch means the activity already holds the permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The guide flag is preset so the picture guide is skipped; the guide test leaves it
        // unset.
        PreUtils.putBoolean(RuntimeEnvironment.getApplication(), "key_guide_classroom", true);
        // The room's stream list is mutated in place. It is cleared first so streams from a
        // previous open do not linger. Each student's stream is named "s" + lesson + "_" + id, so
        // student 101 in lesson 1 is "s1_101".
        List<ZegoStreamInfo> streams = ZegoLiveRoom.getRoomStreams("room_" + lesson);
        streams.clear();
        for (String id : inRoom) streams.add(stream(lesson, id));
        launch(hour(lesson));
    }

    private void launch(CourseHour hour) {
        // This lets one test open several lessons in turn, each with a single live activity.
        if (controller != null) controller.pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassroomActivity.class).putExtra("courseHour", hour);
        // setup() drives the activity through create, start and resume, and makes it visible.
        controller = Robolectric.buildActivity(ClassroomActivity.class, intent).setup();
        a = controller.get();
    }

    /**
     * The placeholder hiding is taken as the sign that the room was joined. Every test that calls
     * enter starts from that state.
     */
    private void enter(int lesson, String... inRoom) {
        login(1);
        open(lesson, inRoom);
        waitFor("joining the room", () -> !shown(v(R.id.view_placeholder)));
    }

    private static ZegoStreamInfo stream(int lesson, String userId) {
        ZegoStreamInfo s = new ZegoStreamInfo();
        s.userID = userId;
        s.streamID = "s" + lesson + "_" + userId;
        return s;
    }

    /**
     * getLatest returns the newest room, so after a relaunch the checks read the new activity's
     * room.
     */
    private static ZegoLiveRoom room() {
        return ZegoLiveRoom.getLatest();
    }

    /**
     * The unchecked cast lets callers assign to any View type. A wrong type only fails with a
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        return (T) a.findViewById(id);
    }

    /**
     * The lookup is scoped to a parent because the same child ids, such as tv_name or placeholder,
     * repeat in every user tile.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T v(int parent, int id) {
        return (T) a.findViewById(parent).findViewById(id);
    }

    /**
     * Reads from the most recently shown dialog, so it is only meaningful right after the tap that
     * opened that dialog.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T d(int id) {
        return (T) ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * The list is scrolled, measured at exactly 900 px wide and at most 2000 px high, and laid
     * out, so holders exist for the adapter positions it lays out. If the position got no holder,
     * the final lookup throws a NullPointerException.
     */
    private static View item(RecyclerView rv, int position, int id) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A tap, then the frame after it (ButterKnife takes one click per frame). */
    private static void click(View view) {
        // Idling the main looper runs the work the click posted, so state changes are visible to
        // the next line.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Throws if no room message has been sent yet.
     */
    private static String lastMessage() {
        List<ZegoRoomMessage> sent = room().getSentRoomMessages();
        return sent.get(sent.size() - 1).content;
    }

    /**
     * This is the extra info on the second published stream, "t1_2" in the live test. The tests
     * see "image", "video" and "video_pause" there.
     */
    private static String auxInfo() {
        return room().getPublishingStream(1).extraInfo;
    }

    /**
     * Advances the main looper's clock, so delayed and repeating posts run, such as the countdown
     * and the 15-minute log upload.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The classroom as the server now holds it (teacher 1). */
    private static JsonObject index(int lesson) {
        // Posts the same curriculum, start time and interval the activity uses, and returns the
        // whole response, including code and msg.
        CourseHour h = hour(lesson);
        return post("/teacher/attend_class/index", "user_id", "1", "password", PASSWORD, "curriculum_id", h.curriculum_id,
                "start_time_interval_data", h.start_time_interval_data, "t_time_interval_id", h.t_time_interval_id);
    }

    /**
     * Always reads lesson 1. The tests expect 1 or 2 for each flag.
     */
    private static int teacherFlag(String key) {
        return index(1).getAsJsonObject("data").getAsJsonObject("teacher_room_set").get(key).getAsInt();
    }

    /**
     * k indexes student_room_set, and the tests read index 0 for the student shown in user_view1.
     */
    private static JsonObject seatOnServer(int k) {
        return index(1).getAsJsonObject("data").getAsJsonArray("student_room_set").get(k).getAsJsonObject();
    }

    /**
     * The tests compare this count before and after idling to show that frames keep being
     * captured.
     */
    private static int frames() {
        return ZegoExternalVideoCapture.getCapturedFrameCount(1);
    }

    // ---------------- jobs ----------------

    /** J1: the permissions are asked first; refused, the placeholder shows the error with its icon; granted, the room is joined. */
    @Test
    public void entersTheRoomOnceThePermissionsAreGranted() throws Exception {
        // Unlike open(), no permissions are granted here, so the activity must ask for them.
        login(1);
        PreUtils.putBoolean(RuntimeEnvironment.getApplication(), "key_guide_classroom", true);
        launch(hour(1));
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(0xC9, request.requestCode);
        // In the results array, 0 means granted and -1 means denied. Refusing only the audio
        // permission is enough to show the error.
        a.onRequestPermissionsResult(0xC9, request.requestedPermissions, new int[]{0, -1, 0});
        TextView hint = v(R.id.tv_hint_placeholder);
        assertEquals("加入课堂失败：请先打开相机,录音,存储权限", text(hint));
        assertTrue(ShadowToast.showedToast("进入课堂需要相机,录音,存储权限,请先打开权限后再进入房间"));
        // Index 1 of the compound drawables is the top one. A positive bounds width shows the icon
        // was sized and drawn.
        assertTrue(hint.getCompoundDrawables()[1].getBounds().width() > 0);

        // Answering the same request again, with all permissions granted, joins the room without a
        // relaunch.
        a.onRequestPermissionsResult(0xC9, request.requestedPermissions, new int[]{0, 0, 0});
        waitFor("joining the room", () -> !shown(v(R.id.view_placeholder)));
        assertEquals("room_1", room().getRoomID());
    }

    /** J4: seats for the students, the teacher's tile with its preview, both streams published. */
    @Test
    public void goesLiveWithSeatsAndBothStreams() throws Exception {
        // Only student 101 is in the room, so the first seat shows his stream and the second keeps
        // its placeholder.
        enter(1, "101");
        assertEquals(seatOnServer(0).get("true_name").getAsString(), text(v(R.id.user_view1, R.id.tv_name)));
        assertFalse(shown(v(R.id.user_view1, R.id.placeholder)));
        assertTrue(shown(v(R.id.user_view2, R.id.placeholder)));
        // The play view must be the very texture view of the seat, not a copy.
        assertSame(v(R.id.user_view1, R.id.texture_view), room().getPlayView("s1_101"));
        assertTrue(room().isMicEnabled() && room().isPreviewing());
        assertEquals("t1_1", room().getPublishingStream(0).streamID);
        assertEquals("t1_2", room().getPublishingStream(1).streamID);
        // The same type 1 message with data "1" is sent again whenever the stage returns to the
        // teacher. Staging student 101 sends data "101".
        assertEquals("{\"type\":1,\"data\":\"1\"}", room().getSentRoomMessages().get(0).content);
        assertTrue(shown(v(R.id.user_view_local, R.id.iv_up)));
    }

    /** J2: the guide runs through its 17 pictures (Back ignored meanwhile), then the room is joined. */
    @Test
    public void firstRunGuideShowsSeventeenPicturesThenJoins() throws Exception {
        // The permissions are granted but the guide flag is not, so the guide shows.
        login(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        launch(hour(1));
        ImageView guide = v(R.id.iv_guide);
        a.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        // Taps k = 1 to 16 advance the pictures without closing the guide. The 17th tap, through
        // click(), hides it and saves the flag.
        for (int k = 1; k < 17; k++) guide.performClick();
        assertTrue(shown(guide));
        assertNotNull(guide.getDrawable());
        click(guide);
        assertFalse(shown(guide));
        assertTrue(PreUtils.getBoolean(a, "key_guide_classroom", false));
        waitFor("joining the room", () -> !shown(v(R.id.view_placeholder)));
    }

    /** J3: a course video not downloaded yet: the prompt opens the courseware download screen and closes the classroom. */
    @Test
    public void promptsToDownloadTheCourseVideo() throws Exception {
        enter(1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("未下载视频课件"));
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent next = nextStartedActivity();
        assertEquals(CourseDownloadActivity.class.getName(), next.getComponent().getClassName());
        // The extra is checked as "2" for a teacher entering a lesson.
        assertEquals("2", next.getStringExtra("is_autition_teacher"));
        assertTrue(a.isFinishing());
    }

    /** J5: the outline lists images, the video and the text; an image goes on the board for the students. */
    @Test
    public void outlinePanelShowsItsContent() throws Exception {
        enter(1);
        RecyclerView outline = v(R.id.recycler_view_outline);
        // The three outline entries are images at position 0, the video at 1 and the text at 2.
        assertEquals(3, outline.getAdapter().getItemCount());
        TextView text = (TextView) item(outline, 2, R.id.tv_content);
        assertTrue(text(text).contains("本课目标"));
        // Item 0 holds a nested list of images, and its second image is sent to the board.
        RecyclerView images = (RecyclerView) item(outline, 0, R.id.recycler_view);
        click(item(images, 1, R.id.tb_show_aux));
        assertTrue(shown(v(R.id.board_view)));
        // Showing an image sends a type 1 message with data "0", not a user id.
        assertEquals("{\"type\":1,\"data\":\"0\"}", lastMessage());
        assertEquals("image", auxInfo());
    }

    /** J6: a video for the students: frames go to the aux stream, all muted; pause, snapshot to the board; a local video keeps the teacher on stage. */
    @Test
    public void playsTheCourseVideo() throws Exception {
        enter(1);
        RecyclerView outline = v(R.id.recycler_view_outline);
        // tb_play_aux plays the video for the students through the aux stream. tb_play_player,
        // used below, plays it locally.
        click(item(outline, 1, R.id.tb_play_aux));
        TextView pause = v(R.id.video_view, R.id.tb_pause);
        // The pause button's label switches between 暂停 and 继续, and it serves as the playing state
        // here.
        waitFor("playing", () -> "暂停".equals(text(pause)));
        assertTrue(shown(v(R.id.video_view)));
        assertEquals("video", auxInfo());
        assertEquals("00:15:00", text(v(R.id.tv_duration)));
        int before = frames();
        // After 500 ms of looper time, more frames must have been captured for the playing video.
        idleFor(500);
        assertTrue(frames() > before);
        // While the video plays, the whole room is muted on the server (flag 1). Pausing sets the
        // flag back to 2.
        waitFor("all muted on the server", () -> teacherFlag("is_mute") == 1);

        click(pause);
        waitFor("paused", () -> "继续".equals(text(pause)));
        assertEquals("video_pause", auxInfo());
        waitFor("unmuted on the server", () -> teacherFlag("is_mute") == 2);

        click(v(R.id.video_view, R.id.tb_take_snap_shot));
        waitFor("snapshot on the board", () -> shown(v(R.id.board_view)));

        // Local playback hides the board and sends the stage back to the teacher with data "1".
        click(item(outline, 1, R.id.tb_play_player));
        assertTrue(shown(v(R.id.video_view)));
        assertFalse(shown(v(R.id.board_view)));
        assertEquals("{\"type\":1,\"data\":\"1\"}", lastMessage());
        click(v(R.id.video_view, R.id.tb_close));
        assertFalse(shown(v(R.id.video_view)));
    }

    /** J7, J7a, J7b: the board pushes frames; rotate, pen colour from the palette, save as explain image, close. */
    @Test
    public void whiteboardDrawsWithThePaletteAndSaves() throws Exception {
        enter(1);
        click(v(R.id.tb_board));
        View board = v(R.id.board_view);
        assertTrue(shown(board));
        assertEquals("image", auxInfo());
        int before = frames();
        idleFor(300);
        assertTrue(frames() > before);

        View image = v(R.id.board_view, R.id.board_image_view);
        // Each tap adds 90 degrees, wrapping from 270 back to 0, so five taps end at 90.
        for (float rotation : new float[]{90, 180, 270, 0, 90}) {
            click(v(R.id.board_view, R.id.tb_rotate));
            assertEquals(rotation, image.getRotation(), 0f);
        }

        // The red slider goes to 0 and the blue slider to 255. The later check for Color.BLUE
        // (0xFF0000FF) therefore also needs green at 0 and full alpha from the palette's start.
        click(v(R.id.board_view, R.id.ib_palette));
        ((SeekBar) d(R.id.seek_bar_color_red)).setProgress(0);
        ((SeekBar) d(R.id.seek_bar_color_blue)).setProgress(255);
        // The palette is dismissed so the touch events reach the board image.
        ShadowDialog.getLatestDialog().dismiss();
        int x = image.getWidth() / 2, y = image.getHeight() / 2;
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        // The pixel at x+20 is sampled before drawing because the stroke from x to x+40 passes
        // through it.
        int blank = drawn.getPixel(x + 20, y);
        long t = SystemClock.uptimeMillis();
        // All three events share down time t, and their event times are 10 ms apart.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 40, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 40, y, 0));
        image.draw(new Canvas(drawn));
        assertEquals(Color.BLUE, drawn.getPixel(x + 20, y));
        // Undoing the single stroke must restore the pixel sampled before it.
        click(v(R.id.board_view, R.id.tb_revoke));
        image.draw(new Canvas(drawn));
        assertEquals(blank, drawn.getPixel(x + 20, y));

        click(v(R.id.board_view, R.id.tb_save));
        waitFor("saved", () -> ShadowToast.showedToast("操作成功"));

        click(v(R.id.board_view, R.id.tb_close));
        // Closing the board asks for confirmation first; the board only hides after the positive
        // button.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否关闭画板", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(shown(board));
        assertEquals("{\"type\":1,\"data\":\"1\"}", lastMessage());
    }

    /** J8: a picture of the device album goes on the board. */
    @Test
    public void nativeAlbumPictureGoesOnTheBoard() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "album.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Robolectric's media store does not derive the media type from the MIME type, as the device's does
        values.clear();
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        resolver.update(uri, values, null, null);
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // the file is written where the media store keeps it
        File file;
        // The DATA column gives the file path the media store assigned, and the 40x30 green PNG is
        // written to that path.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // External storage is reported mounted before the album is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        enter(1);
        click(v(R.id.tb_board));
        click(v(R.id.board_view, R.id.tb_album));
        RecyclerView grid = d(R.id.recycler_view);
        // The album should list exactly the one inserted image.
        waitFor("the album listed", () -> grid.getAdapter().getItemCount() == 1);
        // The tap goes to the image view's parent rather than the image itself.
        click(((View) item(grid, 0, R.id.iv_image).getParent()));
        // Choosing a picture closes the album dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ImageView image = v(R.id.board_view, R.id.board_image_view);
        waitFor("the picture on the board", () -> image.getDrawable() != null);
    }

    /** J9: the homework panel shows course homework (image to the board, video to the students) and last lesson's works. */
    @Test
    public void homeworkPanelShowsHomeworkAndWorks() throws Exception {
        enter(1);
        click(v(R.id.tb_homework));
        RecyclerView list = d(R.id.recycler_view);
        // The course homework list has two entries: an image at position 0 and a video at position
        // 1.
        assertEquals(2, list.getAdapter().getItemCount());
        click(item(list, 0, R.id.tb_play));
        assertTrue(shown(v(R.id.board_view)));
        // The panel is reopened before each choice because choosing an entry leaves the panel.
        click(v(R.id.tb_homework));
        click(item(list, 1, R.id.tb_play));
        assertTrue(shown(v(R.id.video_view)));
        assertEquals("video", auxInfo());
        click(v(R.id.tb_homework));
        ((RadioButton) d(R.id.rb_right)).setChecked(true);
        assertTrue(list.getAdapter().getItemCount() > 0);
        click(item(list, 0, R.id.tb_play));
        assertTrue(shown(v(R.id.board_view)));
        // Putting a work image on the board also hides the video view.
        assertFalse(shown(v(R.id.video_view)));
    }

    /** J10: a student on stage takes the big view; its buttons mute him and explain his picture; off stage the teacher returns. */
    @Test
    public void stagesAStudent() throws Exception {
        enter(1, "101");
        // Tapping a seat opens its sheet, and tb_up stages that student.
        click(v(R.id.user_view1));
        click(d(R.id.tb_up));
        assertTrue(shown(v(R.id.user_view_up)));
        assertSame(v(R.id.user_view_up, R.id.texture_view), room().getPlayView("s1_101"));
        assertEquals("{\"type\":1,\"data\":\"101\"}", lastMessage());
        // While the student is on stage, his seat shows the up placeholder in place of his stream.
        assertTrue(shown(v(R.id.user_view1, R.id.iv_up_placeholder)));

        click(v(R.id.user_view_up, R.id.ib_switch_mute));
        waitFor("muted on the server", () -> seatOnServer(0).get("is_forbidden_words").getAsInt() == 1);

        click(v(R.id.user_view1));
        // Once the student is staged, the sheet's button reads 取消上台, and tapping it takes him off.
        assertEquals("取消上台", text(d(R.id.tb_up)));
        click(d(R.id.tb_up));
        assertFalse(shown(v(R.id.user_view_up)));
        assertSame(v(R.id.user_view1, R.id.texture_view), room().getPlayView("s1_101"));
        assertEquals("{\"type\":1,\"data\":\"1\"}", lastMessage());

        click(v(R.id.user_view1));
        click(d(R.id.tb_up));
        // Explaining puts his picture on the board and clears the stage.
        click(v(R.id.user_view_up, R.id.ib_explain));
        assertTrue(shown(v(R.id.board_view)));
        assertFalse(shown(v(R.id.user_view_up)));
    }

    /** J11 and the student flags 1↔2: the sheet shows what fits the student; 不让他看 hides him and locks the seat. */
    @Test
    public void seatSheetFitsTheStudentAndTogglesHisFlags() throws Exception {
        enter(1, "101");
        // The second seat has no student in the room, so its sheet hides the stage and visibility
        // buttons.
        click(v(R.id.user_view2));
        assertFalse(shown(d(R.id.tb_up)));
        assertFalse(shown(d(R.id.tb_he_look)));
        click(d(R.id.tb_cancel));

        click(v(R.id.user_view1));
        assertEquals(seatOnServer(0).get("true_name").getAsString(), text(d(R.id.tv_name)));
        // A present, visible student gets these five actions, while tb_look_he stays hidden.
        for (int id : new int[]{R.id.tb_up, R.id.tb_mute, R.id.tb_capture, R.id.tb_prise, R.id.tb_he_look}) {
            assertTrue(shown(d(id)));
        }
        assertFalse(shown(d(R.id.tb_look_he)));
        assertEquals("不让他看", text(d(R.id.tb_he_look)));
        // Hiding the student locks his seat and sets is_no_see to 1. It also stops playing his
        // stream and sends a type 2 message.
        click(d(R.id.tb_he_look));
        waitFor("hidden", () -> shown(v(R.id.user_view1, R.id.iv_lock)));
        assertEquals(1, seatOnServer(0).get("is_no_see").getAsInt());
        assertNull(room().getPlayView("s1_101"));
        assertTrue(lastMessage().startsWith("{\"type\":2,"));

        click(v(R.id.user_view1));
        // While he is hidden, the sheet offers no stage button, and the visibility label flips.
        assertFalse(shown(d(R.id.tb_up)));
        assertEquals("让他看", text(d(R.id.tb_he_look)));
        click(d(R.id.tb_he_look));
        waitFor("shown again", () -> !shown(v(R.id.user_view1, R.id.iv_lock)));
        assertEquals(2, seatOnServer(0).get("is_no_see").getAsInt());
        // Showing him again plays his stream back into his own seat.
        assertSame(v(R.id.user_view1, R.id.texture_view), room().getPlayView("s1_101"));
    }

    /** J12: the server is asked for a snapshot of the student's stream; the stage button refuses a second within a second. */
    @Test
    public void requestsAStudentSnapshot() throws Exception {
        enter(1, "101");
        click(v(R.id.user_view1));
        // The sheet's capture only has to succeed; the limit is checked on the stage button below.
        click(d(R.id.tb_capture));
        waitFor("requested", () -> ShadowToast.showedToast("操作成功"));
        click(v(R.id.user_view1));
        click(d(R.id.tb_up));
        click(v(R.id.user_view_up, R.id.ib_capture));
        // The second tap follows the first with only the looper idled in between, well inside one
        // second, so it is refused.
        click(v(R.id.user_view_up, R.id.ib_capture));
        assertTrue(ShadowToast.showedToast("两次截屏时间过短,请稍后再试"));
    }

    /** J13: praise from the menu's list and from the seat's stars: count, animation, message to the students. */
    @Test
    public void praisesAStudent() throws Exception {
        enter(1, "101");
        // tb_prise opens a list of users, and tapping a head praises that student.
        click(v(R.id.tb_prise));
        RecyclerView users = d(R.id.recycler_view);
        click(item(users, 0, R.id.iv_head));
        waitFor("praised", () -> ShadowToast.showedToast("点赞成功"));
        TextView stars = v(R.id.user_view1, R.id.tv_stars);
        assertEquals("1", text(stars));
        // the animation played and hid itself at its end
        LottieAnimationView animation = v(R.id.user_view1, R.id.animation_view);
        // A progress above zero shows the animation ran; the hidden view shows it ended.
        waitFor("the animation", () -> animation.getProgress() > 0 && !shown(animation));
        assertEquals("{\"type\":3,\"data\":\"101\"}", lastMessage());
        // Tapping the seat's stars praises again. The count reaches 2 on the seat and in
        // praise_num on the server.
        click(stars);
        waitFor("praised twice", () -> "2".equals(text(stars)));
        assertEquals("2", seatOnServer(0).get("praise_num").getAsString());
    }

    /** J14: the seat's voice icon mutes the student and unmutes him again (1↔2 on the server). */
    @Test
    public void seatVoiceIconMutesTheStudent() throws Exception {
        enter(1, "101");
        ImageView voice = v(R.id.user_view1, R.id.iv_voice);
        click(voice);
        // Each toggle is checked first in the last room message and then on the server.
        waitFor("muted", () -> lastMessage().contains("\"is_forbidden_words\":1"));
        assertEquals(1, seatOnServer(0).get("is_forbidden_words").getAsInt());
        click(voice);
        waitFor("unmuted", () -> lastMessage().contains("\"is_forbidden_words\":2"));
        assertEquals(2, seatOnServer(0).get("is_forbidden_words").getAsInt());
    }

    /** J15: the teacher's own tile: full-size preview, mic off, other camera, Zego log upload. */
    @Test
    public void teacherTileSheet() throws Exception {
        enter(1);
        click(v(R.id.user_view_local));
        // Before staging, the teacher's own sheet offers 上台.
        assertEquals("上台", text(d(R.id.tb_up)));
        click(d(R.id.tb_up));
        // Staging the teacher shows the full-size local preview and puts the up placeholder on the
        // teacher's tile.
        assertTrue(shown(v(R.id.texture_view_up_local)));
        assertTrue(shown(v(R.id.user_view_local, R.id.iv_up_placeholder)));
        click(v(R.id.user_view_local));
        assertEquals("取消上台", text(d(R.id.tb_up)));
        assertEquals("静音", text(d(R.id.tb_mute)));
        click(d(R.id.tb_mute));
        assertFalse(room().isMicEnabled());
        click(v(R.id.user_view_local));
        click(d(R.id.tb_switch_camera));
        assertFalse(room().isFrontCam());
        click(v(R.id.user_view_local));
        click(d(R.id.tb_upload_log));
        waitFor("log uploaded", () -> ShadowToast.showedToast("日志上传完成"));
    }

    /** J16 and the teacher flags 1↔2: the bell, the three room settings, the countdown clearing at zero. */
    @Test
    public void menuRingsTheBellTogglesRoomSettingsAndCountsDown() throws Exception {
        enter(1, "101");
        // The bell sends a type 4 message with data "0".
        click(v(R.id.tb_bell));
        waitFor("bell", () -> ShadowToast.showedToast("播放成功"));
        assertEquals("{\"type\":4,\"data\":\"0\"}", lastMessage());

        // with the room link down the send is refused: retried a second later, not at once, until the room is back
        String roomId = room().getRoomID();
        room().logoutRoom();
        int sent = room().getSentRoomMessages().size();
        click(v(R.id.tb_bell));
        idleFor(3000);
        assertEquals(sent, room().getSentRoomMessages().size());
        // Rejoining the same room lets the refused bell go out on the next retry. Exactly one
        // message is added, not one per attempt.
        room().loginRoom(roomId, 1, null);
        idleFor(1000);
        assertEquals(sent + 1, room().getSentRoomMessages().size());

        // The buttons and keys pair by index: room mute, students' view and mutual listening.
        int[] buttons = {R.id.tb_mute, R.id.tb_visible, R.id.tb_listen_other};
        String[] keys = {"is_mute", "is_students_see", "is_student_mutual_listen"};
        for (int k = 0; k < 3; k++) {
            int was = teacherFlag(keys[k]);
            // Each flag is toggled twice and must end where it started. For example, with was = 2
            // the expected values are 1, then 2.
            for (int expected : new int[]{was == 1 ? 2 : 1, was}) {
                click(v(buttons[k]));
                // The key is copied into a local so the waitFor lambda can capture it.
                String key = keys[k];
                waitFor(key, () -> lastMessage().contains("\"" + key + "\":" + expected));
                assertEquals(expected, teacherFlag(key));
                // Only for room mute: the seat's mute icon shows exactly when the flag is 1.
                if (k == 0) {
                    assertEquals(expected == 1, shown(v(R.id.user_view1, R.id.iv_room_mute)));
                }
            }
        }

        // Local playback starts the countdown at 00:15:00, and it keeps running after the video
        // closes.
        click(item(v(R.id.recycler_view_outline), 1, R.id.tb_play_player));
        TextView countdown = v(R.id.tv_duration);
        assertEquals("00:15:00", text(countdown));
        click(v(R.id.video_view, R.id.tb_close));
        // 60.5 s later the countdown reads 00:14:00. Fourteen more minutes, 15 min 0.5 s in all,
        // clear it to empty.
        idleFor(60_500);
        assertEquals("00:14:00", text(countdown));
        idleFor(14 * 60_000);
        assertEquals("", text(countdown));
    }

    /** The operation logs the server holds (read from its store: no path serves them). */
    private static String uploadedLogs() {
        try {
            // Reads the server's private store, then its courseLogs field, by reflection. Renaming
            // either field makes this throw.
            Field field = server.getClass().getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(server);
            field = store.getClass().getDeclaredField("courseLogs");
            field.setAccessible(true);
            return field.get(store).toString();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean stored(String content) {
        // Matches the content exactly against every row of the greenDAO table.
        for (CourseLog log : CourseLogDaoHelper.queryAll()) if (content.equals(log.content)) return true;
        return false;
    }

    /** J17: events go to the greenDAO table, are uploaded on joining and every 15 minutes, and the table is cleared. */
    @Test
    public void operationLogIsStoredUploadedAndCleared() throws Exception {
        enter(1);
        // The join entry as it appears in the uploaded JSON.
        String joined = "\"content\":\"加入房间 成功\"";
        // the upload on joining reads the table on another thread than the writes, so the entry
        // may also wait for the 15-minute upload
        waitFor("stored or uploaded", () -> stored("加入房间 成功") || uploadedLogs().contains(joined));
        // Fifteen minutes of looper time runs the periodic upload, after which the table must be
        // empty.
        idleFor(15 * 60_000);
        waitFor("uploaded and cleared", () -> uploadedLogs().contains(joined) && CourseLogDaoHelper.queryAll().isEmpty());
        // Uploaded entries carry the user id, the lesson's curriculum id and a network quality of
        // "-1".
        assertTrue(uploadedLogs().contains("\"user_id\":1,\"teacher_curriculum_id\":\"1\","));
        assertTrue(uploadedLogs().contains("\"network_quality\":\"-1\""));
    }

    /** J18: streams added and deleted, bad quality, kick-out, all through the stand-in's callbacks. */
    @Test
    public void reactsToStreamQualityAndKickOutEvents() throws Exception {
        enter(1, "101");
        click(v(R.id.user_view1));
        click(d(R.id.tb_up));
        // The update with code 2002 for the staged student's stream takes him off stage. It
        // restores his seat placeholder and sends the stage back to the teacher.
        room().getZegoRoomCallback().onStreamUpdated(2002, new ZegoStreamInfo[]{stream(1, "101")}, "room_1");
        assertFalse(shown(v(R.id.user_view_up)));
        assertTrue(shown(v(R.id.user_view1, R.id.placeholder)));
        assertEquals("{\"type\":1,\"data\":\"1\"}", lastMessage());

        int sent = room().getSentRoomMessages().size();
        // The update with code 2001 for student 102 plays his stream into the second seat and
        // sends exactly one room message.
        room().getZegoRoomCallback().onStreamUpdated(2001, new ZegoStreamInfo[]{stream(1, "102")}, "room_1");
        assertSame(v(R.id.user_view2, R.id.texture_view), room().getPlayView("s1_102"));
        assertFalse(shown(v(R.id.user_view2, R.id.placeholder)));
        assertEquals(sent + 1, room().getSentRoomMessages().size());

        ZegoPlayStreamQuality quality = new ZegoPlayStreamQuality();
        // A play quality of 3 for that stream shows 极差 in the latest dialog's status label.
        quality.quality = 3;
        room().getZegoLivePlayerCallback().onPlayQualityUpdate("s1_102", quality);
        assertEquals("极差", text(d(R.id.tv_status)));

        // A kick-out for another room id is ignored. Only the current room's kick-out shows the
        // toast and closes the activity.
        room().getZegoRoomCallback().onKickOut(0, "room_2", "");
        assertFalse(a.isFinishing());
        room().getZegoRoomCallback().onKickOut(0, "room_1", "");
        assertTrue(ShadowToast.showedToast("您已被踢出房间"));
        assertTrue(a.isFinishing());
    }

    /** J19 and the end-of-class rule: before the end time the dialog only leaves; after it, it ends the lesson on the server. */
    @Test
    public void leavesBeforeTheEndTimeAndEndsTheClassAfterIt() throws Exception {
        enter(1);
        click(v(R.id.tb_exit));
        assertEquals("确定退出本课程", text(d(R.id.tv_hint)));
        assertEquals("继续退出", text(d(R.id.tb_end)));
        // tb_start closes the dialog and keeps the class open.
        click(d(R.id.tb_start));
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || a.isFinishing());
        // Back opens the exit dialog again, and tb_end leaves.
        a.onBackPressed();
        click(d(R.id.tb_end));
        assertTrue(a.isFinishing());
        // Code 1 from index() shows the lesson was not ended by leaving before its end time.
        assertEquals(1, index(1).get("code").getAsInt());

        // Lesson 17 is past its end time, so the dialog offers to end the lesson, and the server
        // then reports it ended.
        enter(17, "105");
        click(v(R.id.tb_exit));
        assertEquals("确定结束本课程", text(d(R.id.tv_hint)));
        assertEquals("结束课程", text(d(R.id.tb_end)));
        click(d(R.id.tb_end));
        waitFor("class ended", () -> a.isFinishing());
        assertEquals("本节课已结束", index(17).get("msg").getAsString());
    }

    /** The four entry checks, each with its message. */
    @Test
    public void entryChecksRefuseWithTheirMessages() throws Exception {
        // Each row gives the user to log in as, the lesson, and the expected message. User 2 is
        // not lesson 1's teacher, and lesson 2 has already ended.
        Object[][] cases = {{1, 15, "该课堂暂未分配教学老师"}, {2, 1, "您不是该课堂的老师"}, {1, 16, "该课堂暂未分配学生"},
                {1, 2, "本节课已结束"}};
        for (Object[] c : cases) {
            login((Integer) c[0]);
            // Each open relaunches, tearing down the previous case's activity first.
            open((Integer) c[1]);
            TextView hint = v(R.id.tv_hint_placeholder);
            // The wait is for the failure prefix, then the full text must match the case's
            // message.
            waitFor((String) c[2], () -> text(hint).startsWith("加入课堂失败"));
            assertEquals("加入课堂失败：" + c[2], text(hint));
            assertTrue(shown(v(R.id.view_placeholder)));
        }
    }
}
