/*
 * Holds a count together with a list of QA questions.
 */
package car.more.worse.model.bean.qa;

import com.torlavel.more.breaker.bean.QA;

import java.util.List;

public class RespQaList {
    public int count;
    public List<QA> questionList;
}
