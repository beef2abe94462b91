/*
 * Receives one page of records. loadMore is false for the first page and true for each page after
 * it.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassRecord;

import java.util.List;

public interface TakeClassRecordView extends BaseView {
  void showTakeClassRecordData(boolean loadMore, List<TakeClassRecord> takeClassRecordList);
}
