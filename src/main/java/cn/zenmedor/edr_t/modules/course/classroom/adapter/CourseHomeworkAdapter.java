/*
 * Lists homework items and picks a layout from each item's type: 0 is the unsupported row, 1 is an
 * image and 2 is a video. convert loads a width-limited image for type 1 and a fixed cover
 * drawable for type 2. It loads nothing for type 0, and it registers tb_play as a child-click
 * target for every row.
 */
package cn.zenmedor.edr_t.modules.course.classroom.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.HomeWork;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseHomeworkAdapter extends BaseMultiItemQuickAdapter<HomeWork, BaseViewHolder> {

    /**
     * Each type number must match the value HomeWork.getItemType returns, or a row gets the wrong
     * layout.
     */
    public CourseHomeworkAdapter(@Nullable List<HomeWork> data) {
        super(data);
        addItemType(0, R.layout.item_course_outline_not_support);
        addItemType(1, R.layout.item_course_homework_image);
        addItemType(2, R.layout.item_course_homework_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWork item) {
        helper.addOnClickListener(R.id.tb_play);
        ImageView imageView = helper.getView(R.id.iv_image);
        // Type 0 has no case here, so only its layout's static content is shown.
        switch (item.getItemType()) {
            case 1: {
                // The path is turned into a URL that asks for the image at width 590 before Glide
                // loads it.
                String imageUrl = ImageUrlUtils.getImageUrlWithWidth(item.curriculum_task_path, 590);
                GlideApp
                        .with(imageView)
                        .load(imageUrl)
                        .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                        .into(imageView);
                break;
            }
            case 2: {
                // Video homework does not use curriculum_task_path; every video row shows the same
                // cover.
                GlideApp
                        .with(imageView)
                        .load(ImageUrlUtils.getImageUrlWithRes(R.drawable.background_edr_video_cover))
                        .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                        .into(imageView);
                break;
            }
        }
    }
}
