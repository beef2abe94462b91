/*
 * View callbacks for the update flow: the fetched version, a download percentage from 0 to 100,
 * and the download result with its file.
 */
package cn.zenmedor.edr_t.modules.personal.setting.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.setting.entity.VersionEntity;

import java.io.File;

public interface SystemSettingView extends BaseView {

    void showVersionInfo(VersionEntity data);

    void updateProgress(int progress);

    void downLoad(boolean success, File file);
}
