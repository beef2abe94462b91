/*
 * Shows an invitation poster supplied through showInvite and overlays a QR code of the share link,
 * with the sharer's id appended. The user can send the poster to a WeChat chat, the WeChat
 * timeline or QQ, or save it to the gallery. Every one of these paths snapshots lyInvite into a
 * bitmap in a Bolts task chain on the UI thread, guarded by a token that onDestroy cancels. The
 * snapshot holds whatever the layout shows at that moment, including the generated code view.
 */
package cn.zenmedor.edr_t.modules.home.share.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.home.share.entity.InviteEntity;
import cn.zenmedor.edr_t.modules.home.share.presenter.InviteCourtesyPresenter;
import cn.zenmedor.edr_t.modules.home.share.viewfeatures.InviteCourtesyView;
import cn.zenmedor.edr_t.utils.DensityUtil;
import cn.zenmedor.edr_t.utils.FileUtils;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;
import cn.zenmedor.edr_t.utils.URIEncoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Hashtable;

public class InviteCourtesyActivity extends BaseCompatActivity<InviteCourtesyPresenter> implements InviteCourtesyView {

	@BindView(R.id.iv_invite)
	ImageView ivInvite;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_share_we_chat)
	TextView tvShareWeChat;
	@BindView(R.id.tv_share_wx_friends)
	TextView tvShareWxFriends;
	@BindView(R.id.tv_share_qq)
	TextView tvShareQq;
	@BindView(R.id.tv_share_download)
	TextView tvShareDownload;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.ly_invite)
	ConstraintLayout lyInvite;
	public InviteEntity inviteEntity;
	Tencent mTencent;
	/**
	 * Set by weChat or weFriends just before the snapshot and read later in shareToWechat, so it
	 * decides whether the image goes to a chat or to the timeline.
	 */
	private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

	private static final int THUMB_SIZE = 150;
	/**
	 * Taken from the intent in initView and sent with every share record. showInvite changes the
	 * header text but not this field.
	 */
	String title;
	private CancellationToken cancellationToken;
	private CancellationTokenSource cancellationTokenSource;
	/**
	 * Share link with the sharer parameter, built by showUrl and encoded by createQr. It stays
	 * empty until showInvite runs.
	 */
	private String url = "";
	private final int REQUEST_PERMISSION_CODE = 0x65;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invite_coutesy;
	}

	@Override
	protected void initImmersionBar() {
		immersionBar = ImmersionBar.with(this)
			.fitsSystemWindows(false)
			.statusBarColor(R.color.transparent)
			.statusBarDarkFont(true);
		immersionBar.init();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Falls back to the app name when the extra is missing or empty.
		title = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getResources().getString(R.string.app_name) : getIntent().getStringExtra("title");
		tvTitle.setText(title);

		// onDestroy cancels this source, so the bitmap tasks started from this screen skip
		// their UI-thread continuations once the activity is gone.
		cancellationTokenSource = new CancellationTokenSource();
		cancellationToken = cancellationTokenSource.getToken();
	}

	@Override
	protected void initData() {
		mPresenter.getInviteInfo();
	}

	@OnClick({R.id.iv_back, R.id.tv_share_we_chat, R.id.tv_share_wx_friends, R.id.tv_share_qq, R.id.tv_share_download})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.tv_share_we_chat:
				weChat();
				break;
			case R.id.tv_share_wx_friends:
				weFriends();
				break;
			case R.id.tv_share_qq:
				qq();
				break;
			case R.id.tv_share_download:
				download();
				break;
		}
	}

	/**
	 * Saves straight away when both storage permissions are held. Otherwise it asks for both, and
	 * onRequestPermissionsResult resumes the save once both are granted.
	 */
	private void download() {
		int readPermission = ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
		int writePermission = ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
			downBitmap();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
		}
	}

	private void qq() {
		createQQBitmap();
		// Share-record codes are 1 for WeChat chat, 2 for timeline and 3 for QQ. The record is
		// sent on the tap, whether or not the share later succeeds.
		mPresenter.addShareRecord(3, title);
	}

	private void weFriends() {
		mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
		createWeChatBitmap();
		mPresenter.addShareRecord(2, title);
	}

	private void weChat() {
		mTargetScene = SendMessageToWX.Req.WXSceneSession;
		mPresenter.addShareRecord(1, title);
		createWeChatBitmap();
	}

	private void downBitmap() {
		showAppLoadingDialog(true);
		// The view is drawn on the UI thread, where its layout changes. onSuccess runs only when
		// capture succeeded. continueWith always runs, so the loading dialog is hidden on failure too.
		Task.call(() -> {
			return createViewBitmap(lyInvite);
		}, Task.UI_THREAD_EXECUTOR, cancellationToken).onSuccess(task -> {
			// The file name carries the current milliseconds, so each save writes a new file
			// instead of overwriting one.
			FileUtils.saveImageToGallery(InviteCourtesyActivity.this, task.getResult(), "qq_share" + System.currentTimeMillis() + ".jpg");
			return null;
		}, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
			if (task.isFaulted()) {
				if (task.getError() != null) {
					task.getError().printStackTrace();
				}
			} else {
				showToast("图片保存成功!");
			}
			hideAppLoadingDialog();
			return null;
		}, Task.UI_THREAD_EXECUTOR, cancellationToken);
	}

	@Override

	public void showInvite(final InviteEntity inviteEntity) {
		this.inviteEntity = inviteEntity;
		tvContent.setText(inviteEntity.content);
		tvTitle.setText(TextUtils.isEmpty(inviteEntity.title) ? getResources().getText(R.string.app_name) : inviteEntity.title);
		ViewGroup.LayoutParams layoutParams = ivInvite.getLayoutParams();
		int imageWidth = inviteEntity.getImageWidth();
		int imageHeight = inviteEntity.getImageHeight();
		// Poster sizes are scaled by screen height over 1334, multiplying first to keep integer
		// precision. A 750-wide image on a 1920-pixel-high screen gets 750 * 1920 / 1334 = 1079
		// pixels.
		layoutParams.width = imageWidth * DensityUtil.getDisplayHeightPixels() / 1334;
		layoutParams.height = imageHeight * DensityUtil.getDisplayHeightPixels() / 1334;
		ivInvite.setLayoutParams(layoutParams);
		GlideApp.with(this)
			.load(ImageUrlUtils.getImageUrlWithHeight(inviteEntity.img, layoutParams.height))
			.apply(RequestOptionsFactory.shareOptions())
			.into(ivInvite);

		//加载二维码
		showUrl(inviteEntity);
		// showUrl must run first because createQr encodes the url field; swapping the calls would
		// put the empty or previous link into the code.
		showQrCode(inviteEntity);
	}

	/**
	 * Passes shareUserid=<user id> through URIEncoder.encodeURI and then base64Encrypt, and
	 * appends the result with & when the link already has a ? and with ? otherwise. If the link is
	 * empty, user is null or encoding throws, url stays the bare share link.
	 */
	private void showUrl(InviteEntity inviteEntity) {
		//拼接带分享人参数的链接
		url = inviteEntity.share_links;
		if (!TextUtils.isEmpty(url) && user != null) {
			try {
				String shareEntity = "shareUserid=" + user.user_id;
				String uriEncodedParam = URIEncoder.encodeURI(shareEntity);
				String urlParams = URIEncoder.base64Encrypt(uriEncodedParam);
				if (url.contains("?")) {
					urlParams = "&" + urlParams;
				} else {
					urlParams = "?" + urlParams;
				}
				url = url + urlParams;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showQrCode(InviteEntity entity) {
		// Nothing is drawn unless is_share_links is 1, and in that case any earlier code view
		// stays in place.
		if (entity.is_share_links == 1) {
			// The code view is always inserted at index 1, so a repeated call removes the view
			// left by the previous call before adding a new one.
			if (lyInvite.getChildCount() >= 2) {
				lyInvite.removeView(lyInvite.getChildAt(1));
			}

			ImageView imageView = new ImageView(this);
			imageView.setId(R.id.invite_code);

			// Scaled by the poster's factor (screen height against 1334) so the code stays on its spot.
			int qr_code_width = entity.getQr_code_width() * DensityUtil.getDisplayHeightPixels() / 1334;
			int qr_code_y = entity.getQr_code_y() * DensityUtil.getDisplayHeightPixels() / 1334;
			int qr_code_x = entity.getQr_code_x() * DensityUtil.getDisplayHeightPixels() / 1334;

			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(qr_code_width, qr_code_width);
			// Margins count from the poster's bottom-end corner, because the view is constrained
			// to the bottom and end of iv_invite.
			layoutParams.setMarginEnd(qr_code_x);
			layoutParams.bottomMargin = qr_code_y;
			layoutParams.bottomToBottom = R.id.iv_invite;
			layoutParams.endToEnd = R.id.iv_invite;

			lyInvite.addView(imageView, 1, layoutParams);

			createQr(imageView, qr_code_width);
		}
	}

	/**
	 * Renders url as a square QR bitmap with the given side in pixels and no quiet zone. Failures
	 * such as an empty url, or a side of zero that Bitmap.createBitmap rejects, are only logged
	 * and leave the view blank.
	 */
	private void createQr(ImageView imageView, int qr_code_width) {
		// 二维码图片大小，可更改
		final int DEFAULT_QR_SIZE = qr_code_width;
		// 生成二维码
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        // 设置边框白色区域大小
        hints.put(EncodeHintType.MARGIN, "0");
        try {
            // 参数顺序分别为:编码内容,编码类型(这里设置为二维码),生成图片宽度,生成图片高度,设置二维码的参数
            BitMatrix encode = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
                    DEFAULT_QR_SIZE, DEFAULT_QR_SIZE, hints);

            int width = DEFAULT_QR_SIZE;  //二维码的宽
            int height = DEFAULT_QR_SIZE;    //二维码的高
            // 二进制数组
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: module (x, y) goes to index y * width + x, opaque black when
                    // set and opaque white otherwise.
                    if (encode.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Sends the bitmap as an image message to the scene in mTargetScene, with a 150-pixel square
	 * thumbnail.
	 */
	public void shareToWechat(Bitmap result) {
		IWXAPI api = App.getInstance().getWXAPI();
		WXImageObject imageObject = new WXImageObject(result);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;

		// The thumbnail must be scaled before result is recycled, because createScaledBitmap
		// rejects a recycled source.
		Bitmap bitmap = Bitmap.createScaledBitmap(result, THUMB_SIZE, THUMB_SIZE, true);
		result.recycle();
		msg.thumbData = FileUtils.bmpToByteArray(bitmap, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is "img" followed by the current milliseconds, so each request gets
		// its own id.
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = mTargetScene;
		req.userOpenId = "YOUR_WX_APP_ID";
		//调用api接口发送数据到微信
		api.sendReq(req);
	}

	/**
	 * Snapshots lyInvite on the UI thread and hands the bitmap to shareToWechat. A failed capture,
	 * such as a view with zero size, is only logged.
	 */
	public void createWeChatBitmap() {
		Task.call(() -> {
			return createViewBitmap(lyInvite);
		}, Task.UI_THREAD_EXECUTOR, cancellationToken).onSuccess(task -> {
			Bitmap bitmap = task.getResult();
			shareToWechat(bitmap);
			return null;
		}, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
			if (task.isFaulted()) {
				if (task.getError() != null) {
					task.getError().printStackTrace();
				}
			}
			return null;
		}, Task.UI_THREAD_EXECUTOR, cancellationToken);
	}

	/**
	 * Snapshots lyInvite, writes it to a file and passes that path to the QQ image share. Failures
	 * are only logged.
	 */
	public void createQQBitmap() {
		Task.call(() -> {
			return createViewBitmap(lyInvite);
		}, Task.UI_THREAD_EXECUTOR, cancellationToken).onSuccess(task -> {
			Bitmap bitmap = task.getResult();
			String qqFileName = FileUtils.saveBitmapFile(bitmap, "qq_share");
			showShareQQ(qqFileName);
			return null;
		}, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
			if (task.isFaulted()) {
				if (task.getError() != null) {
					task.getError().printStackTrace();
				}
			}
			return null;
		}, Task.UI_THREAD_EXECUTOR, cancellationToken);
	}

	/**
	 * 分享到QQ
	 */
	public void showShareQQ(String path) {
		// Kept in the field so onDestroy can release it.
		mTencent = App.getInstance().getTencent();
		Bundle param = new Bundle();
		param.putString("imageLocalUrl", path);
		param.putString("appName", getResources().getString(R.string.app_name));
		// 纯图片分享
		param.putInt("req_type", 5);
		param.putInt("cflag", 2);
		mTencent.shareToQQ(this, param, qqShareListener);
	}

	private IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onComplete(Object o) {
			Log.e("分享", "分享成功");
		}

		@Override
		public void onError(UiError uiError) {
			Log.e("分享", "分享失败");
		}

		@Override
		public void onCancel() {
			Log.e("分享", "取消分享");
		}
	};

	private String buildTransaction(@Nullable String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Draws the view at its current laid-out size onto a new ARGB_8888 bitmap. A zero width or
	 * height makes createBitmap throw, which faults the calling task so its onSuccess step is
	 * skipped.
	 */
	public Bitmap createViewBitmap(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (REQUEST_PERMISSION_CODE == requestCode) {

			// Both grants are required: index 0 is read and index 1 is write, matching the order
			// requested in download.
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				downBitmap();
			} else {
				showToast(getString(R.string.refuse_grant));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cancellationTokenSource != null) {
			cancellationTokenSource.cancel();
		}
		// mTencent is set only once a QQ share has started, so it is released only in that case.
		if (mTencent != null) {
			mTencent.releaseResource();
		}
	}
}
