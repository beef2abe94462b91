/*
 * Screen contract through which the invite presenter delivers the loaded invite data.
 */
package cn.zenmedor.edr_t.modules.home.share.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.home.share.entity.InviteEntity;

public interface InviteCourtesyView extends BaseView {
    void showInvite(InviteEntity entity);
}
