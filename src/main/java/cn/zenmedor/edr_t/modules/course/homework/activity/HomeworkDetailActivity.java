/*
 * Shows the message thread of one student's homework and lets the teacher reply with text, a
 * picture or a voice clip, or recall a message by long press. The UserHomework from the intent
 * supplies the ids that every presenter call uses, and without it the screen closes before any
 * request. Pull-to-refresh and the adapter's load-more both call the presenter, which answers
 * through showHomeworkMessages or errorData. Each send shows a loading dialog first;
 * addHomeworkMessageResult hides it and appends the new message only when the last page is already
 * on screen. Recording and playback stop whenever the screen pauses.
 */
package cn.zenmedor.edr_t.modules.course.homework.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.edr_t.modules.course.feedback.widget.VoiceDialog;
import cn.zenmedor.edr_t.modules.course.homework.adapter.HomeworkMessageAdapter;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkMessage;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.modules.course.homework.presenter.HomeworkDetailPresenter;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.HomeworkDetailView;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.picture.entity.ImageEntity;
import cn.zenmedor.edr_t.modules.picture.entity.PictureType;
import cn.zenmedor.edr_t.utils.MediaUtil;
import cn.zenmedor.edr_t.utils.RecorderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 作业消息(与学员的作业对话)：分页查看，发送文字、图片和语音，长按撤回。需要 "userHomework"。
 */
public class HomeworkDetailActivity extends BaseCompatActivity<HomeworkDetailPresenter> implements HomeworkDetailView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request code for the album picker; onActivityResult matches on it to pick up the chosen
     * image.
     */
    private static final int CODE_REQUEST_IMAGE = 100;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;

    private HomeworkMessageAdapter homeworkMessageAdapter;
    private UserHomework userHomework;
    /**
     * Created in initView and reused for every clip; the recorded file path is read back from it
     * after stopping.
     */
    private RecorderUtil recorderUtil;
    /**
     * Built on the first voice tap and reused after that; released in onDestroy.
     */
    private VoiceDialog voiceDialog;
    /**
     * 所有页都已加载，新发送的消息才能直接接在列表末尾；否则它会随后面的页到来
     */
    private boolean loadEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recorderUtil = new RecorderUtil(App.getInstance().getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first refresh fills it through setNewData.
        homeworkMessageAdapter = new HomeworkMessageAdapter(null);
        recyclerView.setAdapter(homeworkMessageAdapter);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end, until
        // loadMoreEnd is called.
        homeworkMessageAdapter.setOnLoadMoreListener(this, recyclerView);
        // 点语音播放，点图片查看大图
        homeworkMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // getItem gives null for a position outside the data, so a stale position is ignored.
            HomeworkMessage message = homeworkMessageAdapter.getItem(position);
            if (message == null) return;
            if (view.getId() == R.id.tv_content_voice) {
                // For voice items, content holds what MediaUtil plays; for image items, it is the
                // picture address handed to the browser.
                MediaUtil.getInstance().play(message.content);
            } else if (view.getId() == R.id.iv_content_image) {
                ArrayList<ImageEntity> imageEntities = new ArrayList<>();
                imageEntities.add(new ImageEntity(message.content));
                startActivity(new Intent(this, PictureBrowseActivity.class)
                        .putExtra("imageList", imageEntities)
                        .putExtra("type", PictureType.SINGLE_PICTURE));
            }
        });
        // 长按内容撤回
        homeworkMessageAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            HomeworkMessage message = homeworkMessageAdapter.getItem(position);
            // Returning false leaves the long press unconsumed when there is no item; true marks
            // it handled. The list changes only later, in recallMessageResult.
            if (message == null) return false;
            mPresenter.recallMessage(message.id, message);
            return true;
        });
    }

    @Override
    protected void initData() {
        userHomework = (UserHomework) getIntent().getSerializableExtra("userHomework");
        // Every request below uses this object's ids, so a missing extra closes the screen before
        // autoRefresh can send one.
        if (userHomework == null) {
            finish();
            return;
        }
        tvTitle.setText(userHomework.student_name);
        // autoRefresh triggers onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // false asks the presenter for the first page; showHomeworkMessages then replaces the
        // whole list.
        mPresenter.getHomeworkMessages(userHomework.curriculum_homework_student_id, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the next page, which is appended to the list.
        mPresenter.getHomeworkMessages(userHomework.curriculum_homework_student_id, true);
    }

    @OnClick({R.id.ib_back, R.id.ib_voice, R.id.ib_image, R.id.tb_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_voice:
                // 与问卷页相同：录音权限用 202 申请，授权后在 onRequestPermissionsResult 打开录音框
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 202);
                else
                    alertRecordDialog();
                break;
            case R.id.ib_image:
                // maxNum 1 limits the picker to one image; onActivityResult sends only the first
                // entry anyway.
                startActivityForResult(new Intent(this, MultipleAlbumsActivity.class).putExtra("maxNum", 1), CODE_REQUEST_IMAGE);
                break;
            case R.id.tb_send:
                String content = etContent.getText().toString().trim();
                // Blank or whitespace-only input sends nothing and shows no loading dialog.
                if (TextUtils.isEmpty(content)) return;
                showAppLoadingDialog(false);
                // Content type 1 marks text, which matches the check in addHomeworkMessageResult
                // that clears the input. The input is cleared only after a successful send, so a
                // failed send keeps what was typed.
                mPresenter.addHomeworkMessages(userHomework.curriculum_homework_student_id, userHomework.curriculum_homework_id, 1, content, null);
                break;
            default:
                break;
        }
    }

    private void alertRecordDialog() {
        if (voiceDialog == null) {
            voiceDialog = new VoiceDialog(this);
            // The dialog cannot be cancelled, so it closes only through its own controls, and
            // those report through stopRecord.
            voiceDialog.setCancelable(false);
            voiceDialog.setOnVoiceRecordListener(new VoiceDialog.OnVoiceRecordListener() {
                @Override
                public void startRecord() {
                    recorderUtil.startRecording();
                }

                @Override
                public void stopRecord(boolean confirm) {
                    // Ignores a stop when nothing is recording, for example after onPause has
                    // already stopped it, so stopRecording is not called twice.
                    if (!recorderUtil.isRecording()) return;
                    recorderUtil.stopRecording();
                    // 关闭录音框(confirm 为 false)不发送；录完的语音先传 OSS，秒数作为 addition_info
                    if (!confirm) return;
                    try {
                        // The duration is divided by 1000 using integer division, so a value of
                        // 4500 becomes "4".
                        String seconds = String.valueOf(MediaUtil.getInstance().getDuration(recorderUtil.getFilePath()) / 1000);
                        showAppLoadingDialog(false);
                        // Content type 3 marks voice; the file path and the seconds string go to
                        // addMediaMessage.
                        mPresenter.addMediaMessage(userHomework.curriculum_homework_student_id, userHomework.curriculum_homework_id, 3, recorderUtil.getFilePath(), seconds);
                    } catch (Exception e) {
                        // Any exception while measuring or sending the clip ends in this toast
                        // instead of a crash.
                        showToast("发送失败");
                    }
                }
            });
        }
        voiceDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                alertRecordDialog();
            } else {
                showToast("请打开录音权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            // The picker returns paths under the "images" key; a missing or empty list sends
            // nothing.
            ArrayList<String> images = data.getStringArrayListExtra("images");
            if (images != null && images.size() > 0) {
                // 图片先传 OSS，再把地址作为消息发送
                showAppLoadingDialog(false);
                // Content type 2 marks a picture; only the first selected path is sent.
                mPresenter.addMediaMessage(userHomework.curriculum_homework_student_id, userHomework.curriculum_homework_id, 2, images.get(0), null);
            }
        }
    }

    @Override
    public void showHomeworkMessages(List<HomeworkMessage> homeworkMessages, boolean isLoadMore) {
        // On load more, the footer is reset before the page is appended. On refresh, the pull
        // indicator stops and the page replaces the whole list.
        if (isLoadMore) {
            homeworkMessageAdapter.loadMoreComplete();
            if (homeworkMessages != null && homeworkMessages.size() > 0) {
                homeworkMessageAdapter.addData(homeworkMessages);
            }
        } else {
            refreshLayout.finishRefresh();
            homeworkMessageAdapter.setNewData(homeworkMessages);
        }
        // 不足20条即最后一页
        loadEnd = homeworkMessages == null || homeworkMessages.size() < 20;
        // With 45 messages, pages of 20, 20 and 5 arrive, and the third sets loadEnd. With exactly
        // 40 messages, a third, empty request is needed. A null page also ends paging.
        if (loadEnd) {
            homeworkMessageAdapter.loadMoreEnd();
        }
    }

    @Override
    public void errorData(boolean isLoadMore) {
        super.errorData(isLoadMore);
        // The null checks cover calls that arrive after the views have been unbound or before the
        // adapter exists.
        if (isLoadMore) {
            if (homeworkMessageAdapter != null) homeworkMessageAdapter.loadMoreFail();
        } else if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void addHomeworkMessageResult(boolean isSuccess, HomeworkMessage data) {
        // Hidden whatever the outcome.
        hideAppLoadingDialog();
        if (isSuccess && data != null) {
            // Only a text message clears the input, so a picture or voice send keeps any draft
            // being typed.
            if ("1".equals(data.content_type)) etContent.setText("");
            // Appending while older pages remain unloaded would place the new message before
            // messages still to come. Scrolling to the last index brings it into view.
            if (loadEnd) {
                homeworkMessageAdapter.addData(Collections.singletonList(data));
                recyclerView.scrollToPosition(homeworkMessageAdapter.getData().size() - 1);
            }
        }
    }

    @Override
    public void recallMessageResult(HomeworkMessage old, HomeworkMessage replacement) {
        // 撤回失败时 replacement 为 null，消息保持原样
        if (replacement == null) return;
        // indexOf relies on HomeworkMessage equality; if a refresh has since replaced the list and
        // old is no longer found, nothing is updated.
        int index = homeworkMessageAdapter.getData().indexOf(old);
        if (index >= 0) {
            homeworkMessageAdapter.getData().set(index, replacement);
            // Adapter positions count header views before the data, so the index is shifted by the
            // header count: data index 3 with one header notifies position 4.
            homeworkMessageAdapter.notifyItemChanged(index + homeworkMessageAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps a clip from recording in the background; a later stopRecord then
        // sees isRecording false and sends nothing.
        if (recorderUtil != null && recorderUtil.isRecording())
            recorderUtil.stopRecording();
        MediaUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        if (voiceDialog != null) {
            // Released before super.onDestroy, and the field is cleared so the dialog is not
            // reused.
            voiceDialog.unBind();
            voiceDialog = null;
        }
        super.onDestroy();
    }
}
