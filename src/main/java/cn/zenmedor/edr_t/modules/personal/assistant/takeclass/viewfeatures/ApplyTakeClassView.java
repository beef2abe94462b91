/*
 * Receives the submit outcome, which is true only when the code is 1.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;

public interface ApplyTakeClassView extends BaseView {
  void submitResult(boolean result);
}
