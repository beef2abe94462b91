/*
 * Renders each teaching time slot as a row with its time range, its student count and a nested
 * student list that shows only while unfold is true. It also shows an action button whose text and
 * style come from the pair is_replace and state. Taps on the button and on the student count are
 * registered as child clicks for the host to handle by view id. Two dot drawables are loaded once
 * per adapter and reused as the left drawable of the time range. The green dot marks slots in
 * state 2 or 3 under is_replace 2 or 3, and the gray dot marks every other case.
 */
package cn.zenmedor.edr_t.modules.course.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseHourAdapter extends BaseAppQuickAdapter<CourseHour, BaseViewHolder> {
    /**
     * Loaded when the adapter is constructed and shared by every row rather than fetched per bind.
     */
    Drawable drawablePointGreen = App.getInstance().getResources().getDrawable(R.drawable.icon_point_green);
    Drawable drawablePointGray;

    public CourseHourAdapter(List<CourseHour> data) {
        super(R.layout.item_course_schedule_hour, data);
        // setCompoundDrawables draws nothing without bounds, so both dots are sized here to their
        // minimum width and height before any row is bound.
        drawablePointGreen.setBounds(0, 0, drawablePointGreen.getMinimumWidth(), drawablePointGreen.getMinimumHeight());
        drawablePointGray = App.getInstance().getResources().getDrawable(R.drawable.icon_point_gray);
        drawablePointGray.setBounds(0, 0, drawablePointGray.getMinimumWidth(), drawablePointGray.getMinimumHeight());
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseHour item) {
        // Both registrations go to the adapter's item child click listener, where the host tells
        // the two views apart by their ids.
        helper.addOnClickListener(R.id.tb_start);
        helper.addOnClickListener(R.id.tv_student_number);
        TextView tvTimeRange = helper.getView(R.id.tv_time_range);
        tvTimeRange.setText(String.format("%s%s%s", item.start_time_inter, " - ", item.end_time_inter));
        // A null student list counts as zero students, giving "学生人数: 0".
        helper.setText(R.id.tv_student_number, String.format("%s%s", "学生人数: ",
                (item.student_list != null ? item.student_list.size() : 0)));
        //学生
        RecyclerView rvStudent = helper.getView(R.id.recycler_view_student);
        rvStudent.setVisibility(item.unfold ? View.VISIBLE : View.GONE);
        // A new layout manager and CourseUserAdapter are created on every bind, so a recycled row
        // always lists the current slot's students; GONE keeps a folded list from taking space.
        rvStudent.setLayoutManager(new LinearLayoutManager(rvStudent.getContext()));
        // Nested scrolling is off so the inner list moves with the outer list instead of scrolling
        // on its own.
        rvStudent.setNestedScrollingEnabled(false);
        rvStudent.setAdapter(new CourseUserAdapter(item.student_list));
        TextView tbStart = helper.getView(R.id.tb_start);
        ImageView ibTakeClassTag = helper.getView(R.id.ib_take_class_tag);
        String isReplace = item.is_replace;
        String classState = item.state;
        // The take-class tag is shown only when is_replace is "2".
        ibTakeClassTag.setVisibility("2".equals(isReplace) ? View.VISIBLE : View.GONE);
        // For is_replace "1", the button always reads 已申请代课 in red on gray and the time range is
        // gray, whatever the state.
        if ("1".equals(isReplace)) {
            // Visibility is set again in every shown branch because a recycled row may have been
            // bound with the button hidden.
            tbStart.setVisibility(View.VISIBLE);
            tbStart.setText("已申请代课");
            tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_gray_eef1f3);
            tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorRedFF0000));
            tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
            tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
        } else if ("2".equals(isReplace)) {
            tbStart.setVisibility(View.VISIBLE);
            if ("1".equals(classState)) {
                tbStart.setText("添加课程反馈");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_gray_eef1f3);
                tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGreen46B82E));
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            } else if ("2".equals(classState)) {
                // Worked case: is_replace "2" with state "2" shows 去上课 in white on a green shape,
                // a dark time range and the green dot.
                tbStart.setText("去上课");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_green_46b82e);
                tbStart.setTextColor(Color.WHITE);
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorBlack293346));
                tvTimeRange.setCompoundDrawables(drawablePointGreen, null, null, null);
            } else if ("3".equals(classState)) {
                tbStart.setText("继续上课");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_green_46b82e);
                tbStart.setTextColor(Color.WHITE);
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorBlack293346));
                tvTimeRange.setCompoundDrawables(drawablePointGreen, null, null, null);
            } else if ("4".equals(classState)) {
                tbStart.setText("未开始");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_gray_eef1f3);
                tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorBlack5E6C73));
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            } else if ("5".equals(classState)) {
                tbStart.setText("旷工");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_gray_eef1f3);
                tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorRedFF0000));
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            } else if ("6".equals(classState)) {
                tbStart.setText("代课申请中");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_gray_eef1f3);
                tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorRedFF0000));
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            }  else {
                tbStart.setVisibility(View.GONE);
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            }
        } else if ("3".equals(isReplace)) {
            tbStart.setVisibility(View.VISIBLE);
            if ("1".equals(classState)) {
                tbStart.setText("添加课程反馈");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_gray_eef1f3);
                tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGreen46B82E));
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            } else if ("2".equals(classState)) {
                tbStart.setText("去上课");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_green_46b82e);
                tbStart.setTextColor(Color.WHITE);
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorBlack293346));
                tvTimeRange.setCompoundDrawables(drawablePointGreen, null, null, null);
            } else if ("3".equals(classState)) {
                tbStart.setText("继续上课");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_green_46b82e);
                tbStart.setTextColor(Color.WHITE);
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorBlack293346));
                tvTimeRange.setCompoundDrawables(drawablePointGreen, null, null, null);
            } else if ("4".equals(classState)) {
                // This is the one state where is_replace "3" renders differently from is_replace
                // "2".
                tbStart.setText("等待上课");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_green_cdf8c4);
                tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGreen46B82E));
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            } else if ("5".equals(classState)) {
                tbStart.setText("旷工");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_gray_eef1f3);
                tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorRedFF0000));
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            } else if ("6".equals(classState)) {
                tbStart.setText("代课申请中");
                tbStart.setBackgroundResource(R.drawable.shape_radius150_solid_gray_eef1f3);
                tbStart.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorRedFF0000));
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            }  else {
                tbStart.setVisibility(View.GONE);
                tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
                tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
            }
        } else {
            tbStart.setVisibility(View.GONE);
            tvTimeRange.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1));
            tvTimeRange.setCompoundDrawables(drawablePointGray, null, null, null);
        }
    }
}
