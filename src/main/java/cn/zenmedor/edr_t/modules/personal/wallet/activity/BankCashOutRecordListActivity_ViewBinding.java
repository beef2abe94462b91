/*
 * Butter Knife binding for the withdrawal record list. On top of the base list bindings, it fills
 * the back button, title and RecyclerView fields and sends back clicks to onViewClicked. unbind
 * clears this class's fields and listener, then hands over to the base unbind.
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

/**
 * The super constructor binds refreshLayout first; this class then binds its own views.
 */
public class BankCashOutRecordListActivity_ViewBinding extends BaseCompatActivityStatusList_ViewBinding {
  private BankCashOutRecordListActivity target;

  private View ivBackClickable;

  public BankCashOutRecordListActivity_ViewBinding(BankCashOutRecordListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BankCashOutRecordListActivity_ViewBinding(final BankCashOutRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if iv_back is missing or is not an ImageView, so the layout
    // must keep that id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankCashOutRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class's target is set to null first, so a second call throws here before reaching the
    // base unbind.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;

    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;

    // Called last, so the base bindings are cleared after this class's own.
    super.unbind();
  }
}
