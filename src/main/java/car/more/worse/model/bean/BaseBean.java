/*
 * Serializable base for list beans that returns an empty tag by default.
 */
package car.more.worse.model.bean;

import java.io.Serializable;

import org.torbevo.list.ItemBean;

public class BaseBean implements Serializable, ItemBean {
    @Override
    public String getTag9527() {
        return "";
    }
}
