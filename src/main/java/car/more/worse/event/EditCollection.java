/*
 * Event pairing a CaseItem with an int position through public fields.
 */
package car.more.worse.event;

import car.more.worse.model.bean.CaseItem;

public class EditCollection {
    public CaseItem bean;
    public int position;
}
