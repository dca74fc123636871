package car.more.worse.event;

/**
 * id is set after construction because there is no constructor that takes it. handled is set by
 * the first detail screen that opens it, so stacked screens open it once.
 */
public class GoTopHdEvent {

    public String id;
    public boolean handled;
}
