/*
 * Event carrying three boolean flags, all false until a sender sets them.
 */
package car.more.worse.event;

public class IsSignEvent {

    public boolean isSign = false;
    public boolean isList = false;
    public boolean isHd = false;
}
