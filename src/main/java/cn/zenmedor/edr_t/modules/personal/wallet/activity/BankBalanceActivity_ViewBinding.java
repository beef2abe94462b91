/*
 * Wires the views of BankBalanceActivity's layout into the activity's fields and sends clicks on
 * five of them (back, menu, eyes, apply cash-out, call) to the activity's single onViewClicked
 * handler. The constructor finds each required view by ID under the source view, casts it to the
 * field's type and stores it on the target. unbind later nulls those fields and detaches the
 * listeners. The clickable views are also kept in private fields so unbind can still reach them
 * after the target's fields are cleared. unbind may run only once per instance.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankBalanceActivity_ViewBinding implements Unbinder {
  private BankBalanceActivity target;

  private View ivBackClickable;

  private View tvMenuClickable;

  private View ivEyesClickable;

  private View btApplyCashOutClickable;

  private View tvCallClickable;

  /**
   * Uses the activity window's decor view as the root, so every ID is searched across the whole
   * window.
   */
  public BankBalanceActivity_ViewBinding(BankBalanceActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BankBalanceActivity_ViewBinding(final BankBalanceActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception ButterKnife raises when the ID is
    // missing or the view has another type, so a layout without tv_title stops binding here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // For a view that has both a field and a click handler, the view is found once and cast
    // separately, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // released, so a fast double tap reaches onViewClicked once; all five listeners share that
    // handler, which must tell views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this one get no listener.
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tv_total_sum, "field 'tvTotalSum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'onViewClicked'");
    target.ivEyes = Utils.castView(view, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    ivEyesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", AppCompatTextView.class);
    target.tvCashOutNextTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_next_time, "field 'tvCashOutNextTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_apply_cash_out, "field 'btApplyCashOut' and method 'onViewClicked'");
    target.btApplyCashOut = Utils.castView(view, R.id.bt_apply_cash_out, "field 'btApplyCashOut'", TextView.class);
    btApplyCashOutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCashOutTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_title, "field 'tvCashOutTitle'", TextView.class);
    target.tvCashOutTips = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_tips, "field 'tvCashOutTips'", TextView.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tvPhoneTips'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", AppCompatTextView.class);
    tvCallClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshLayout is bound last and without a click listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the fields; a second call finds null and
    // throws.
    BankBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvMenu = null;
    target.tvTotalSum = null;
    target.ivEyes = null;
    target.tvTotalMoney = null;
    target.tvCashOutNextTime = null;
    target.btApplyCashOut = null;
    target.tvCashOutTitle = null;
    target.tvCashOutTips = null;
    target.tvPhoneTips = null;
    target.tvPhone = null;
    target.tvCall = null;
    target.refreshLayout = null;

    // Listeners are removed through the saved views, because the target's fields were nulled
    // above; this drops each anonymous listener's reference to the activity.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    tvMenuClickable.setOnClickListener(null);
    tvMenuClickable = null;
    ivEyesClickable.setOnClickListener(null);
    ivEyesClickable = null;
    btApplyCashOutClickable.setOnClickListener(null);
    btApplyCashOutClickable = null;
    tvCallClickable.setOnClickListener(null);
    tvCallClickable = null;
  }
}
