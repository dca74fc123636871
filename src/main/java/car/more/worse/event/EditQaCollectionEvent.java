package car.more.worse.event;

import car.more.worse.model.bean.QA;

/**
 * Pairs the edited QA with its position, which the sender sets after creation.
 */
public class EditQaCollectionEvent {

    public QA bean;
    public int position;
}
