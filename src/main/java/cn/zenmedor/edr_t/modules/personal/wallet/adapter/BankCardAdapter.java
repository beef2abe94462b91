/*
 * Fills each bank-card row from a BankCardEntity. It loads the bank logo into the image with
 * Glide, shows a masked card number and shows the default tag only for the default card.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCardEntity;
import cn.zenmedor.edr_t.widget.BankCardNumEditText;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankCardAdapter extends BaseAppQuickAdapter<BankCardEntity, BaseViewHolder> {

  public BankCardAdapter(List<BankCardEntity> data) {
    super(R.layout.item_bank_card, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, BankCardEntity item) {
    ImageView ivBank = helper.getView(R.id.iv_bank);
    BankCardNumEditText tvBankCardNum = helper.getView(R.id.tv_bank_card_num);
    TextView tvBankDefault = helper.getView(R.id.tv_bank_default);

    GlideApp.with(mContext)
        .load(item.bank_card_logo)
        .into(ivBank);

    // An empty or null card_num shows a fixed placeholder string instead of a masked number.
    if (TextUtils.isEmpty(item.card_num)) {
      tvBankCardNum.setText("0000000000000000000");
    } else {
      // Keeps the first and last four digits and replaces the rest with stars, e.g.
      // 1234567890123456 becomes 1234********3456. Numbers shorter than 8 are shown as they are.
      if (item.card_num.length() >= 8) {
        StringBuffer sb = new StringBuffer();
        String cardNum = item.card_num;

        String head = cardNum.substring(0, 4);
        String tail = cardNum.substring(cardNum.length() - 4);

        sb.append(head);
        // The loop runs length − 8 times, so a 19-digit number gets 11 stars between the kept
        // groups and an exactly 8-digit number gets none.
        for (int i = 0; i < cardNum.length() - 8; i++) {
          sb.append("*");
        }
        sb.append(tail);
        tvBankCardNum.setText(sb);
      } else {
        tvBankCardNum.setText(item.card_num);
      }
    }

    // Only is_default equal to 1 shows the tag. Any other value sets GONE, which also removes the
    // space and resets a reused row that last showed a default card.
    tvBankDefault.setVisibility(item.is_default == 1 ? View.VISIBLE : View.GONE);
  }
}
