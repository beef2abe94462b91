/*
 * Shows a course outline as rows of four kinds, chosen by each CourseOutline's item type. Image
 * rows nest a CourseOutLineImageAdapter that is created anew on every bind. Video rows show a
 * fixed cover with two play buttons, and text rows render curriculum_content as HTML. A tap on
 * either play button sends the outline's first content file to ClassroomView.showVideoContent,
 * with mode 1 for tb_play_aux and 0 for tb_play_player.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppMultiItemQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.CourseOutline;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseOutlineAdapter extends BaseAppMultiItemQuickAdapter<CourseOutline, BaseViewHolder> implements
        BaseQuickAdapter.OnItemChildClickListener {


    /**
     * May be null, in which case every button tap is ignored.
     */
    private ClassroomView classroomView;

    public CourseOutlineAdapter(Context mContext, ClassroomView classroomView, List<CourseOutline> data) {
        super(data);
        this.mContext = mContext;
        this.classroomView = classroomView;
        // 0: not supported, 1: images, 2: video, 3: text
        addItemType(0, R.layout.item_course_outline_not_support_v2);
        addItemType(1, R.layout.item_course_outline_image_v2);
        addItemType(2, R.layout.item_course_outline_video_v2);
        addItemType(3, R.layout.item_course_outline_text_v2);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseOutline item) {
        // Type 0 has no case, so its not-supported layout is shown as inflated, with no data
        // bound.
        switch (item.getItemType()) {
            case 1:
                holder.setText(R.id.tv_title, item.curriculum_content_title);

                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                // A new layout manager and adapter replace the old ones on a recycled row; with
                // nested scrolling off, the outer list does the scrolling.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                // Passing the outline lets each image tap carry the outline's curriculum_content
                // along to showImageContent.
                CourseOutLineImageAdapter adapter = new CourseOutLineImageAdapter(mContext, classroomView, item.content_file_s, item);
                adapter.bindToRecyclerView(recyclerView);
                break;
            case 2:
                // Both play buttons are registered so that taps on them reach onItemChildClick.
                holder.setText(R.id.tv_title, item.curriculum_content_title).addOnClickListener(R.id.tb_play_aux)
                        .addOnClickListener(R.id.tb_play_player);
                ImageView ivImage = holder.getView(R.id.iv_image);
                // Every video row gets the same bundled cover drawable; nothing from the item is
                // used for the image.
                GlideApp.with(ivImage).load(ImageUrlUtils.getImageUrlWithRes(R.drawable.background_edr_video_cover))
                        .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                        .into(ivImage);
                break;
            case 3:
                // Both setText calls share one chain; the title is set before parsing. If parsing
                // throws, tv_content is emptied, so the recycled row does not keep its last text.
                try {
                    holder.setText(R.id.tv_title, item.curriculum_content_title)
                            .setText(R.id.tv_content, Html.fromHtml(item.curriculum_content));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setText(R.id.tv_content, "");
                }
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A stale position yields null and the tap is dropped.
        CourseOutline courseOutline = getItem(position);
        if (courseOutline == null) return;
        if (classroomView == null) return;
        OutLineContent outLineContent = null;
        // Only the first entry is used; a null or empty list leaves outLineContent null, so
        // neither play button does anything.
        if (courseOutline.content_file_s != null && courseOutline.content_file_s.size() > 0) {
            outLineContent = courseOutline.content_file_s.get(0);
            // The hour is written onto the shared list entry and stays there after the tap.
            outLineContent.hour = courseOutline.hour;
        }
        switch (view.getId()) {
            case R.id.tb_play_aux:
                if (outLineContent != null) {
                    // For example, tb_play_aux on a row with two files sends only file 0, with
                    // mode 1; tb_play_player below sends the same file with mode 0.
                    classroomView.showVideoContent(outLineContent, courseOutline.curriculum_content, 1);
                }
                break;
            case R.id.tb_play_player:
                if (outLineContent != null) {
                    classroomView.showVideoContent(outLineContent, courseOutline.curriculum_content, 0);
                }
                break;
            default:
        }
    }
}
