/*
 * Shows a picture on a BoardImageView so the teacher can draw over it in class. The content
 * loaders put an outline image, a homework, a local file or a bitmap on the board, and each one
 * wipes earlier strokes. Toolbar clicks go through onClick, which mirrors, rotates, zooms, undoes,
 * clears, saves or closes the board. The palette dialog reports pen changes back through the three
 * onDraw callbacks. When startPushCapture arms a Timer, its onFinish renders the board into an
 * ARGB bitmap and hands the bytes to the VideoCaptureDevice. Outward calls go to the v2
 * ClassroomView when one is set, and otherwise to the v1 ClassRoomView.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.HomeWork;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.StudentHomework;
import cn.zenmedor.edr_t.modules.course.classroom.widget.BoardImageView;
import cn.zenmedor.edr_t.modules.course.classroom.widget.VideoCaptureDevice;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.utils.Timer;

import com.zego.zegoavkit2.ZegoVideoDataFormat;

import java.nio.ByteBuffer;

public class BoardView extends FrameLayout implements View.OnClickListener, BoardPaletteDialog.OnBoardDrawSetChangeListener {
    /**
     * The v2 classroom host; wherever both hosts are checked, this one takes priority.
     */
    ClassroomView classroomView;
    ClassRoomView classRoomView;
    VideoCaptureDevice videoCaptureDevice;
    Timer captureTimer;
    BoardTipsWindow boardTipsWindow;
    BoardPaletteDialog boardPaletteDialog;

    /**
     * drawAlpha, drawColor and drawWidth keep the pen settings last sent to boardImageView, so the
     * palette dialog can open showing the current values.
     */
    int drawAlpha;
    int drawColor = Color.RED;
    int drawWidth;
    /**
     * Guard in captureView: it is false while a capture runs and true again once the frame has
     * been handed over.
     */
    boolean captureViewFinish = true;

    BoardImageView boardImageView;
    TextView tbSave, tbRotate, tbHint, tbRevoke, tbRestore, tbClose, tbZoomable;
    ImageView ibPalette, ibMirror;


    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_classroom_board_h, this, true);
        boardImageView = findViewById(R.id.board_image_view);
        tbSave = findViewById(R.id.tb_save);
        tbSave.setOnClickListener(this);
        tbRotate = findViewById(R.id.tb_rotate);
        tbRotate.setOnClickListener(this);
        tbHint = findViewById(R.id.tb_hint);
        tbHint.setOnClickListener(this);
        tbRevoke = findViewById(R.id.tb_revoke);
        tbRevoke.setOnClickListener(this);
        tbRestore = findViewById(R.id.tb_restore);
        tbRestore.setOnClickListener(this);
        tbClose = findViewById(R.id.tb_close);
        tbClose.setOnClickListener(this);
        ibPalette = findViewById(R.id.ib_palette);
        ibPalette.setOnClickListener(this);
        tbZoomable = findViewById(R.id.tb_zoomable);
        tbZoomable.setOnClickListener(this);
        ibMirror = findViewById(R.id.ib_mirror);
        ibMirror.setOnClickListener(this);
        findViewById(R.id.tb_album).setOnClickListener(this);
        initBoardImageView();
    }

    /**
     * Starts with zoom off, a red pen of width 2, and alpha left at the int default of 0.
     */
    private void initBoardImageView() {
        setZoomable(false, false);
        drawColor = Color.RED;
        boardImageView.setPaintColor(drawColor);
        drawWidth = 2;
        boardImageView.setPaintWidth(drawWidth);
    }

    public void setClassRoomView(ClassroomView classroomView) {
        this.classroomView = classroomView;
    }

    /** v1 的课堂(ClassRoomActivity)也用这块画板 */
    public void setClassRoomView(ClassRoomView classRoomView) {
        this.classRoomView = classRoomView;
    }

    public void setVideoCaptureDevice(VideoCaptureDevice videoCaptureDevice) {
        this.videoCaptureDevice = videoCaptureDevice;
    }

    /**
     * The toolbar button reads back isZoomable() rather than the argument, so its green or gray
     * background always matches the board's actual state.
     */
    public void setZoomable(boolean zoomable, boolean resetZoom) {
        boardImageView.setZoomable(zoomable, resetZoom);
        tbZoomable.setBackgroundResource(boardImageView.isZoomable() ? R.drawable.shape_radius150_solid_green_46b82e : R.drawable.shape_radius150_solid_gray_dde3e6);
    }

    public void setMirror(boolean mirror) {
        boardImageView.setMirror(mirror);
    }

    /**
     * Turns zoom off without resetting the current zoom, unlike restore, which turns zoom on and
     * resets it.
     */
    public void onlyShow() {
        setZoomable(false, false);
    }

    /**
     * Every loader runs the same steps: unmirror, clear the image, set alpha to 0, clear strokes,
     * load, show the zoom and mirror buttons, fit to center, then zoom off. Only this loader shows
     * the hint button, and only when curriculum_content is non-empty. The text is kept in the tag
     * for the hint click.
     */
    public void setImageContent(OutLineContent outLineContent) {
        setMirror(false);
        tbHint.setVisibility(TextUtils.isEmpty(outLineContent.curriculum_content) ? GONE : VISIBLE);
        tbHint.setTag(outLineContent.curriculum_content);
        // Clearing the image first means the old picture is gone while Glide loads the new one.
        boardImageView.setImageResource(0);
        onDrawAlphaChange(0);
        boardImageView.reset();
        GlideApp.with(boardImageView).load(outLineContent.content_file).into(boardImageView);
        tbZoomable.setVisibility(VISIBLE);
        ibMirror.setVisibility(VISIBLE);
        boardImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setZoomable(false, false);
    }

    public void setHomeworkImage(HomeWork homeWork) {
        setMirror(false);
        boardImageView.setImageResource(0);
        tbHint.setVisibility(GONE);
        onDrawAlphaChange(0);
        boardImageView.reset();
        // A null homework loads "" instead of throwing here; the same holds in setStudentHomework.
        GlideApp.with(boardImageView).load(homeWork == null ? "" : homeWork.curriculum_task_path).into(boardImageView);
        tbZoomable.setVisibility(VISIBLE);
        ibMirror.setVisibility(VISIBLE);
        boardImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setZoomable(false, false);
    }

    public void setNativeImage(String path) {
        setMirror(false);
        boardImageView.setImageResource(0);
        tbHint.setVisibility(GONE);
        onDrawAlphaChange(0);
        boardImageView.reset();
        GlideApp.with(boardImageView)
                .load(Uri.parse("file://" + path))
                .into(boardImageView);
        tbZoomable.setVisibility(VISIBLE);
        ibMirror.setVisibility(VISIBLE);
        boardImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setZoomable(false, false);
    }

    public void setStudentHomework(StudentHomework studentHomework) {
        setMirror(false);
        boardImageView.setImageResource(0);
        tbHint.setVisibility(GONE);
        onDrawAlphaChange(0);
        boardImageView.reset();
        GlideApp.with(boardImageView).load(studentHomework == null ? "" : studentHomework.student_task_path).into(boardImageView);
        tbZoomable.setVisibility(VISIBLE);
        ibMirror.setVisibility(VISIBLE);
        boardImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setZoomable(false, false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        setMirror(false);
        boardImageView.setImageResource(0);
        tbHint.setVisibility(GONE);
        // Only this loader sets rotation back to 0; the other loaders keep whatever rotation the
        // board had before.
        boardImageView.setRotation(0f);
        onDrawAlphaChange(0);
        boardImageView.reset();
        boardImageView.setImageBitmap(bitmap);
        tbZoomable.setVisibility(VISIBLE);
        ibMirror.setVisibility(VISIBLE);
        boardImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setZoomable(false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_album:
                if (classroomView != null) classroomView.showAlbumDialog();
                break;
            case R.id.ib_mirror:
                // A Y rotation of 0 counts as unmirrored, so a click then turns mirroring on, and
                // at any other value it turns it off.
                setMirror(boardImageView.getRotationY() == 0f);
                break;
            case R.id.ib_palette:
                // The dialog is created once and reused. It opens with the current width, alpha
                // and color, and changes come back through the onDraw callbacks.
                if (boardPaletteDialog == null) {
                    boardPaletteDialog = new BoardPaletteDialog(getContext());
                    boardPaletteDialog.setOnBoardDrawSetChangeListener(this);
                }
                boardPaletteDialog.show(drawWidth, drawAlpha, drawColor);
                break;
            case R.id.tb_zoomable:
                setZoomable(!boardImageView.isZoomable(), false);
                break;
            case R.id.tb_hint:
                if (boardTipsWindow == null) {
                    boardTipsWindow = new BoardTipsWindow(getContext());
                }
                // The tag is the curriculum_content string stored by setImageContent. The other
                // loaders hide this button, so a stale tag can't be opened.
                boardTipsWindow.show(boardImageView, (String) tbHint.getTag());
                break;
            case R.id.tb_rotate:
                // The steps run 0, 90, 180, 270. The next click gives 360, which looks the same as
                // 0, so it wraps to 0.
                float rotation = boardImageView.getRotation() + 90;
                boardImageView.setRotation(rotation >= 360 ? 0 : rotation);
                break;
            case R.id.tb_revoke:
                boardImageView.revoke();
                break;
            case R.id.tb_restore:
                boardImageView.reset();
                break;
            // Only on confirmation is the board restored, pushing stopped, the view hidden and the
            // host notified, in that order. "取消" leaves everything as it was.
            case R.id.tb_close:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage("是否关闭画板");
                builder.setPositiveButton("是", (dialog, which) -> {
                    restore();
                    stopPushCapture();
                    setVisibility(GONE);
                    if (classroomView != null) classroomView.sendTeacherUpMessage();
                    else if (classRoomView != null) classRoomView.sendTeacherUpMessage();
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.tb_save:
                if (classroomView != null) {
                    // The save button only asks the host to capture the teacher stream; no bitmap
                    // is built here.
                    classroomView.captureTeacherStream(true);
                } else if (classRoomView != null) {
                    classRoomView.captureTeacherStream(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels any earlier timer first, so the field never drops a timer that is still running.
     * Each time onFinish runs, the board as currently drawn is captured.
     */
    public void startPushCapture() {
        stopPushCapture();
        captureTimer = new Timer(60, true) {
            @Override
            public void onFinish() {
                captureView(boardImageView);
            }
        };
        captureTimer.start();
    }

    public void stopPushCapture() {
        if (captureTimer != null) {
            captureTimer.cancel();
            captureTimer = null;
        }
    }

    /**
     * The view must be laid out, because Bitmap.createBitmap rejects a zero width or height. The
     * bitmap's pixels are copied into a heap ByteBuffer whose backing array becomes the frame
     * data.
     */
    private void captureView(View view) {
        if (!captureViewFinish) return;
        captureViewFinish = false;
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        view.draw(c);
        int width = bm.getWidth();
        int height = bm.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(bm.getByteCount());
        bm.copyPixelsToBuffer(buffer);
        byte[] capturedVideoData = buffer.array();
        ZegoVideoDataFormat videoPixelFormat = new ZegoVideoDataFormat();
        videoPixelFormat.width = width;
        videoPixelFormat.height = height;
        // ARGB_8888 uses 4 bytes per pixel, so a row 1280 pixels wide gives a stride of 5120
        // bytes.
        videoPixelFormat.strides[0] = width * 4;
        videoPixelFormat.strides[1] = videoPixelFormat.strides[0];
        // The rotation goes with the frame as an int; a board turned by the rotate button carries
        // 90, 180 or 270.
        videoPixelFormat.rotation = (int) boardImageView.getRotation();
        // Without a capture device the frame is built and then dropped.
        if (videoCaptureDevice != null)
            videoCaptureDevice.onPlayVideoData(capturedVideoData, capturedVideoData.length, videoPixelFormat, false);
        captureViewFinish = true;
    }

    /**
     * Returns the board to an empty state: strokes, alpha, image, zoom and mirror are reset, and
     * the zoom and mirror buttons are hidden. The content loaders show those buttons again.
     */
    public void restore() {
        boardImageView.reset();
        onDrawAlphaChange(0);
        boardImageView.setImageResource(0);
        setZoomable(true, true);
        boardImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tbZoomable.setVisibility(GONE);
        setMirror(false);
        ibMirror.setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            setAnimation(AnimationUtils.loadAnimation(App.getInstance().getApplicationContext(), R.anim.scale_in));
        }
    }

    /**
     * The three palette callbacks store the value and pass it straight to boardImageView; the
     * loaders and restore also call onDrawAlphaChange(0).
     */
    @Override
    public void onDrawColorChange(int color) {
        drawColor = color;
        boardImageView.setPaintColor(color);
    }

    @Override
    public void onDrawWidthChange(int width) {
        drawWidth = width;
        boardImageView.setPaintWidth(width);
    }

    @Override
    public void onDrawAlphaChange(int alpha) {
        drawAlpha = alpha;
        boardImageView.setDrawAlpha(alpha);
    }

}
