/*
 * Displays the image list of one outline entry, with a tb_show_aux button on each image. The
 * constructor that takes a ClassRoomView registers the adapter as its own child-click listener. On
 * a tap, it copies the outline's curriculum_content onto the tapped item and passes the item to
 * showImageContent. The constructor without a ClassRoomView registers no listener, so the caller
 * must set one to receive the taps.
 */
package cn.zenmedor.edr_t.modules.course.classroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.CourseOutline;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 大纲--图集合
 */

public class CourseOutLineImageAdapter extends BaseAppQuickAdapter<OutLineContent, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The parent outline entry; its text is attached to an image item when that image is shown.
     */
    private CourseOutline courseOutline;
    private ClassRoomView classRoomView;

    /**
     * No listener is set here; the caller supplies one to handle taps.
     */
    public CourseOutLineImageAdapter(Context context, @Nullable List<OutLineContent> data, CourseOutline courseOutline) {
        super(R.layout.item_course_outline_image_child, data);
        this.courseOutline = courseOutline;
        this.mContext = context;
    }

    /**
     * Taps are handled inside the adapter and passed to the classroom view.
     */
    public CourseOutLineImageAdapter(Context context, ClassRoomView classRoomView, @Nullable List<OutLineContent> data, CourseOutline courseOutline) {
        super(R.layout.item_course_outline_image_child, data);
        this.mContext = context;
        this.classRoomView = classRoomView;
        this.courseOutline = courseOutline;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutLineContent item) {
        helper.addOnClickListener(R.id.tb_show_aux);
        ImageView imageView = helper.getView(R.id.iv_image);

        GlideApp
                .with(imageView)
                .load(item.content_file)
                .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                .into(imageView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OutLineContent item = getItem(position);
        switch (view.getId()) {
            case R.id.tb_show_aux: {
                // getItem can return null for a position outside the list, and without a classroom
                // view there is nowhere to send the item.
                if (item != null && classRoomView != null) {
                    if (courseOutline != null) {
                        // This changes the shared OutLineContent object itself, so the text stays
                        // on it after the call.
                        item.curriculum_content = courseOutline.curriculum_content;
                    }
                    classRoomView.showImageContent(item);
                }
                break;
            }
        }
    }
}
