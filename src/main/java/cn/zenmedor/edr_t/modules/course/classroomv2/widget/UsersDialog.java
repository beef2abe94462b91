/*
 * Slides in a panel on the end edge, a fifth of the screen wide and full height, listing classroom
 * users with name and round head image. Tapping a head does something only when the dialog was
 * opened with show(PRISE): it then asks the presenter to add praise for that user with the current
 * course hour's start and end interval data.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroomv2.presenter.ClassroomPresenter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UsersDialog extends BaseDialog {
    static final int PRISE = 1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ClassroomPresenter mPresenter;
    private ClassroomView mClassroomView;
    private UserAdapter userAdapter;
    /**
     * Set by show(int); stays 0 until then, and any value but PRISE makes head taps do nothing.
     */
    private int target;

    public UsersDialog(Context context, ClassroomView mClassroomView, ClassroomPresenter mPresenter) {
        super(context);
        this.mPresenter = mPresenter;
        this.mClassroomView = mClassroomView;
        // recyclerView is used right after super, so the base dialog must already have bound
        // views. Four spans with a horizontal orientation give four rows that scroll sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false));
        userAdapter = new UserAdapter(null);
        userAdapter.bindToRecyclerView(recyclerView);
        // Fires only for child views registered in convert, here the head image.
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ClassUser user = userAdapter.getItem(position);
            if (user == null) return;
            if (target == PRISE) {
                CourseHour courseHour = this.mClassroomView.getCourseHour();
                // Praise is skipped without a presenter or a course hour; the user id is sent as
                // text.
                if (this.mPresenter != null && courseHour != null) {
                    this.mPresenter.addPrise(String.valueOf(user.user_id), courseHour.start_time_interval_data, courseHour.end_time_interval_data);
                }
            }
        });
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogEnd;
    }

    @Override
    protected int initGravity() {
        return Gravity.END;
    }

    @Override
    protected int initWidth() {
        // For example, a 1920 px wide display gives 384 px.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.2f);
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_classroom_users;
    }

    @OnClick(R.id.ib_pack_up)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_pack_up:
                dismiss();
                break;
            default:
                break;
        }
    }

    class UserAdapter extends BaseAppQuickAdapter<ClassUser, BaseViewHolder> {
        UserAdapter(List<ClassUser> data) {
            super(R.layout.item_classroom_user, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClassUser item) {
            holder.setText(R.id.tv_name, item.true_name);
            holder.addOnClickListener(R.id.iv_head);
            ImageView ivHead = holder.getView(R.id.iv_head);
            GlideApp.with(ivHead).load(ImageUrlUtils.getImageUrlWithWidth(item.head_portrait, 150)).apply(RequestOptionsFactory.roundHeadOptions()).into(ivHead);
        }
    }

    /**
     * Replaces the whole list; the adapter starts with no data.
     */
    public void setUsers(List<ClassUser> users) {
        userAdapter.setNewData(users);
    }

    /**
     * target is stored before showing, so taps during this showing act on the new value.
     */
    public void show(int target) {
        this.target = target;
        super.show();
    }
}
