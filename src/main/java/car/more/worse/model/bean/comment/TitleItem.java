/*
 * A list item that carries only a display name, which defaults to empty.
 */
package car.more.worse.model.bean.comment;

import org.torbevo.list.ItemBean;

public class TitleItem implements ItemBean {
    public String name = "";

    @Override
    public String getTag9527() {
        return null;
    }
}
