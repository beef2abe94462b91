/*
 * View contract for a feedback question screen: the presenter pushes questions in the older
 * Question form or the Question2 form, and reports when an answer was accepted.
 */
package cn.zenmedor.edr_t.modules.course.feedback.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question2;

import java.util.List;

public interface FeedbackQuestionListView extends BaseView {
    @Deprecated
    void showQuestions(List<Question> questionList);

    void showQuestions2(List<Question2> questionList);

    void answerQuestionSuccess();
}
