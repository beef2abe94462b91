/*
 * Binds a MineWalletActivity to its layout in the ButterKnife generated-binder style. The
 * constructor finds each required view, stores it in the activity's fields and installs debounced
 * click listeners; unbind() reverses all of it and may run only once. Every clickable view (back
 * button, menu text, card item, cash-out item and the wallet-balance layout) forwards to the
 * single target.onViewClicked(View), so the activity must tell them apart by the view it receives.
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
import cn.zenmedor.edr_t.widget.MenuNextItemView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @desc 我的钱包
 */
public class MineWalletActivity_ViewBinding implements Unbinder {
  private MineWalletActivity target;

  /**
   * These references exist only so unbind() can remove each view's listener; the activity's own
   * fields are cleared separately.
   */
  private View ivBackView;
  private View tvMenuView;
  private View itemCardView;
  private View itemCashOutView;

  /**
   * The activity has no field for this view, so this reference is the only handle used to detach
   * its listener.
   */
  private View layoutWalletBalanceView;

  /**
   * Searches from the window's decor view, so every id below must be found somewhere in the
   * activity's whole window.
   */
  public MineWalletActivity_ViewBinding(MineWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw instead of returning null when an id is
    // absent, so a layout missing any of these ids fails at bind time rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled and the
    // next frame runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.item_card, "field 'itemCard' and method 'onViewClicked'");
    target.itemCard = Utils.castView(view, R.id.item_card, "field 'itemCard'", MenuNextItemView.class);
    itemCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cash_out, "field 'itemCashOut' and method 'onViewClicked'");
    target.itemCashOut = Utils.castView(view, R.id.item_cash_out, "field 'itemCashOut'", TextView.class);
    itemCashOutView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'tvCashNum'", TextView.class);

    view = Utils.findRequiredView(source,R.id.layout_wallet_balance,"method 'onViewClicked'");
    layoutWalletBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineWalletActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvMenu = null;
    target.ivBalance = null;
    target.tvBalance = null;
    target.tvBalanceMoney = null;
    target.itemCard = null;
    target.itemCashOut = null;
    target.refreshLayout = null;
    target.tvCashNum = null;

    // Each anonymous listener captures the activity, so listeners are removed as well as the
    // references dropped to keep the views from holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    itemCardView.setOnClickListener(null);
    itemCardView = null;
    itemCashOutView.setOnClickListener(null);
    itemCashOutView = null;

    layoutWalletBalanceView.setOnClickListener(null);
    layoutWalletBalanceView = null;
  }
}
