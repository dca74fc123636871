/*
 * Wraps a list of MyComments in items, exposed through a getter and a setter.
 */
package car.more.worse.model.bean.comment;

import java.util.List;

public class MyCommentsList {
    List<MyComments> items;

    public List<MyComments> getItems() {
        return items;
    }

    public void setItems(List<MyComments> items) {
        this.items = items;
    }
}
