package com.ibm.wcp.analysis.event;

/**
 * A listener registered with the LogManager. Its ListenerThread hands it each queued event
 * through the handler of the event's type.
 */
public interface LogListener {

    void handleEvent(ActionEvent event);

    void handleEvent(AuditEvent event);

    void handleEvent(CategoryEvent event);

    void handleEvent(CustomLogEvent event);

    void handleEvent(PageViewEvent event);

    void handleEvent(RatingEvent event);

    void handleEvent(RuleEvent event);

    void startHandlingEvents();

    void stopHandlingEvents();
}
