/*
 * Shows each student homework submission as a rounded image loaded at width 590, with tb_play
 * registered as a child-click target for the adapter's listener.
 */
package cn.zenmedor.edr_t.modules.course.classroom.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.StudentHomework;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseStudentHomeworkAdapter extends BaseAppQuickAdapter<StudentHomework, BaseViewHolder> {

    public CourseStudentHomeworkAdapter(@Nullable List<StudentHomework> data) {
        super(R.layout.item_course_homework_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentHomework item) {
        helper.addOnClickListener(R.id.tb_play);
        ImageView imageView = helper.getView(R.id.iv_image);
        // The stored path is turned into a width-limited URL before loading; a fixed width of 590
        // is used for every item.
        String imageUrl = ImageUrlUtils.getImageUrlWithWidth(item.student_task_path, 590);
        GlideApp
                .with(imageView)
                .load(imageUrl)
                .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                .into(imageView);
    }
}
