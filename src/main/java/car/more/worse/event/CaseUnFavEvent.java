/*
 * Event object carrying a single case id, assigned by the sender.
 */
package car.more.worse.event;

public class CaseUnFavEvent {

    public String caseId;
}
