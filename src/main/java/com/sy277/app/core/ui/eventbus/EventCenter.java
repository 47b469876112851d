/*
 * Both fields are final and set only in the constructor, so a posted event cannot change; data may
 * be null.
 */
package com.sy277.app.core.ui.eventbus;

/** An EventBus event: a code and its data. */
public class EventCenter<T> {
    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
