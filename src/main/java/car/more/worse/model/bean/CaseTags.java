/*
 * Selectable tag item; unlike BaseBean, it returns null as its tag.
 */
package car.more.worse.model.bean;

import org.torbevo.list.ItemBean;

public class CaseTags implements ItemBean {

    public String tagName;
    public String tagId;
    public boolean isSelected = false;

    @Override
    public String getTag9527() {
        return null;
    }
}
