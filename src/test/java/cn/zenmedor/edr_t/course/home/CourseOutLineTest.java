/*
 * Robolectric tests of the course outline screen, opened with a curriculum id in the
 * "curriculum_id" extra. Each test logs in, launches the outline, waits until the RecyclerView has
 * laid out the expected number of rows, and then inspects row views found by adapter position. For
 * a row's buttons, the test captures the intent the click started and launches the target activity
 * with that same intent. This checks the hand-off to the player or the picture browser from start
 * to finish. The last test covers an id the server refuses, whose message becomes the screen
 * title.
 */
package cn.zenmedor.edr_t.course.home;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.player.BasePlayerActivity;
import cn.zenmedor.edr_t.modules.player.entity.VideoEntity;

import static cn.zenmedor.edr_t.course.home.CourseHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 26: the course outline; its video item opens the player (J18), its image item the picture browser (J17). */
@Config(qualifiers = "w400dp-h3000dp")
public class CourseOutLineTest extends AppTestBase {

    /**
     * Polls until the list has exactly `rows` attached child views. Children are counted rather
     * than adapter items, so the tall-screen qualifier on the class is what lets every row be laid
     * out at once.
     */
    static CourseOutLineActivity openOutline(String curriculumId, int rows) {
        CourseOutLineActivity a = launch(CourseOutLineActivity.class, new Intent().putExtra("curriculum_id", curriculumId));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitFor("the outline", () -> rv.getChildCount() == rows);
        return a;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound holder. This
     * helper therefore relies on openOutline having already waited for the rows to be laid out.
     */
    static View item(CourseOutLineActivity a, int position) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void outlineShowsEachItemTypeAndPlaysTheVideo() {
        login(1);
        // the prepare-lessons outline: a text, an image group, a video and an item of an unknown type
        CourseOutLineActivity a = openOutline("3", 4);
        assertEquals("备课示例:自然拼读入门", text(a.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Expected view types in the order listed above: 3 for the text item, 1 for the image
        // group, 2 for the video and 0 for the unsupported item.
        int[] types = {3, 1, 2, 0};
        for (int i = 0; i < types.length; i++) assertEquals(types[i], rv.getAdapter().getItemViewType(i));
        assertEquals("备课说明", text(item(a, 0), R.id.tv_title));
        // The image-group row nests its own RecyclerView under the same id, and its adapter holds
        // a single image.
        assertEquals(1, ((RecyclerView) item(a, 1).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("暂不支持该类型的内容", ((TextView) item(a, 3)).getText().toString());
        View video = item(a, 2);
        assertEquals("拼读儿歌", text(video, R.id.tv_title));
        // For this video item the auxiliary play button is hidden, so only the player button is
        // tapped.
        assertEquals(View.GONE, video.findViewById(R.id.tb_play_aux).getVisibility());

        // "播放": the player with the item's title and first file
        video.findViewById(R.id.tb_play_player).performClick();
        // The click only records the intent. The player is launched by hand below from that
        // intent, so its extras alone must be enough to play.
        Intent play = nextStartedActivity();
        assertEquals(BasePlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoEntity sent = (VideoEntity) play.getSerializableExtra("video");
        assertEquals("拼读儿歌", sent.title);
        assertTrue(sent.url.endsWith(".mp4"));

        // The player must repeat the URL and title it was sent, be in the playing state, and keep
        // the screen on through its window flags.
        BasePlayerActivity player = launch(BasePlayerActivity.class, play);
        SuperPlayerView view = player.findViewById(R.id.player);
        assertEquals(sent.url, view.getPlayModel().url);
        assertEquals(sent.title, view.getPlayModel().title);
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, view.getPlayState());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The back control is found by content description rather than id. get(0) throws if
        // nothing matches, which fails the test.
        ArrayList<View> back = new ArrayList<>();
        view.findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void anImageItemOpensThePictureBrowserAtThatImage() {
        login(1);
        CourseOutLineActivity a = openOutline("1", 3);
        RecyclerView images = item(a, 0).findViewById(R.id.recycler_view);
        waitFor("the images", () -> images.getChildCount() == 2);
        // Taps the show button of the second image, so the browser is expected to open at index 1.
        images.getChildAt(1).findViewById(R.id.tb_show_aux).performClick();
        Intent show = nextStartedActivity();
        assertEquals(PictureBrowseActivity.class.getName(), show.getComponent().getClassName());
        // The type extra is compared with the literal 35. The defaults 0 and -1 make a missing
        // extra fail instead of passing by chance.
        assertEquals(35, show.getIntExtra("type", 0));
        assertEquals(1, show.getIntExtra("position", -1));

        PictureBrowseActivity browser = launch(PictureBrowseActivity.class, show);
        ViewPager pager = browser.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The position label is one-based: pager item 1 of a two-image group reads "2/2".
        assertEquals("2/2", text(browser.getWindow().getDecorView(), R.id.tv_position));
    }

    @Test
    public void anUnknownCourseShowsTheServersMessageAsTitle() {
        login(1);
        // The server does not know curriculum 99. The title is polled because it is set only once
        // the refusal arrives.
        CourseOutLineActivity a = launch(CourseOutLineActivity.class, new Intent().putExtra("curriculum_id", "99"));
        waitFor("the refusal", () -> "该课程不存在".equals(text(a.getWindow().getDecorView(), R.id.tv_title)));
        assertEquals("该课程不存在", latestToast());
        // After the refusal the adapter exists but holds no items, so getAdapter is not null here.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        a.findViewById(R.id.ib_back).performClick();
        assertTrue(a.isFinishing());
    }
}
