/*
 * Keeps a process-wide singleton that records the latest publish time seen for each event type and
 * publisher account, and drops incoming events that are older. Every call reads and updates the
 * same map, so ordering is enforced across batches, not just within one list.
 */
package com.torlavel.more.breaker.netease.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于过滤平台中推送的过期事件(event)。
 * 平台消息事件可能出现乱序，即消息发送时间在后的反而真正发给客户端。
 * 这里要做一下保护性过滤，还是要以“事件发布的时间”为准。
 */
public class EventFilter {
    /**
     * Latest accepted publish time per key; it persists for the life of the singleton and is
     * updated on every accepted event.
     */
    private Map<KeyModel, Long> timeFilter = new HashMap<KeyModel, Long>();

    private EventFilter() {

    }

    /**
     * Holder class: the instance is created when getInstance() first touches it, through JVM class
     * initialization.
     */
    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }

    public static EventFilter getInstance() {
        return Instance.instance;
    }

    /**
     * 过滤过期事件
     *
     * @param events
     * @return 未过期的事件列表
     */
    public List<Event> filterOlderEvent(List<Event> events) {
        // Stays null for null or empty input, so callers get null rather than an empty list.
        List<Event> filterEvents = null;

        if (events != null && !events.isEmpty()) {
            filterEvents = new ArrayList<>();
            for (Event event : events) {
                KeyModel key = new KeyModel(event.getEventType(), event.getPublisherAccount());
                long eventTime = event.getPublishTime();

                if (timeFilter.containsKey(key)) {
                    // 相同的event，先到来的时间量应该小
                    long lastEventTime = timeFilter.get(key);
                    // Only strictly older events are dropped: for one key, times 100, 90, 100 keep
                    // the first event, skip 90 and keep the second 100.
                    if (eventTime < lastEventTime) {
                        continue;
                    }
                }

                // Recording the time before adding means a later event for the same key in the
                // same list is compared with this one.
                timeFilter.put(key, eventTime);
                filterEvents.add(event);
            }
        }

        return filterEvents;
    }

    /**
     * Map key pairing event type with publisher id; equals and hashCode both treat a null id as
     * matching only another null id.
     */
    private static class KeyModel {
        private int eventType; // 事件类型
        private String id;    // 发布者/所属成员id

        public KeyModel(int eventType, String id) {
            this.id = "";
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode() {
            if (id == null) {
                return eventType;
            } else {
                // Type 1 with id "a" hashes to 1 + 97 * 32 = 3105; keys that are equal always
                // produce equal hashes.
                return eventType + id.hashCode() * 32;
            }
        }

        @Override
        public boolean equals(Object o) {
            boolean eq = false;
            if (o == null || !(o instanceof KeyModel)) {
                eq = false;
            } else {
                KeyModel k = (KeyModel) o;
                if (eventType == k.eventType) {
                    if (id == null) {
                        eq = k.id == null;
                    } else {
                        eq = id.equals(k.id);
                    }
                }
            }
            return eq;
        }
    }
}
