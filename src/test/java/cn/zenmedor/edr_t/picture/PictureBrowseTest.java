package cn.zenmedor.edr_t.picture;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.summary.entity.WorksBean;
import cn.zenmedor.edr_t.modules.course.summary.widget.CourseSummaryWorkDataHolder;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.picture.entity.ImageEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17: the picture browser pages through its images with the "i/n" counter (type 35: CourseOutLineTest). */
public class PictureBrowseTest extends AppTestBase {

    private static String counter(PictureBrowseActivity a) {
        return ((TextView) a.findViewById(R.id.tv_position)).getText().toString();
    }

    @Test
    public void singlePicturesPageWithTheCounterAndLoad() {
        login(1);
        // type 34: the images come in the intent, as the profile screen sends them
        ArrayList<ImageEntity> images = new ArrayList<>();
        images.add(new ImageEntity("https://files.example/img/card.png"));
        images.add(new ImageEntity("https://files.example/img/course.png"));
        PictureBrowseActivity a = launch(PictureBrowseActivity.class, new Intent().putExtra("imageList", images).putExtra("type", 34));
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2", counter(a));
        // the page's spinner goes once the image has arrived from the server
        waitFor("the first image", () -> pager.getChildCount() > 0
                && pager.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        pager.setCurrentItem(1);
        assertEquals("2/2", counter(a));
        a.findViewById(R.id.ib_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void summaryWorksOpenAtTheTappedOne() {
        login(1);
        // type 36: the works go through their holder, as the course summary screen hands them over
        List<WorksBean> works = new ArrayList<>();
        for (String name : new String[]{"homework", "poster", "notice"}) {
            WorksBean w = new WorksBean();
            w.url = "https://files.example/img/" + name + ".png";
            works.add(w);
        }
        CourseSummaryWorkDataHolder.getInstance().save(works);
        PictureBrowseActivity a = launch(PictureBrowseActivity.class, new Intent().putExtra("type", 36).putExtra("position", 2));
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", counter(a));
        pager.setCurrentItem(0);
        assertEquals("1/3", counter(a));
    }
}
