/*
 * Keeps the latest publish time seen for each pair of event type and publisher account, and drops
 * any incoming event older than that. The single instance is created on first use by the nested
 * holder class. Its map is shared by every call and is only added to, never cleared, so an event
 * is compared against everything filtered earlier in the process, not just its own batch.
 */
package com.evlera.nl.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <P/>
 * <P>事件过滤器，过滤已经收到的状态事件列表<P/>
 * 
 */
public class EventFilter {
    private EventFilter(){}
    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }
    public static EventFilter getInstance() {
        return Instance.instance;
    }

    /**
     * Map key pairing an event type with a publisher account; equals and hashCode both treat a
     * null id as a valid value.
     */
    private static class KeyModel {
        private int eventType;
        private String id = "";
        public KeyModel(int evtType, String id){
            this.eventType = evtType;
            this.id = id;
        }
        @Override
        public int hashCode() {
            // A null id hashes to the event type alone; otherwise, for type 1 and id "a" (hash
            // 97), the result is 1 + 97 * 32 = 3105.
            return id == null?eventType:(eventType + id.hashCode() * 32);
        }
        @Override
        public boolean equals(Object obj) {
            if(obj == null || !(obj instanceof KeyModel)) {
                return false;
            }
            KeyModel focus = (KeyModel) obj;
            if(eventType != focus.eventType) return false;
            if(id == null) return focus.id == null;
            return id.equals(focus.id);
        }
    }
    private Map<KeyModel, Long> timeFilter = new HashMap<>();

    /**
     * Returns the events that are not older than the last one kept for their key, in input order,
     * and records each kept event's time as the new latest.
     */
    public List<Event> filterOlderEvent(List<Event> events) {
        List<Event> ret = null;
        if(events != null && !events.isEmpty()) {
            ret = new ArrayList<>();
            for(Event event : events) {

                KeyModel key = new KeyModel(event.getEventType(), event.getPublisherAccount());
                long evtTime = event.getPublishTime();

                // 只保留最新的事件
                if(timeFilter.containsKey(key)) {
                    long time = timeFilter.get(key);
                    // Only strictly older events are dropped, so an event with the same publish
                    // time as the stored one passes again.
                    if(evtTime < time) {
                        continue;
                    }
                }

                // The stored time only moves forward or stays equal, because older events skip
                // this line.
                timeFilter.put(key,evtTime);
                ret.add(event);
            }
        }

        // Null or empty input yields null, not an empty list.
        return ret;
    }
}
