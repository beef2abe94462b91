/*
 * Shows each student's name and avatar, and a status icon only when answer_status equals 2. The
 * avatar URL goes through ImageUrlUtils with width 200 and is loaded by Glide with rounded corners
 * of radius 10, falling back to a default head image on error.
 */
package cn.zenmedor.edr_t.modules.course.feedback.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Student;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedbackStudentListAdapter extends BaseAppQuickAdapter<Student, BaseViewHolder> {

    public FeedbackStudentListAdapter(List<Student> data) {
        super(R.layout.item_feedback_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Any other value sets GONE, so a recycled row never keeps the icon of a previous student.
        ivStatus.setVisibility(item.answer_status == 2 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_name, item.true_name);

        GlideApp.with(ivImage).load(ImageUrlUtils.getImageUrlWithWidth(item.head_portrait, 200))
                .error(R.drawable.icon_default_head_elephant2)
                .apply(RequestOptionsFactory.radiusSquareOptions(10))
                .into(ivImage);
    }
}
