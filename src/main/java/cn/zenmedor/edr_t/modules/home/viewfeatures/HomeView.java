package cn.zenmedor.edr_t.modules.home.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.home.entity.Notice;

import java.util.List;

public interface HomeView extends BaseView {
    /**
     * Receives the notice list for the home page together with the load-more flag.
     */
    void showHomeIndexData(List<Notice> noticeList, boolean loadMore);
}
