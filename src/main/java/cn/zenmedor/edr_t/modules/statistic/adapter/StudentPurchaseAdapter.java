/*
 * Fills one row per ClassUser with name, age, class hours and price, purchase date and a round
 * head image. The add_time seconds string is parsed into a short date, and the portrait is loaded
 * by Glide from a width-100 image URL.
 */
package cn.zenmedor.edr_t.modules.statistic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentPurchaseAdapter extends BaseAppQuickAdapter<ClassUser, BaseViewHolder> {

    /**
     * Built once per adapter and applied to every head image load, so rows do not rebuild the
     * round-head options.
     */
    private RequestOptions requestOptions = RequestOptionsFactory.roundHeadOptions();

    public StudentPurchaseAdapter(List<ClassUser> data) {
        super(R.layout.item_statistic_student_purchase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassUser item) {
        // An empty or null age is shown as "0" with the suffix. class_hours and price are
        // formatted as they are, so a null prints as "null".
        helper.setText(R.id.tv_name, item.true_name)
                .setText(R.id.tv_age, String.format("%s%s", TextUtils.isEmpty(item.age)? "0":item.age, "岁"))
                .setText(R.id.tv_course_hour_prise, String.format("%s课时/%s元", item.class_hours, item.price));

        // Starts empty, so the date view is cleared when parsing fails instead of keeping a
        // recycled row's old date.
        String date = "";
        try {
            // Long.parseLong throws NumberFormatException for null, empty or non-numeric add_time,
            // and the catch below handles all of these cases.
            date = Formatter.formatDate_mm_dd(Long.parseLong(item.add_time));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_date, date);
        ImageView imageView = helper.getView(R.id.iv_head);
        // Glide.with(view) ties the load to the view's lifecycle. into(imageView) replaces any
        // pending load for a recycled row.
        GlideApp.with(imageView)
                .load(ImageUrlUtils.getImageUrlWithWidth(item.head_portrait, 100))
                .apply(requestOptions)
                .into(imageView);
    }
}
