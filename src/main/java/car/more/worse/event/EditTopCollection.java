/*
 * Event pairing a Top bean with an int position through public fields.
 */
package car.more.worse.event;

import car.more.worse.model.bean.top.Top;

public class EditTopCollection {

    public Top bean;
    public int position;
}
