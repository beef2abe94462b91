/*
 * Lists students who have not submitted homework, each with an avatar, name, date line and a
 * remind-parents button.
 */
package cn.zenmedor.edr_t.modules.course.homework.adapter;

import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotSubmittedHomeworkUserAdapter extends BaseAppQuickAdapter<UserHomework, BaseViewHolder> {

    private RequestOptions requestOptions = RequestOptionsFactory.roundHeadOptions();

    public NotSubmittedHomeworkUserAdapter(List<UserHomework> dataList) {
        super(R.layout.item_homework_not_submitted_user, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomework item) {
        // Taps on the button reach the owning screen as a child click and carry this row's
        // position.
        helper.addOnClickListener(R.id.tb_remind_parents);

        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideApp.with(ivHead).load(ImageUrlUtils.getImageUrlWithWidth(item.student_head_portrait, 100))
                .apply(requestOptions)
                .into(ivHead);

        helper.setText(R.id.tv_name, item.student_name);
        // The line is built from the date, weekday and interval, for example "2-5 周一 10:00-11:00".
        helper.setText(R.id.tv_date, String.format("%s %s %s", item.date, item.week, item.curriculum_interval));
    }
}
