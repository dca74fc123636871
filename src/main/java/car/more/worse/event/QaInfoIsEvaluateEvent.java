/*
 * Event carrying one order number string in a public field.
 */
package car.more.worse.event;

public class QaInfoIsEvaluateEvent {

    public String orderNum;
}
