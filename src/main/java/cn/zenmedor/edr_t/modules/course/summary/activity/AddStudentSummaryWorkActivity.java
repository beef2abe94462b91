/*
 * Lets the teacher pick up to nine work images for one student's lesson record, upload them and
 * save a comment for that record. The record comes from StudentCourseSummaryDataHolder, filled by
 * the list page just before it opens this one, and the student id comes from the intent. The
 * grid's last tile is addButtonItem, a type 0 tile that opens the album picker, and picked images
 * become type 1 tiles placed before it. Confirming calls the presenter's uploadWorkImages. The
 * presenter reports back through updateItem, uploadFailure or workUploadCompleted, and
 * workUploadCompleted then asks it to save the comment, whose outcome arrives in
 * addStudentSummaryResult.
 */
package cn.zenmedor.edr_t.modules.course.summary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.edr_t.modules.course.summary.adapter.UploadStudentWorkAdapter;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;
import cn.zenmedor.edr_t.modules.course.summary.entity.WorksBean;
import cn.zenmedor.edr_t.modules.course.summary.presenter.AddStudentSummaryWorkPresenter;
import cn.zenmedor.edr_t.modules.course.summary.viewfeatures.AddStudentSummaryWorkView;
import cn.zenmedor.edr_t.modules.course.summary.widget.StudentCourseSummaryDataHolder;
import cn.zenmedor.edr_t.utils.Formatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 上传学生作品图片页面
 */
public class AddStudentSummaryWorkActivity extends BaseCompatActivity<AddStudentSummaryWorkPresenter> implements AddStudentSummaryWorkView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    UploadStudentWorkAdapter uploadStudentWorkAdapter;
    /**
     * Placeholder tile of type 0 that opens the album; the same object is appended after each pick
     * and removed from the copied list in workUploadCompleted.
     */
    WorksBean addButtonItem = new WorksBean();
    StudentCourseSummary studentSummary;
    int student_user_id;
    /**
     * Request code that onActivityResult checks to pick out the album result.
     */
    int CODE_REQUEST_IMAGE = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_student_summary_work;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the holder has nothing; then the title, grid and tap handler are all left
        // unset, and the confirm button returns early.
        studentSummary = StudentCourseSummaryDataHolder.getInstance().get();
        student_user_id = getIntent().getIntExtra("student_user_id", 0);
        if (studentSummary != null) {
            try {
                // The title reads "date start-end", built by Formatter from the record's start and
                // end times parsed as long numbers; a parse failure leaves the title unchanged.
                String timeTitle = String.format("%s %s-%s", Formatter.formatDate_mm_dd(Long.parseLong(studentSummary.start_time_interval_data)),
                        Formatter.formatDate_HH_mm(Long.parseLong(studentSummary.start_time_interval_data)),
                        Formatter.formatDate_HH_mm(Long.parseLong(studentSummary.end_time_interval_data)));
                tvTitle.setText(timeTitle);
            } catch (Exception ignored) {
            }
            addButtonItem.type = 0;
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
            // Starts with only the add tile, so the grid shows a single button until images are
            // chosen.
            recyclerView.setAdapter(uploadStudentWorkAdapter = new UploadStudentWorkAdapter(Collections.singletonList(addButtonItem)));
            uploadStudentWorkAdapter.setOnItemClickListener((adapter, view, position) -> {
                WorksBean worksBean = uploadStudentWorkAdapter.getItem(position);
                // Only the add tile reacts to taps; image tiles of type 1 do nothing here.
                if (worksBean != null && worksBean.type == 0) {
                    Intent intent = new Intent(AddStudentSummaryWorkActivity.this, MultipleAlbumsActivity.class).putExtra("maxNum", 9);
                    startActivityForResult(intent, CODE_REQUEST_IMAGE);
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ib_back, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_sure:
                if (studentSummary == null) return;
                List<WorksBean> data = null;
                try {
                    data = uploadStudentWorkAdapter.getData();
                } catch (Exception ignored) {
                }
                // A size of one or less means only the add tile is present; for example, two
                // images plus the add tile give size 3 and pass.
                if (data == null || data.size() <= 1) {
                    showToast("请先选择点评图片!");
                    break;
                }
                // The loading dialog stays up until uploadFailure or addStudentSummaryResult hides
                // it; the list handed over still holds the add tile.
                showAppLoadingDialog(false);
                mPresenter.uploadWorkImages(data);
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void workUploadCompleted() {
        // Copies the adapter data so the add tile can be dropped without changing what the grid
        // shows.
        List<WorksBean> data = new ArrayList<>();
        try {
            data.addAll(uploadStudentWorkAdapter.getData());
            data.remove(addButtonItem);
        } catch (Exception ignored) {
        }
        // Second step after the uploads: sends the record ids, the student id, the image items and
        // the trimmed comment text.
        mPresenter.addStudentSummary(String.valueOf(studentSummary.student_curriculum_id), studentSummary.teacher_curriculum_id,
                String.valueOf(student_user_id), data, etContent.getText().toString().trim());
    }

    @Override
    public void updateItem(int index) {
        try {
            // Redraws the tile at the index the presenter passes; any exception is ignored.
            uploadStudentWorkAdapter.notifyItemChanged(index);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void uploadFailure() {
        hideAppLoadingDialog();
        showToast("图片上传失败!");
    }

    @Override
    public void addStudentSummaryResult(StudentCourseSummary.StudentWorksCommentBean worksCommentBean, boolean isSuccess) {
        hideAppLoadingDialog();
        // On success the returned comment is stored on the record taken from the holder before the
        // page closes; on failure the page stays open with its images.
        if (isSuccess && worksCommentBean != null) {
            studentSummary.student_works_comment = worksCommentBean;
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (data == null) return;
            ArrayList<String> images = data.getStringArrayListExtra("images");
            // A missing or empty result leaves the grid unchanged.
            if (images != null && images.size() > 0) {
                ArrayList<WorksBean> worksBeans = new ArrayList<>();
                for (String path : images) {
                    WorksBean worksBean = new WorksBean();
                    worksBean.type = 1;
                    worksBean.path = path;
                    worksBean.optionWidth();
                    worksBean.optionHeight();
                    worksBeans.add(worksBean);
                }
                // Each pick replaces all earlier images, and the add tile goes last; choosing 3
                // images gives 4 items, three type 1 tiles and then the add tile.
                worksBeans.add(addButtonItem);
                uploadStudentWorkAdapter.setNewData(worksBeans);
            }
        }
    }
}
