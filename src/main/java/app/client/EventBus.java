/*
 * Holds one process-wide bus, created on first access of Holder, that hands ClientEvents to
 * registered handlers on the main thread. postEvent wraps the type and payload in a new event,
 * logs it, and queues one task that calls, in order, every handler in the list when the task runs.
 */
package app.client;

import app.util.JsonUtils;
import app.util.ThreadUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import common.ViewUtils;

public final class EventBus {
    /**
     * Copy-on-write: each delivery iterates a snapshot, so handlers may add or remove listeners
     * while an event is being delivered.
     */
    public final CopyOnWriteArrayList<EventHandler> listeners = new CopyOnWriteArrayList<>();

    public static final class Holder {
        public static final EventBus INSTANCE = new EventBus();
    }

    public final void addListener(EventHandler eventHandler) {
        // contains uses equals, so an equal handler is not registered twice.
        if (this.listeners.contains(eventHandler)) {
            return;
        }
        this.listeners.add(eventHandler);
    }

    public final void postEvent(int what, JSONObject payload) {
        ViewUtils.log("EventProcessor", "postEvent: ", "" + what, JsonUtils.toJson(payload));
        ClientEvent event = new ClientEvent(what, payload);
        // A handler added after posting but before this task runs still receives the event.
        ThreadUtils.runOnMain(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                Iterator<EventHandler> it = EventBus.this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onEvent(event);
                }
            }
        });
    }

    public final void removeListener(EventHandler eventHandler) {
        this.listeners.remove(eventHandler);
    }

    /**
     * Same delivery as postEvent, but the caller supplies the event object.
     */
    @Deprecated
    public final void postEventObject(ClientEvent event) {
        ViewUtils.log("EventProcessor", "postEvent: ", JsonUtils.toJson(event));
        ThreadUtils.runOnMain(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                Iterator<EventHandler> it = EventBus.this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onEvent(event);
                }
            }
        });
    }
}
