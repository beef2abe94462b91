/*
 * Fills each cash-out record row. It maps the record's state to a status label and colour, prints
 * both amounts to two decimal places and shows the time converted from add_time by
 * DateUtil.getUnixTime.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.adapter;

import android.graphics.Color;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCashOutEntity;
import cn.zenmedor.edr_t.utils.DateUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class BankCashOutRecordAdapter extends BaseAppQuickAdapter<BankCashOutEntity, BaseViewHolder> {

  public BankCashOutRecordAdapter(List<BankCashOutEntity> data) {
    super(R.layout.item_cash_out_record, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, BankCashOutEntity item) {
    TextView tvTime = helper.getView(R.id.tv_time);
    TextView tvTipState = helper.getView(R.id.tv_tip_state);
    TextView tvCourseNum = helper.getView(R.id.tv_course_num);
    TextView tvIncome = helper.getView(R.id.tv_income);

    // States 1 to 4 each set their own string and colour; any other value leaves the label's text
    // and colour as the view already had them.
    switch (item.state) {
      case 1:
        tvTipState.setText(mContext.getString(R.string.compute_wait));
        tvTipState.setTextColor(Color.parseColor("#abbac1"));
        break;
      case 2:
        tvTipState.setText(mContext.getString(R.string.computing));
        tvTipState.setTextColor(Color.parseColor("#46B82E"));
        break;
      case 3:
        tvTipState.setText(mContext.getString(R.string.compute_over));
        tvTipState.setTextColor(Color.parseColor("#0058ff"));
        break;
      case 4:
        tvTipState.setText(mContext.getString(R.string.compute_fail));
        tvTipState.setTextColor(Color.parseColor("#FF0000"));
        break;
    }
    // Locale.CHINA keeps a dot as the decimal separator, so 12.5f prints as 12.50.
    tvCourseNum.setText(String.format(Locale.CHINA, "%.2f", item.current_balance));
    tvIncome.setText(String.format(Locale.CHINA, "%.2f", item.cash_withdrawal));
    // add_time is parsed with Long.valueOf, so it must hold a decimal integer string; null or any
    // other text throws NumberFormatException.
    tvTime.setText(String.valueOf(DateUtil.getUnixTime(Long.valueOf(item.add_time))));
  }
}
