/*
 * Binds one student's homework to a card. The card's border and label follow the item's status,
 * and it shows the submitted picture, a correction-state icon, an optional weekday and interval
 * line, and the student's avatar and name. Picture URLs are requested at a fixed width through
 * ImageUrlUtils, and each image is loaded with Glide.
 */
package cn.zenmedor.edr_t.modules.course.homework.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @description 作业(已批改、待批改)adapter
 */
public class HomeworkAdapter extends BaseAppQuickAdapter<UserHomework, BaseViewHolder> {
    /**
     * One options object is shared by every avatar load in this adapter.
     */
    private RequestOptions requestOptions = RequestOptionsFactory.roundHeadOptions();
    /**
     * Set once in the constructor. It decides whether the date line appears on every card.
     */
    private boolean showDate;

    public HomeworkAdapter(List<UserHomework> dataList,boolean showDate) {
        super(R.layout.item_homework, dataList);
        this.showDate = showDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomework item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Status 0 gives a light grey border and the "未指派作业" label. Status 1 gives an amber border
        // and the "未提交" label. Any other status, 2 and 3 included, gets a third border and an
        // empty label.
        int resBg = 0;
        String homeworkState = "";

        if (item.status == 0) {
            resBg = R.drawable.shape_stroke5_gray_e6e8e9;
            homeworkState = "未指派作业";
        } else if (item.status == 1) {
            resBg = R.drawable.shape_stroke5_gray_ffc45e;
            homeworkState = "未提交";
        } else
            resBg = R.drawable.shape_stroke5_gray_abbac1;

        ivImage.setBackgroundResource(resBg);

        // Clearing the image, and cancelling its pending load, when there is no picture stops a
        // recycled row from showing the previous student's work.
        if (!TextUtils.isEmpty(item.submit_pic)) {
            GlideApp.with(ivImage).load(ImageUrlUtils.getImageUrlWithWidth(item.submit_pic, 480)).into(ivImage);
        } else {
            GlideApp.with(ivImage).clear(ivImage);
            ivImage.setImageResource(0);
        }

        TextView tvHomeworkState = helper.getView(R.id.tv_homework_state);
        // The text label is shown only for statuses 0 and 1.
        tvHomeworkState.setVisibility(item.status == 0 || item.status == 1 ? View.VISIBLE : View.GONE);
        tvHomeworkState.setText(homeworkState);

        ImageView ivCorrectState = helper.getView(R.id.iv_correct_state);
        // The icon is shown only for statuses 2 and 3, so a status of 4 or higher shows neither
        // the label nor an icon.
        ivCorrectState.setVisibility(item.status == 2 || item.status == 3 ? View.VISIBLE : View.GONE);
        if (item.status == 2) ivCorrectState.setImageResource(R.drawable.icon_correcting_state_wait);
        else if (item.status == 3) ivCorrectState.setImageResource(R.drawable.icon_correcting_state_approved);
        else ivCorrectState.setImageResource(0);

        TextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setVisibility(showDate ? View.VISIBLE : View.GONE);
        // For example, week "周一" and interval "10:00-11:00" give "周一 10:00-11:00". The text is set
        // even when the view is hidden.
        tvDate.setText(String.format("%s %s", item.week, item.curriculum_interval));

        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideApp.with(ivHead).load(ImageUrlUtils.getImageUrlWithWidth(item.student_head_portrait, 100))
                .apply(requestOptions).into(ivHead);
        helper.setText(R.id.tv_name, item.student_name);
    }
}
