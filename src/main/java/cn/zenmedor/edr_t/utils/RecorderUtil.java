package cn.zenmedor.edr_t.utils;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to one fixed AAC file in the app's files folder. Each recording
 * replaces the last one, and any new instance returns the same path, so the file can be played
 * later from another screen.
 */
public class RecorderUtil {

    private static final String TAG = "RecorderUtil";
    private static final String FILE_NAME = "record.aac";

    private final String filePath;
    private MediaRecorder mediaRecorder;
    private boolean recording;

    public RecorderUtil(Context context) {
        filePath = new File(context.getFilesDir(), FILE_NAME).getAbsolutePath();
    }

    public void startRecording() {
        if (recording) return;
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(filePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "startRecording error:" + e);
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void stopRecording() {
        if (mediaRecorder == null) return;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet, e.g. when stopped right after start.
            LogUtil.e(TAG, "stopRecording error:" + e);
        }
        mediaRecorder.release();
        mediaRecorder = null;
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getFilePath() {
        return filePath;
    }
}
