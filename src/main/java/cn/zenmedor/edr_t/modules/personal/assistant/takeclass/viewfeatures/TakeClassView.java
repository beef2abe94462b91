/*
 * Receives list pages and dispose outcomes. disposeResult arrives on both success and failure, and
 * my_substitute_state changes only on success.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.MyTakeClass;

import java.util.List;

public interface TakeClassView extends BaseView {
  void showMyTakeClassData(boolean loadMore, List<MyTakeClass> myTakeClassList);
  void disposeResult(MyTakeClass myTakeClass, int position);
}
