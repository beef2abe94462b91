/*
 * Receives the selectable dates. It is called only on code 1, and failures arrive through
 * errorData.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDateRoot;

public interface ChooseTakeDateView extends BaseView {
  void showTakeClassDate(TakeClassDateRoot classDateRoot);
}
