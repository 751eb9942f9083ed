package com.sydetec.core.events;

/**
 * Receives the events of a component that reports what it did, such as a database that created
 * or upgraded its schema.
 */
public interface EventHandler {
    /** Called with the event's name and its detail, which may be null. */
    void onEvent(String event, Object detail);
}
