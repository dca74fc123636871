/*
 * Event pairing a QA bean with an int position through public fields.
 */
package car.more.worse.event;

import com.torlavel.more.breaker.bean.QA;

public class EditQaCollectionEvent {

    public QA bean;
    public int position;
}
