/*
 * Wraps a list of MyInformation entries in items, exposed through a getter and a setter.
 */
package car.more.worse.model.bean.comment;

import java.util.List;

public class MyInformationList {
    List<MyInformation> items;

    public List<MyInformation> getItems() {
        return items;
    }

    public void setItems(List<MyInformation> items) {
        this.items = items;
    }
}
