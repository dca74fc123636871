/*
 * Serializable pair of point values kept as strings.
 */
package car.more.worse.model.bean;

import java.io.Serializable;

public class ReadingSurprise implements Serializable {

    public String points;//专注力值
    public String add; //新增专注力值
}
