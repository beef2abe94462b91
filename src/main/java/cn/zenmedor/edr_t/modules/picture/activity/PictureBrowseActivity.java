/*
 * Shows a list of images as swipeable full-screen pages with a "current/total" counter. The
 * intent's "type" extra picks where the list comes from: the shared picture holder for reference
 * or outline images, the course-summary work holder, or a serializable "imageList" extra. The
 * "position" extra picks the first page shown. The counter is set once after the adapter is
 * attached and again on every page change, and the back button calls onBackPressed.
 */
package cn.zenmedor.edr_t.modules.picture.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.summary.widget.CourseSummaryWorkDataHolder;
import cn.zenmedor.edr_t.modules.picture.adapter.PictureAdapter;
import cn.zenmedor.edr_t.modules.picture.entity.PictureType;
import cn.zenmedor.edr_t.modules.picture.holder.PictureDataHolder;
import cn.zenmedor.edr_t.widget.listener.AppPageChangeListener;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class PictureBrowseActivity extends BaseCompatActivity {

    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    PictureAdapter pictureAdapter;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_browse;
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false);
        immersionBar.init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Zero-based start page; with position 2 and five images the counter reads "3/5".
        final int start = getIntent().getIntExtra("position", 0);
        // A missing type extra falls back to 116, the first case; a type matching no case leaves
        // pictureAdapter null, so the counter text is never set.
        final int type = getIntent().getIntExtra("type", 116);
        switch (type) {
            //参考图
            case 116:
                final List listPictureReference = PictureDataHolder.getInstance().getListPictureReference();
                pictureAdapter = new PictureAdapter<>(PictureBrowseActivity.this, listPictureReference);
                break;
            //课程概要工作数据
            case PictureType.COURSE_SUMMARY_WORK:
                final List workImageList = CourseSummaryWorkDataHolder.getInstance().get();
                pictureAdapter = new PictureAdapter<>(PictureBrowseActivity.this, workImageList);
                break;
            //课程大纲图片
            case PictureType.COURSE_OUT_LINE:
                final List courseOutlineImageList = PictureDataHolder.getInstance().getCourseOutlineImageList();
                pictureAdapter = new PictureAdapter<>(PictureBrowseActivity.this, courseOutlineImageList);
                break;
            //动态数据
            case PictureType.SINGLE_PICTURE:
                // In this case the images travel inside the intent and must be Serializable, while
                // the other cases read shared holders.
                final List imageList = (List) getIntent().getSerializableExtra("imageList");
                pictureAdapter = new PictureAdapter<>(PictureBrowseActivity.this, imageList);
                break;
        }
        viewPager.setAdapter(pictureAdapter);
        if (pictureAdapter != null)
            tvPosition.setText(String.format("%s/%s", (start + 1), pictureAdapter.getCount()));
        // Runs after setAdapter because ViewPager ignores a current-item request while it has no
        // adapter.
        viewPager.setCurrentItem(start);
        // Registered after the initial selection, so the start page's counter comes from the
        // explicit setText above rather than from this listener.
        viewPager.addOnPageChangeListener(new AppPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (pictureAdapter != null)
                    tvPosition.setText(String.format("%s/%s", (position + 1), pictureAdapter.getCount()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
