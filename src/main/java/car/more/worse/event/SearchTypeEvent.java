/*
 * Event carrying one int type, zero unless the sender assigns it.
 */
package car.more.worse.event;

public class SearchTypeEvent {
    public int type;
}
