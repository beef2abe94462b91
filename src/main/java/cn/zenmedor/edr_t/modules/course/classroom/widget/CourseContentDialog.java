/*
 * Shows the lesson outline as a list in a bottom sheet. When a child view of a row is tapped, the
 * row is passed to the ClassRoomView as image or video content, then the sheet closes. The kind of
 * content comes from the type given to showContent, which is kept on the adapter and read back on
 * each click. The close button also dismisses the sheet.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.course.classroom.adapter.CourseContentAdapter;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CourseContentDialog extends BaseDialog implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ClassRoomView classRoomView;
    private CourseContentAdapter courseContentAdapter;

    public CourseContentDialog(@NonNull Context context, ClassRoomView view) {
        super(context);
        classRoomView = view;
        // recyclerView must already be bound once super(context) returns; if it is not, this line
        // throws.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data, so the empty-status layout is shown until showContent
        // supplies a list.
        courseContentAdapter = new CourseContentAdapter(null);
        courseContentAdapter.bindToRecyclerView(recyclerView);
        courseContentAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
        courseContentAdapter.setOnItemChildClickListener(this);
    }

    public void showContent(List<OutLineContent> outLineContents, int contentType) {
        // The type is stored on the adapter rather than in this dialog, and onItemChildClick reads
        // it back from there.
        courseContentAdapter.setContentType(contentType);
        courseContentAdapter.setNewData(outLineContents);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OutLineContent outLineContent = courseContentAdapter.getItem(position);
        int contentType = courseContentAdapter.getContentType();
        // If the item is null, the view is null, or the type is neither 1 nor 2, nothing is shown,
        // but the sheet still closes below.
        if (outLineContent != null && classRoomView != null) {
            // 1: image content, 2: video content
            if (contentType == 1) {
                classRoomView.showImageContent(outLineContent);
            } else if (contentType == 2) {
                classRoomView.showVideoContent(outLineContent, outLineContent.curriculum_content, 1);
            }
        }
        // The sheet closes after every child click, whether or not content was handed to the view.
        dismiss();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_course_content;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @Override
    protected int initHeight() {
        // The sheet takes 80% of the screen height. For example, a 2000 px tall display gives
        // int(1600.0) = 1600 px.
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8f);
    }

    @OnClick(R.id.tb_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_close:
                dismiss();
                break;
        }
    }
}
