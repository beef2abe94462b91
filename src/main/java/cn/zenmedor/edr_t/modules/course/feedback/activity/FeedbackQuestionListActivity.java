/*
 * Shows one student's questionnaire and submits the teacher's answers along with a required voice
 * comment. initData reads the student and course id from the launching intent and asks the
 * presenter for questions, which showQuestions2 puts in the list below a voice-recording header.
 * The header's record button goes through the RECORD_AUDIO permission check to a VoiceDialog,
 * whose stop callback stores the recording path and shows its length. The submit button packs the
 * checked options into grouped JSON and passes it with the recording to the presenter, and
 * answerQuestionSuccess then closes the page.
 */
package cn.zenmedor.edr_t.modules.course.feedback.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.feedback.adapter.FeedbackQuestion2Adapter;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Answer2;
import cn.zenmedor.edr_t.modules.course.feedback.entity.AnswerRoot;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Option2;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question2;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Student;
import cn.zenmedor.edr_t.modules.course.feedback.presenter.FeedbackQuestionListPresenter;
import cn.zenmedor.edr_t.modules.course.feedback.viewfeatures.FeedbackQuestionListView;
import cn.zenmedor.edr_t.modules.course.feedback.widget.VoiceDialog;
import cn.zenmedor.edr_t.utils.LogUtil;
import cn.zenmedor.edr_t.utils.MediaUtil;
import cn.zenmedor.edr_t.utils.RecorderUtil;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 问卷回答页
 */
public class FeedbackQuestionListActivity extends BaseCompatActivity<FeedbackQuestionListPresenter> implements FeedbackQuestionListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created on the first showQuestions2 call and reused after that; submitOptions reads the
     * answers from its data.
     */
    FeedbackQuestion2Adapter question2Adapter;
    /**
     * Header holding the record, delete and playback controls; it is inflated against the recycler
     * view but not attached, so the adapter can add it as a header.
     */
    View extraVoiceView;
    String teacherCurriculumId;
    Student student;
    RecorderUtil recorderUtil;
    ImageView ibStartVoice, ibDeleteVoice;
    TextView tvVoice;
    /**
     * Path of the current recording; null or empty means there is none, and submitOptions then
     * refuses to upload.
     */
    String voiceFilePath;
    boolean voicePlaying;
    AnimationDrawable animationDrawable;
    VoiceDialog voiceDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_question_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        extraVoiceView = LayoutInflater.from(this).inflate(R.layout.layout_footer_feedback_question_list_extra2, recyclerView, false);
        ibStartVoice = extraVoiceView.findViewById(R.id.ib_start_voice);
        ibDeleteVoice = extraVoiceView.findViewById(R.id.ib_delete_voice);
        tvVoice = extraVoiceView.findViewById(R.id.tv_voice);
        recorderUtil = new RecorderUtil(App.getInstance().getApplicationContext());
        try {
            // The first relative compound drawable of the duration label is taken as the playback
            // animation; if the cast fails, the exception is swallowed and the field stays null.
            animationDrawable = (AnimationDrawable) tvVoice.getCompoundDrawablesRelative()[0];
        } catch (Exception e) {
        }
        // Tapping the duration label plays the stored recording once one exists, and the
        // end-of-playback listener stops the animation started with it.
        tvVoice.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(voiceFilePath) && !voicePlaying) {
                try {
                    MediaUtil.getInstance().play(new FileInputStream(voiceFilePath));
                    MediaUtil.getInstance().setEventListener(() -> {
                        animationDrawable.stop();
                    });
                    animationDrawable.start();
                } catch (Exception e) {
                    LogUtil.w(TAG, "Exception getSoundToFile:" + e.getMessage());
                }
            }
        });
        // Request code 202 ties this request to onRequestPermissionsResult, which opens the
        // recording dialog once permission is granted.
        ibStartVoice.setOnClickListener(v -> {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 202);
            else
                alertRecordDialog();
        });
        // Deleting only forgets the path and hides the controls; the file itself is left alone.
        ibDeleteVoice.setOnClickListener(v -> {
            voiceFilePath = null;
            ibDeleteVoice.setVisibility(View.GONE);
            tvVoice.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initData() {
        // Both extras are put by FeedbackStudentListActivity under these same keys.
        student = (Student) getIntent().getSerializableExtra("student");
        if (student != null) {
            tvTitle.setText(student.true_name);
        }
        teacherCurriculumId = getIntent().getStringExtra("teacher_curriculum_id");
        mPresenter.getQuestions2();
    }

    @Override
    public void errorData(boolean isShow) {
        super.errorData(isShow);
        // Also hides the loading dialog that submitOptions shows before uploading.
        hideAppLoadingDialog();
    }

    @Deprecated
    @Override
    public void showQuestions(List<Question> questions) {

    }

    @Override
    public void showQuestions2(List<Question2> question2List) {
        // The first list creates the adapter and adds the voice header once; later lists only swap
        // the data, so the header is never added twice.
        if (question2Adapter == null) {
            question2Adapter = new FeedbackQuestion2Adapter(question2List);
            recyclerView.setAdapter(question2Adapter);
            question2Adapter.addHeaderView(extraVoiceView);
        } else question2Adapter.setNewData(question2List);
        // A null or empty list leaves nothing to answer, so a dialog that cannot be cancelled
        // sends the user back.
        if (question2List == null || question2List.size() <= 0) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("该问卷暂无问题")
                    .setPositiveButton("确定", (dialog, which) -> {
                        onBackPressed();
                    })
                    .show();
        }
    }

    @Override
    public void answerQuestionSuccess() {
        // Hides the loading dialog shown by submitOptions and closes the page after the toast.
        showToast("提交成功");
        hideAppLoadingDialog();
        finish();
    }

    /**
     * 提交本页问题
     */
    private void submitOptions() {
        // Nothing is sent until questions have loaded.
        if (question2Adapter != null && question2Adapter.getData().size() > 0) {
            List<Question2> question2List = question2Adapter.getData();
            List<AnswerRoot> answerRootList = new ArrayList<>();
            AnswerRoot answerRoot = null;
            // Questions are grouped by type into AnswerRoot entries, but only runs of consecutive
            // questions share one: types A, A, B, A give three roots. A null type is stored as
            // "NULL", and since "NULL".equals(null) is false, each null-typed question opens its
            // own root.
            for (Question2 question2 : question2List) {
                if (answerRoot == null || !answerRoot.type.equals(question2.type)) {
                    answerRoot = new AnswerRoot();
                    answerRoot.url = new ArrayList<>();
                    answerRoot.type = question2.type;
                    if (answerRoot.type == null) {
                        answerRoot.type = "NULL";
                    }
                    answerRootList.add(answerRoot);
                }
                List<Option2> optionList = question2.option;
                // Questions without options add no answer, though a root for their type is still
                // created.
                if (optionList != null && optionList.size() > 0) {
                    StringBuilder checkContent = new StringBuilder();
                    // Checked option values are joined with commas: checked vals 1 and 3 build
                    // "1,3,", and the trailing comma is cut below to give "1,3".
                    for (int i = 0; i < optionList.size(); i++) {
                        Option2 option = optionList.get(i);
                        if (option.checked) {
                            checkContent.append(option.val);
                            checkContent.append(",");
                        }
                    }
                    String option = checkContent.toString();
                    // The first question that has options but nothing checked stops the whole
                    // submission with a toast naming that question.
                    if (TextUtils.isEmpty(option)) {
                        showToast("请先完成选项:" + question2.title);
                        return;
                    }
                    option = option.substring(0, option.length() - 1);
                    Answer2 answer = new Answer2();
                    answer.name = question2.title;
                    answer.content = option;
                    answerRoot.url.add(answer);
                }
            }
            // Serialized as a JSON array of AnswerRoot objects, each holding its type and its
            // answers in url.
            String json = new Gson().toJson(answerRootList);
            // A recording is required; without one only a toast is shown and nothing is uploaded.
            if (!TextUtils.isEmpty(voiceFilePath)) {
                showAppLoadingDialog(false);
                String voiceDuration = "0";
                // After recording, the label reads like 12" and removing the quote leaves "12"; an
                // empty label sends "0".
                if (!TextUtils.isEmpty(tvVoice.getText().toString())) {
                    voiceDuration = tvVoice.getText().toString().replace("\"", "");
                }
                mPresenter.uploadFile(String.valueOf(student.user_id), teacherCurriculumId, json, "", voiceFilePath, voiceDuration);
            } else {
                showToast("请添加语音点评");
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_submit:
                submitOptions();
                break;
        }
    }

    /**
     * The dialog and its listener are built once and reused for later recordings.
     */
    private void alertRecordDialog() {
        if (voiceDialog == null) {
            voiceDialog = new VoiceDialog(this);
            voiceDialog.setCancelable(false);
            voiceDialog.setOnVoiceRecordListener(new VoiceDialog.OnVoiceRecordListener() {
                @Override
                public void startRecord() {
                    if (recorderUtil != null) {
                        recorderUtil.startRecording();
                    }
                }

                @Override
                public void stopRecord(boolean confirm) {
                    // Only a recording in progress is stopped, so a stop with no prior start
                    // changes nothing.
                    if (recorderUtil != null && recorderUtil.isRecording()) {
                        recorderUtil.stopRecording();
                        voiceFilePath = recorderUtil.getFilePath();
                        // When confirm is false or no file path came back, the path is set to
                        // "", which counts as no recording.
                        if (!TextUtils.isEmpty(voiceFilePath) && confirm) {
                            try {
                                // MediaPlayer is created only to read the length and is then
                                // released; integer division turns 12500 ms into 12, shown as 12".
                                // An exception here is ignored, and the playback and delete
                                // controls then keep their earlier visibility.
                                MediaPlayer mediaPlayer = MediaPlayer.create(App.getInstance(), Uri.parse(voiceFilePath));
                                tvVoice.setText(String.format("%s\"", mediaPlayer.getDuration() / 1000));
                                mediaPlayer.release();
                                tvVoice.setVisibility(View.VISIBLE);
                                ibDeleteVoice.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                            }
                        } else {
                            voiceFilePath = "";
                        }
                    }
                }
            });
        }
        voiceDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page stops any recording in progress and any playback, and playback errors
        // are ignored.
        if (recorderUtil != null && recorderUtil.isRecording())
            recorderUtil.stopRecording();
        try {
            MediaUtil.getInstance().stop();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the animation and unbinds the dialog before the base class tears down.
        if (animationDrawable != null)
            animationDrawable.stop();
        if (voiceDialog != null) {
            voiceDialog.unBind();
            voiceDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202) {
            // An empty result array, as for an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                alertRecordDialog();
            } else {
                showToast("请打开录音权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
