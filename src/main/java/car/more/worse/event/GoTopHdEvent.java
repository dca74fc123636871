package car.more.worse.event;

/**
 * id is set after construction because there is no constructor that takes it.
 */
public class GoTopHdEvent {

    public String id;
}
