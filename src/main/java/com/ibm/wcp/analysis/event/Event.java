package com.ibm.wcp.analysis.event;

/**
 * Common superclass of the events handed to the LogManager, which queues them for the
 * registered log listeners.
 */
public abstract class Event {

    protected Event() {
    }
}
