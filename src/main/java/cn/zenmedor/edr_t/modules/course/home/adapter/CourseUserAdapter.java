/*
 * Binds student records into rows showing name, marketing_specialist, age and remaining lessons.
 * Each row also shows a head image loaded through Glide with the options from roundHeadOptions.
 */
package cn.zenmedor.edr_t.modules.course.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseUserAdapter extends BaseAppQuickAdapter<ClassUser, BaseViewHolder> {
    /**
     * Built once per adapter and applied to every head image load.
     */
    private RequestOptions requestOptions = RequestOptionsFactory.roundHeadOptions();

    public CourseUserAdapter(List<ClassUser> data) {
        super(R.layout.item_course_schedule_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassUser item) {
        helper.setText(R.id.tv_name, item.true_name)
                .setText(R.id.tv_assistant_name, item.marketing_specialist)
                .setText(R.id.tv_age, String.format("%s%s", TextUtils.isEmpty(item.age) ? "0" : item.age, "岁"))
                .setText(R.id.tv_surplus_hour, String.format("%s%s", "剩余课时: ", item.residue_unm));

        ImageView ivHead = helper.getView(R.id.iv_head);
        // The head_portrait URL passes through getImageUrlWithWidth with width 100 before loading.
        // Loading into ivHead replaces any request still pending from the row's earlier binding.
        GlideApp.with(ivHead).load(ImageUrlUtils.getImageUrlWithWidth(item.head_portrait, 100)).apply(requestOptions).into(ivHead);
    }
}
