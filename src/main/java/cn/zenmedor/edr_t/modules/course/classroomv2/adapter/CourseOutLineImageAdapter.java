/*
 * Lists the image entries of one outline item, each drawn with rounded corners. A tap on an
 * entry's tb_show_aux button hands that entry to ClassroomView.showImageContent. Before that, the
 * parent outline's curriculum_content is copied onto the entry. The constructor registers the
 * adapter as its own child click listener, so only clicks registered in convert reach
 * onItemChildClick.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.CourseOutline;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 代表多张图片
 */
public class CourseOutLineImageAdapter extends BaseAppQuickAdapter<OutLineContent, BaseViewHolder> implements
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Either of these may be null: without classroomView a tap does nothing, and without
     * courseOutline the entry is shown without the copied text.
     */
    ClassroomView classroomView;
    CourseOutline courseOutline;

    public CourseOutLineImageAdapter(Context mContext, ClassroomView classroomView, List<OutLineContent> data, CourseOutline courseOutline) {
        super(R.layout.item_course_outline_image_child_v2, data);
        this.mContext = mContext;
        this.classroomView = classroomView;
        this.courseOutline = courseOutline;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutLineContent item) {
        // Registering the button here is what makes taps on it reach onItemChildClick below.
        helper.addOnClickListener(R.id.tb_show_aux);
        ImageView ivImage = helper.getView(R.id.iv_image);

        GlideApp.with(ivImage).load(item.content_file)
                .apply(RequestOptionsFactory.radiusRectangleOptions(10))
                .into(ivImage);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guarded below for null in case the position no longer maps to an item.
        OutLineContent outLineContent = getItem(position);
        switch (view.getId()) {
            case R.id.tb_show_aux:
                if (outLineContent != null && classroomView != null) {
                    if (courseOutline != null) {
                        // Writes onto the list entry itself, so the copied text stays on that
                        // entry after the call returns.
                        outLineContent.curriculum_content = courseOutline.curriculum_content;
                    }
                    classroomView.showImageContent(outLineContent);
                }
                break;
        }
    }
}
