/*
 * Event object holding one public id string given at construction.
 */
package car.more.worse.ui.jifen.message;

public class JFProfileCompleteEvent {

    public String id;

    public JFProfileCompleteEvent(String id) {
        this.id = id;
    }

}
