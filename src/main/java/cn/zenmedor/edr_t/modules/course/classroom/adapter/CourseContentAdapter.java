/*
 * Shows each outline content item as a rounded image card with a play button whose clicks go to
 * the adapter's child-click listener. The contentType setting applies to the whole list: when it
 * is 2, every row shows a fixed video cover and a video tag. For any other value, the row loads
 * the item's content_file. Because convert reads contentType, it must be set before rows are
 * bound, or the data must be refreshed after it changes.
 */
package cn.zenmedor.edr_t.modules.course.classroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseContentAdapter extends BaseAppQuickAdapter<OutLineContent, BaseViewHolder> {

    /**
     * 2 selects video rendering; every other value, including the default 0, renders the item's
     * own image.
     */
    private int contentType;

    public CourseContentAdapter(@Nullable List<OutLineContent> data) {
        super(R.layout.item_course_content, data);
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OutLineContent item) {
        // The tap on tb_play is delivered through the adapter's item-child-click listener, which
        // the owner registers.
        helper.addOnClickListener(R.id.tb_play);

        ImageView imageView = helper.getView(R.id.iv_image);
        ImageView ivTagVideo = helper.getView(R.id.iv_tag_video);
        // The tag is set in both directions, so a recycled row never keeps a stale tag.
        ivTagVideo.setVisibility(contentType != 2 ? View.GONE : View.VISIBLE);
        if (contentType == 2) {
            // Video rows ignore content_file and always show the same cover drawable, with corners
            // rounded to 10.
            GlideApp
                    .with(imageView)
                    .load(ImageUrlUtils.getImageUrlWithRes(R.drawable.background_edr_video_cover))
                    .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                    .into(imageView);
        } else {
            GlideApp
                    .with(imageView)
                    .load(item.content_file)
                    .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                    .into(imageView);
        }
    }
}
