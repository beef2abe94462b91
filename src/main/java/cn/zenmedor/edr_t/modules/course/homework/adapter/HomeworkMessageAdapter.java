/*
 * Shows a homework chat thread. Each message uses the left or right layout chosen by the item's
 * getItemType, and one of three content views is shown by content_type. Taps and long presses on
 * the content views are registered as child clicks, so the screen using this adapter handles them
 * through the library's child listeners.
 */
package cn.zenmedor.edr_t.modules.course.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppMultiItemQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkMessage;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @description 课程作业列表消息-adapter
 */
public class HomeworkMessageAdapter extends BaseAppMultiItemQuickAdapter<HomeworkMessage, BaseViewHolder> {
    private RequestOptions headRequestOptions = RequestOptionsFactory.roundHeadOptions();
    /**
     * The number 5 is passed to the library's rounded-square options for content images. Avatars
     * use the round options instead.
     */
    private RequestOptions imageRequestOptions = RequestOptionsFactory.radiusSquareOptions(5);

    public HomeworkMessageAdapter(List<HomeworkMessage> dataList) {
        super(dataList);
        // These ids must match HomeworkMessage.getItemType, which returns SELF only for role 1.
        addItemType(HomeworkMessage.OTHER, R.layout.item_homework_message_left);
        addItemType(HomeworkMessage.SELF, R.layout.item_homework_message_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkMessage item) {
        // All three content views get long-press handling. Only the voice and image views also get
        // tap handling, so a text message cannot be tapped.
        helper.addOnLongClickListener(R.id.iv_content_image);
        helper.addOnLongClickListener(R.id.tv_content_text);
        helper.addOnLongClickListener(R.id.tv_content_voice);
        helper.addOnClickListener(R.id.tv_content_voice);
        helper.addOnClickListener(R.id.iv_content_image);

        // A recalled message is turned into a text message on the item itself. The change stays in
        // the data list and its content is shown as text.
        if (item.is_recall == 1)
            item.content_type = "1";

        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideApp.with(ivHead).load(ImageUrlUtils.getImageUrlWithWidth(item.head_portrait, 100))
                .apply(headRequestOptions).into(ivHead);
        helper.setText(R.id.tv_name, item.true_name);

        TextView tvFlag = helper.getView(R.id.tv_flag);
        // The flag is shown only on teacher (role 1) messages that are not homework reviews.
        tvFlag.setVisibility(item.is_homework == 0 && item.role == 1 ? View.VISIBLE : View.GONE);

        TextView tvContentText = helper.getView(R.id.tv_content_text);
        tvContentText.setVisibility("1".equals(item.content_type) ? View.VISIBLE : View.GONE);
        // The text is cleared when hidden, so a recycled view keeps nothing from an earlier
        // message.
        tvContentText.setText("1".equals(item.content_type) ? item.content : "");

        ImageView ivContentImage = helper.getView(R.id.iv_content_image);
        ivContentImage.setVisibility("2".equals(item.content_type) ? View.VISIBLE : View.GONE);
        if ("2".equals(item.content_type)) {
            GlideApp.with(ivContentImage).load(ImageUrlUtils.getImageUrlWithWidth(item.content, 640))
                    .apply(imageRequestOptions)
                    .into(ivContentImage);
        } else ivContentImage.setImageResource(0);

        TextView tvContentVoice = helper.getView(R.id.tv_content_voice);
        tvContentVoice.setVisibility("3".equals(item.content_type) ? View.VISIBLE : View.GONE);
        // The duration is shown with a double-prime suffix: addition_info "12" becomes "12''".
        tvContentVoice.setText("3".equals(item.content_type) ? String.format("%s''", item.addition_info) : "");
    }
}
