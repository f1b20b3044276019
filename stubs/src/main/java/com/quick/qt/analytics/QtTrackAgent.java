// Stand-in for the QuickTracking analytics SDK's event API (com.quick.qt.analytics), which is not
// available here. Nothing is sent anywhere: events and global properties are kept in memory so
// that what the app tracks can be read back.
package com.quick.qt.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QtTrackAgent {

    /** One tracked event: its name and the properties sent with it. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Object> globalProperties = Collections.synchronizedMap(new HashMap<>());

    private QtTrackAgent() {
    }

    public static void onEventObject(Context context, String eventName, Map<String, Object> properties) {
        events.add(new Event(eventName, properties == null ? new HashMap<>() : new HashMap<>(properties)));
    }

    /** Properties sent with every later event; a key registered again takes the new value. */
    public static void registerGlobalProperties(Context context, Map<String, Object> properties) {
        globalProperties.putAll(properties);
    }

    /** Called before the process is killed; there is nothing to flush here. */
    public static void onKillProcess(Context context) {
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The global properties registered so far. */
    public static Map<String, Object> getGlobalProperties() {
        synchronized (globalProperties) {
            return new HashMap<>(globalProperties);
        }
    }
}
