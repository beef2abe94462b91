/*
 * Binds education entries to rows of the item_education layout. Each row's tv_name text view is
 * filled from the entry's name, and the type field is not shown.
 */
package cn.zenmedor.edr_t.modules.personal.data.adapter;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.data.entity.EducationEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EducationAdapter extends BaseAppQuickAdapter<EducationEntity, BaseViewHolder> {

    public EducationAdapter(List<EducationEntity> educationEntities) {
        super(R.layout.item_education, educationEntities);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationEntity item) {
        helper.setText(R.id.tv_name, item.name);
    }
}
