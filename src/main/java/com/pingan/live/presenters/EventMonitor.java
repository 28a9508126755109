/*
 * Keeps one process-wide state and callback per integer event id. notifyEvent changes the state
 * and notifies the callback at once. waitEvent installs a callback and immediately replays the
 * current state to it, so a waiter learns of a state reached earlier. Entries are created on first
 * access in STATE_NOT_START with an empty callback. Only the four STATE_ strings trigger
 * callbacks.
 */
package com.pingan.live.presenters;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件监听.
 */
public class EventMonitor {

    public static final String STATE_NOT_START = "state_not_start";
    public static final String STATE_RUNNING = "state_running";
    public static final String STATE_FINISH_SUCCESS = "state_finish_success";
    public static final String STATE_FINISH_FAILURE = "state_finish_failure";
    public static final int EVENT_DEFAULT = 1000;
    public static final int EVENT_LOGIN = 1001;
    private static final EventMonitor instance = new EventMonitor();
    /**
     * Filled lazily by getEventObject; entries leave it only through removeEvent.
     */
    private Map<Integer, EventObject> eventMap =
            new HashMap<Integer, EventObject>();

    public static EventMonitor getInstance() {
        return instance;
    }

    /**
     * Replays the stored state: if EVENT_LOGIN was already notified with STATE_FINISH_SUCCESS, the
     * new callback gets onFinish(true) immediately. A fresh event gives onNotStart.
     */
    public void waitEvent(int event, IEventCallback callback) {
        EventObject o = getEventObject(event);
        o.setCallback(callback);
        o.fireStateChange();
    }

    /**
     * With no callback registered, the empty callback absorbs the notification, but the state is
     * still stored for a later waitEvent.
     */
    public void notifyEvent(int event, String state) {
        EventObject o = getEventObject(event);
        o.setState(state);
    }

    /**
     * Drops state and callback together; the next access starts again in STATE_NOT_START.
     */
    public void removeEvent(int event) {
        eventMap.remove(event);
    }

    /**
     * Keeps the stored state but silences further notifications.
     */
    public void removeCallback(int event) {
        EventObject o = getEventObject(event);
        o.setCallback(new EmptyEventCallback());
    }

    public String getEventState(int event) {
        return getEventObject(event).getState();
    }

    /**
     * Even read-only calls such as getEventState insert an entry for an unknown event.
     */
    private EventObject getEventObject(int event) {
        EventObject o = eventMap.get(event);
        if (o == null) {
            o = new EventObject();
            eventMap.put(event, o);
        }
        return o;
    }

    public interface IEventCallback {
        void onNotStart();

        void onRunning();

        void onFinish(boolean success);
    }

    public class EmptyEventCallback implements IEventCallback {
        @Override
        public void onFinish(boolean success) {

        }

        @Override
        public void onNotStart() {

        }

        @Override
        public void onRunning() {

        }
    }

    class EventObject {
        private String state = STATE_NOT_START;
        private IEventCallback callback;

        public EventObject() {
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
            fireStateChange();
        }

        /**
         * A state string other than the four constants updates nothing and fires no callback.
         */
        public void fireStateChange() {
            if (STATE_NOT_START.equals(state)) {
                getCallback().onNotStart();
            } else if (STATE_RUNNING.equals(state)) {
                getCallback().onRunning();
            } else if (STATE_FINISH_SUCCESS.equals(state)) {
                getCallback().onFinish(true);
            } else if (STATE_FINISH_FAILURE.equals(state)) {
                getCallback().onFinish(false);
            }
        }

        public IEventCallback getCallback() {
            if (callback == null) {
                callback = new EmptyEventCallback();
            }
            return callback;
        }

        public void setCallback(IEventCallback callback) {
            this.callback = callback;
        }
    }

}
