package com.ibm.wcp.analysis.event;

import java.util.Vector;

/**
 * The record a FeedbackListener builds from one event: the event and the parsed tokens that
 * are written for it when its request is flushed.
 */
public interface LogRecord {

    Vector getTokens();

    LogEvent getEvent();
}
