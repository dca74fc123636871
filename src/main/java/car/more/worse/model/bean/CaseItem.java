/*
 * List item for a case: isCollect and isHandle ints are read as favorite and good or bad star
 * booleans, and isDel starts false.
 */
package car.more.worse.model.bean;

import org.torbevo.list.ItemBean;

public class CaseItem extends BaseBean implements ItemBean {

    public String caseId;
    public String caseTitle;
    public String caseTime;
    public int zanNum;
    public int badNum;
    public String caseIcon;
    public int isCollect;
    public int isHandle;
    public boolean isDel = false;

    public boolean isFav() {
        return isCollect == 1;
    }
    public boolean isStarGood() {
        return isHandle == 1;
    }
    public boolean isStarBad() {
        return isHandle == 2;
    }

}
