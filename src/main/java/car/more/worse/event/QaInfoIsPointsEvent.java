/*
 * Event carrying one int points value, zero until the sender assigns it.
 */
package car.more.worse.event;

public class QaInfoIsPointsEvent {

    public int points;
}
