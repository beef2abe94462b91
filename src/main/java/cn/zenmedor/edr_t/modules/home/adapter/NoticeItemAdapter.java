/*
 * Binds each Notice to its row. It picks a background image, fills the title, content and button
 * label from the notice's table value, and shows the formatted add_time. Rows with table "1" use
 * the local layout and all others use the server layout, following Notice.getItemType.
 */
package cn.zenmedor.edr_t.modules.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppMultiItemQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.modules.home.entity.Notice;
import cn.zenmedor.edr_t.modules.home.entity.NoticeItemType;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeItemAdapter extends BaseAppMultiItemQuickAdapter<Notice, BaseViewHolder> {
	
	public NoticeItemAdapter(List<Notice> data) {
		super(data);
		// Both layouts need iv_background, tb_nav, tv_title, tv_content and tv_date, because
		// convert looks all of them up for every item type.
		addItemType(NoticeItemType.SERVER, R.layout.item_notice_server);
		addItemType(NoticeItemType.WELCOME, R.layout.item_notice_local);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, Notice item) {
		ImageView imageView = helper.getView(R.id.iv_background);
		// Registers the button with the adapter's child-click callback, so the tap is handled by
		// whoever listens for child clicks.
		helper.addOnClickListener(R.id.tb_nav);

		// The image is chosen by which image field is filled, in a fixed order, and not by table.
		// The blue background resource is used only when all four are empty.
		String imageUrl = ImageUrlUtils.getImageUrlWithRes(R.drawable.background_notice_blue);

		if (!TextUtils.isEmpty(item.curriculum_notice_img)) {
			imageUrl = item.curriculum_notice_img;
		} else if (!TextUtils.isEmpty(item.welcome_img)) {
			imageUrl = item.welcome_img;
		} else if (!TextUtils.isEmpty(item.curriculum_remind_img)) {
			imageUrl = item.curriculum_remind_img;
		} else if (!TextUtils.isEmpty(item.evaluateid_notice_img)) {
			imageUrl = item.evaluateid_notice_img;
		}
		GlideApp.with(imageView)
		.load(imageUrl)
		.into(imageView);
		
		TextView tv_title = helper.getView(R.id.tv_title);
		TextView tv_content = helper.getView(R.id.tv_content);
		TextView tb_nav = helper.getView(R.id.tb_nav);
		String type = item.table;
		if ("1".equals(type)) {//欢迎类型
			tv_title.setText(item.welcome_title);
			tv_content.setText(item.welcome_content);
			tb_nav.setText("关于我们");
		} else if ("2".equals(type)) {//能力评测报告提示
			tv_title.setText(item.evaluateid_notice_title);
			tv_content.setText(item.evaluateid_notice_content);
			tb_nav.setText("查看结果");
		} else if ("3".equals(type)) {//课程上课通知
			tv_title.setText(item.curriculum_notice_title);
			tv_content.setText(item.curriculum_notice_content);
			tb_nav.setText("立即查看");
		} else if ("4".equals(type)) {//课程上课提示
			tv_title.setText(item.curriculum_remind_title);
			// With start 09:00 and end 09:45 the content ends with a new line and 上课时间:09:00 -
			// 09:45. A null time field prints as null.
			tv_content.setText(String.format("%s%s%s%s", item.curriculum_remind_content + "\n上课时间:",
					item.start_time_inter, " - ", item.end_time_inter));
			tb_nav.setText("进入课堂");
		} else {
			tv_title.setText("");
			tv_content.setText("");
			tb_nav.setText("");
		}
		TextView tv_date = helper.getView(R.id.tv_date);
		tv_date.setText(Formatter.formatDate_mm_dd_hh_ss(item.add_time));
	}
}
