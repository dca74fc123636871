/*
 * Event carrying one top id string in a public field.
 */
package car.more.worse.event;

public class TopUnFavEvent {
    public String topId;
}
