/*
 * Binds BankCardListActivity's own views on top of the base list-activity binding and sends back
 * and add-card clicks to onViewClicked. The super constructor runs before any field here is bound.
 * unbind clears this class's fields and listeners and calls super.unbind last. A second unbind
 * throws because target is already null.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivityStatusList_ViewBinding;

public class BankCardListActivity_ViewBinding extends BaseCompatActivityStatusList_ViewBinding {
  private BankCardListActivity target;

  private View ivBackClickable;

  private View btAddBankCardClickable;

  public BankCardListActivity_ViewBinding(BankCardListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    // Base-class bindings are set up first, before this class's fields.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMenu and recyclerView are bound without listeners, so taps on them never reach
    // onViewClicked.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_bank_card, "field 'btAddBankCard' and method 'onViewClicked'");
    target.btAddBankCard = Utils.castView(view, R.id.bt_add_bank_card, "field 'btAddBankCard'", TextView.class);
    btAddBankCardClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardListActivity target = this.target;
    // The check runs before super.unbind, so a repeated call fails here without touching the base
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvMenu = null;
    target.recyclerView = null;
    target.btAddBankCard = null;

    // Listeners are removed through the saved views, because the target's fields have just been
    // nulled.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    btAddBankCardClickable.setOnClickListener(null);
    btAddBankCardClickable = null;

    // The superclass unbinds last, after this class's own state is cleared.
    super.unbind();
  }
}
