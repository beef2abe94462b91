/*
 * Screen that shows a course outline. initData asks the presenter for the outline of the
 * curriculum_id in the launch intent. showCourseOutLineData then puts the returned name into the
 * title and the item list into the adapter. A tap on an item's play button starts the player with
 * that item's first content file. A tap on one of its image children opens the picture browser at
 * that child.
 */
package cn.zenmedor.edr_t.modules.course.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.classroom.adapter.CourseOutlineAdapter;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.CourseOutline;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseOutLineIndex;
import cn.zenmedor.edr_t.modules.course.home.presenter.CourseOutLinePresenter;
import cn.zenmedor.edr_t.modules.course.home.viewfeatures.CourseOutLineView;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.picture.entity.PictureType;
import cn.zenmedor.edr_t.modules.picture.holder.PictureDataHolder;
import cn.zenmedor.edr_t.modules.player.BasePlayerActivity;
import cn.zenmedor.edr_t.modules.player.entity.VideoEntity;

import java.util.List;

public class CourseOutLineActivity extends BaseCompatActivity<CourseOutLinePresenter> implements CourseOutLineView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    CourseOutlineAdapter courseOutlineAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_out_line;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and is filled later by setNewData.
        courseOutlineAdapter = new CourseOutlineAdapter(this, null);
        courseOutlineAdapter.bindToRecyclerView(recyclerView);
        // Only the first content file is played. Items whose content list is null or empty ignore
        // the tap.
        courseOutlineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CourseOutline courseOutline = courseOutlineAdapter.getItem(position);
            if(courseOutline == null) return;
            if(view.getId() == R.id.tb_play_player) {
                List<OutLineContent> outLineContents = courseOutline.content_file_s;
                if(outLineContents != null && outLineContents.size() > 0) {
                    OutLineContent outLineContent = outLineContents.get(0);
                    // The item's title names the video, and the first file's content_file is its
                    // source.
                    VideoEntity videoEntity = new VideoEntity(courseOutline.curriculum_content_title, outLineContent.content_file);
                    startActivity(new Intent(this, BasePlayerActivity.class).putExtra("video", videoEntity));
                }
            }
        });
        courseOutlineAdapter.setOnImageItemChildClickListener((position, childPosition, view) -> {
            CourseOutline courseOutline = courseOutlineAdapter.getItem(position);
            if(courseOutline == null) return;
            if(view.getId() == R.id.tb_show_aux) {
                List<OutLineContent> outLineContents = courseOutline.content_file_s;
                if(outLineContents != null && outLineContents.size() > 0) {
                    // The whole content list goes through this shared holder rather than the
                    // intent. Only the type and the tapped child's index travel as extras.
                    PictureDataHolder.getInstance().saveCourseOutlineImageList(outLineContents);
                    startActivity(new Intent(this, PictureBrowseActivity.class)
                            .putExtra("type", PictureType.COURSE_OUT_LINE)
                            .putExtra("position", childPosition));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCourseOutLineData(getIntent().getStringExtra("curriculum_id"));
    }

    @Override
    public void message(String msg) {
        // Besides the base handling, the message text replaces the title.
        super.message(msg);
        tvTitle.setText(msg);
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showCourseOutLineData(CourseOutLineIndex courseOutLineIndex) {
        // A null result leaves the current title and list unchanged.
        if (courseOutLineIndex != null) {
            tvTitle.setText(courseOutLineIndex.curriculum_name);

            courseOutlineAdapter.setNewData(courseOutLineIndex.curriculum_list);
        }
    }
}
