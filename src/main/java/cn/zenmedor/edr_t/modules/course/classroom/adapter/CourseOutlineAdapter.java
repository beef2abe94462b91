/*
 * Renders a course outline as a list of entries of four types: 0 unsupported, 1 image group, 2
 * video and 3 HTML text. Each image entry holds a nested CourseOutLineImageAdapter for its files.
 * With a ClassRoomView, the video buttons and the image taps go straight to that view. Without
 * one, the video buttons are hidden and get no handler. In that case image taps are passed up
 * through OnImageItemChildClickListener with both the outline position and the image position. For
 * video entries, the first file of the entry is used, carrying the entry's hour and text.
 */
package cn.zenmedor.edr_t.modules.course.classroom.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppMultiItemQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.CourseOutline;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 大纲
 */

public class CourseOutlineAdapter extends BaseAppMultiItemQuickAdapter<CourseOutline, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Null when the two-argument constructor is used; many branches below switch on this.
     */
    private ClassRoomView classRoomView;
    private OnImageItemChildClickListener onImageItemChildClickListener;

    public CourseOutlineAdapter(Context context, @Nullable List<CourseOutline> data) {
        super(data);
        this.mContext = context;
        // The type numbers must match what CourseOutline.getItemType returns.
        addItemType(0, R.layout.item_course_outline_not_support);
        addItemType(1, R.layout.item_course_outline_image);
        addItemType(2, R.layout.item_course_outline_video);
        addItemType(3, R.layout.item_course_outline_text);
    }

    public CourseOutlineAdapter(Context context, ClassRoomView classRoomView, @Nullable List<CourseOutline> data) {
        super(data);
        this.mContext = context;
        this.classRoomView = classRoomView;
        addItemType(0, R.layout.item_course_outline_not_support);
        addItemType(1, R.layout.item_course_outline_image);
        addItemType(2, R.layout.item_course_outline_video);
        addItemType(3, R.layout.item_course_outline_text);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOutline item) {
        switch (item.getItemType()) {
            case 1: {
                helper.setText(R.id.tv_title, item.curriculum_content_title);
                RecyclerView imageRecyclerView = helper.getView(R.id.recycler_view);
                // A new layout manager and adapter are made on every bind, so a recycled row never
                // keeps the previous entry's images.
                imageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // With nested scrolling off, the inner image list moves with the outer outline
                // list instead of scrolling on its own.
                imageRecyclerView.setNestedScrollingEnabled(false);
                CourseOutLineImageAdapter adapter = null;
                if (classRoomView != null) {
                    adapter = new CourseOutLineImageAdapter(mContext, classRoomView, item.content_file_s, item);
                } else {
                    adapter = new CourseOutLineImageAdapter(mContext, item.content_file_s, item);
                    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The outer position is looked up when the tap happens, so it reflects
                            // the current data. It is -1 if the entry has been removed, and it is
                            // the first equal match if the same entry appears twice.
                            int parentPosition = getData().indexOf(item);
                            if (onImageItemChildClickListener != null) {
                                onImageItemChildClickListener.onImageItemChildClick(parentPosition, position, view);
                            }
                        }
                    });
                }
                adapter.bindToRecyclerView(imageRecyclerView);
                break;
            }
            case 2: {
                helper
                        .setText(R.id.tv_title, item.curriculum_content_title)
                        .addOnClickListener(R.id.tb_play_aux)
                        .addOnClickListener(R.id.tb_play_player);
                TextView tbPlayAux = helper.getView(R.id.tb_play_aux);
                // Without a classroom view, taps are never handled, because no listener is
                // registered and onItemChildClick returns early, so the aux button is hidden.
                tbPlayAux.setVisibility(classRoomView == null ? View.GONE : View.VISIBLE);
                ImageView imageView = helper.getView(R.id.iv_image);
                GlideApp
                        .with(imageView)
                        .load(ImageUrlUtils.getImageUrlWithRes(R.drawable.background_edr_video_cover))
                        .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                        .into(imageView);
                break;
            }
            case 3: {
                // If fromHtml throws, the title is already set and tv_content is emptied, so the
                // recycled row does not keep its last text.
                try {
                    // If fromHtml throws, the title is already set and the content is cleared in
                    // the catch block.
                    helper
                            .setText(R.id.tv_title, item.curriculum_content_title)
                            .setText(R.id.tv_content, Html.fromHtml(item.curriculum_content));
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.tv_content, "");
                }
                break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CourseOutline item = getItem(position);
        // Video taps are dropped when there is no classroom view to show the content in.
        if (item == null || classRoomView == null) {
            return;
        }
        OutLineContent outLineContent = null;
        // Only the first file of the entry is played; an entry with a null or empty file list does
        // nothing on a tap.
        if (item.content_file_s != null && item.content_file_s.size() > 0) {
            outLineContent = item.content_file_s.get(0);
            // The entry's hour is written into the shared file object before it is handed on.
            outLineContent.hour = item.hour;
        }
        switch (view.getId()) {
            case R.id.tb_play_player: {
                if (outLineContent != null) {
                    // The last argument tells the two buttons apart: 0 for the player button and 1
                    // for the aux button.
                    classRoomView.showVideoContent(outLineContent, item.curriculum_content, 0);
                }
                break;
            }
            case R.id.tb_play_aux: {
                if (outLineContent != null) {
                    classRoomView.showVideoContent(outLineContent, item.curriculum_content, 1);
                }
                break;
            }
        }
    }

    /**
     * Used only in the mode without a classroom view; image taps are dropped while this is null.
     */
    public void setOnImageItemChildClickListener(OnImageItemChildClickListener onImageItemChildClickListener) {
        this.onImageItemChildClickListener = onImageItemChildClickListener;
    }

    /**
     * parentPosition indexes this adapter's data, position indexes the entry's image list, and
     * view is the tapped child.
     */
    public interface OnImageItemChildClickListener {
        void onImageItemChildClick(int parentPosition, int position, View view);
    }
}
