/*
 * Final step of the device test: shows a pass or fail icon and message, and finishes the activity
 * when the user confirms. initData reads the step list from DeviceTestActivity and counts a
 * failure if any step except the last is unchecked.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.modules.personal.test.widget.DeviceTestIndicator;

import java.util.List;

public class EndTestFragment extends BaseFragmentLazy {
    //提示语
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    //确定
    @BindView(R.id.tb_sure)
    TextView tbSure;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_end;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentActivity activity = getActivity();
        if (activity instanceof DeviceTestActivity) {
            List<DeviceTestIndicator.IndicatorStep> indicatorSteps = ((DeviceTestActivity) activity).getIndicatorSteps();
            // With fewer than two steps, or under another host, the layout's default icon and text
            // stay as they are.
            if (indicatorSteps != null && indicatorSteps.size() >= 2) {
                int size = indicatorSteps.size();
                boolean hasErr = false;
                // The last step is left out of the check. For example, with 5 steps, subList(0, 4)
                // checks steps 0 to 3, and a single unchecked step among them selects the not-ok
                // icon and text.
                for (DeviceTestIndicator.IndicatorStep indicatorStep : indicatorSteps.subList(0, size - 1)) {
                    if (!indicatorStep.checked) {
                        hasErr = true;
                        break;
                    }
                }
                ivHint.setImageResource(hasErr ? R.drawable.icon_test_not_ok : R.drawable.icon_test_ok);
                tvHint.setText(getString(hasErr ? R.string.end_test_hint_not_ok : R.string.end_test_hint_ok));
            }
        }
    }

    @OnClick(R.id.tb_sure)
    public void onViewClicked() {
        // getActivity() is null once detached, so a late click does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
