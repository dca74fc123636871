/*
 * Holds one id string, set at construction, for passing through an event.
 */
package com.torlavel.more.breaker.ui.top.event;

public class TopJustBeReadEvent {
    public String topOrTopicId;

    public TopJustBeReadEvent(String topOrTopicId) {
        this.topOrTopicId = topOrTopicId;
    }
}
