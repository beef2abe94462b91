/*
 * Butter Knife binding for the bank cash-out screen. It fills ten view fields of
 * BankCashOutActivity from the decor view and wires five of them to one click handler. The binding
 * keeps its own references to the five clickable views, so unbind can remove their listeners after
 * it has cleared the activity's fields. The constructor must run after the layout is set, since
 * every lookup is required.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

/**
 * Binds BankCashOutActivity's views; the five clickable views all go to onViewClicked.
 */
public class BankCashOutActivity_ViewBinding implements Unbinder {
  private BankCashOutActivity target;

  private View ivBackClickable;

  private View btSureClickable;

  private View tvAllCashOutClickable;

  private View tvBankCardClickable;

  private View tvBankChangeClickable;

  /**
   * Binds against the whole window, so all ten ids must be present in the activity's content.
   */
  public BankCashOutActivity_ViewBinding(BankCashOutActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BankCashOutActivity_ViewBinding(final BankCashOutActivity target, View source) {
    this.target = target;

    // One listener instance is shared by the five views, and each click passes the clicked view.
    // onViewClicked must therefore tell the views apart by the view it receives.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // the given class. A layout mismatch therefore fails at bind time rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For clickable fields the view is found once, then cast and kept as the listener holder, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    view.setOnClickListener(clickListener);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", AppCompatTextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AppCompatEditText.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_cash_out, "field 'tvAllCashOut' and method 'onViewClicked'");
    target.tvAllCashOut = Utils.castView(view, R.id.tv_all_cash_out, "field 'tvAllCashOut'", AppCompatTextView.class);
    tvAllCashOutClickable = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard' and method 'onViewClicked'");
    target.tvBankCard = Utils.castView(view, R.id.tv_bank_card, "field 'tvBankCard'", AppCompatTextView.class);
    tvBankCardClickable = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_bank_change, "field 'tvBankChange' and method 'onViewClicked'");
    target.tvBankChange = Utils.castView(view, R.id.tv_bank_change, "field 'tvBankChange'", AppCompatTextView.class);
    tvBankChangeClickable = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", TextView.class);
    btSureClickable = view;
    view.setOnClickListener(clickListener);
  }

  @Override
  public void unbind() {
    BankCashOutActivity target = this.target;
    // target is set to null before anything else, so a second unbind throws here instead of
    // failing on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvMenu = null;
    target.tvBalanceMoney = null;
    target.etMoney = null;
    target.tvWarn = null;
    target.tvAllCashOut = null;
    target.tvBankCard = null;
    target.tvBankChange = null;
    target.btSure = null;

    // Removing the shared listener from each view drops its hold on the activity.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    btSureClickable.setOnClickListener(null);
    btSureClickable = null;
    tvAllCashOutClickable.setOnClickListener(null);
    tvAllCashOutClickable = null;
    tvBankCardClickable.setOnClickListener(null);
    tvBankCardClickable = null;
    tvBankChangeClickable.setOnClickListener(null);
    tvBankChangeClickable = null;
  }
}
