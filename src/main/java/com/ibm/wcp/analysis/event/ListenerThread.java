package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.MultiAccessQueue;

/**
 * <b>Package:</b> com.ibm.wcp.analysis.event
 * <p><b>Description:</b> Thread responsible for delivering events to the log listener.
 *
 */
public class ListenerThread implements Runnable {

    /**
     * Delivers each queued event to this listener on its own accessor key of the shared queue, so
     * several listener threads can read the same queue.
     */
    private LogListener listener = null;
    private boolean stopThread = false;
    private MultiAccessQueue events = null;
    /**
     * Assigned by addAccessor() when run() starts; until then it holds 0. setStopThread() and
     * cleanup() both use this key.
     */
    private int eventKey;
    /**
     * Wall-clock milliseconds of the last event handed to the listener. It stays 0 until the first
     * non-null event is delivered.
     */
    private volatile long lastProcessed = 0;

    private static final String GROUP_PREFIX = "wcp_";
    /**
     * Set once by the first instance constructed. Because it uses getClass(), a subclass built
     * first fixes the name for every later instance.
     */
    private static String CLASSNAME = null;

    // Method names used in tracing.
    private static final String METHOD_CTOR = "ctor";
    private static final String METHOD_RUN = "run";
    private static final String METHOD_DISPATCH = "listener thread to dispatch event";
    private static final String METHOD_STOP = "setStopThread";
    private static final String METHOD_CLEANUP = "cleanup";
    private static final String METHOD_LASTPROCESSED = "getLastProcessed";

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n" +
                                            "5724-B88\n\n" +
                                            "\u00A9 Copyright IBM Corp.  2001, 2002"; //$NON-NLS-1$

    /**
     * Constructs a new listener thread and initializes it with the specified listener and queue of events.
     *
     * @param listener the listener to deliver events to.
     * @param events the queue of events to be delivered to the listener.
     */
    public ListenerThread(LogListener listener, MultiAccessQueue events) {

        if (CLASSNAME == null)
            CLASSNAME = this.getClass().getName();

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_CTOR, listener);

        this.listener = listener;
        this.events = events;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_CTOR);
    }

    /**
     * Delivers events in the queue to the specified listener. The thread waits on the
     * condition that events have been added to the queue. It stops waiting when an event has been added
     * to the queue or when it is asked to stop what it's doing.
     */
    public void run() {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_RUN);

        // Add an accessor to the shared queue.
        eventKey = events.addAccessor();
        Object event = null;

        // Deliver the events to the listener.
        while (!stopThread) {  // Keep delivering events until the thread should stop.

            // The try sits inside the loop, so an InterruptedException ends only the current wait.
            // The loop then checks stopThread again.
            try {

                // Wait until there's an event in the queue or thread wakes up another way.
                event = events.dequeue(eventKey);

                // Deliver the event to the listener.
                if (Logger.isTraceEnabled(Logger.AUDIT))
                    Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_DISPATCH, String.valueOf(event));

                // dequeue() can return null when the wait ends without an event. Null skips
                // delivery and leaves lastProcessed unchanged.
                if (event != null) {
                    // The first matching instanceof wins. If one event type extends another, the
                    // subtype test must come before its supertype.
                    if (event instanceof ActionEvent) {
                        listener.handleEvent((ActionEvent)event);
                    } else if (event instanceof AuditEvent) {
                        listener.handleEvent((AuditEvent)event);
                    } else if (event instanceof CategoryEvent) {
                        listener.handleEvent((CategoryEvent)event);
                    } else if (event instanceof CustomLogEvent) {
                        listener.handleEvent((CustomLogEvent)event);
                    } else if (event instanceof PageViewEvent) {
                        listener.handleEvent((PageViewEvent)event);
                    } else if (event instanceof RatingEvent) {
                        listener.handleEvent((RatingEvent)event);
                    } else if (event instanceof RuleEvent) {
                        listener.handleEvent((RuleEvent)event);
                    } else {
                        throw (new IllegalArgumentException());
                    }
                    // Update timestamp.
                    lastProcessed = System.currentTimeMillis();
                } // if
            } catch (InterruptedException ie) {
                if (Logger.isTraceEnabled(Logger.AUDIT))
                    Logger.trace(Logger.AUDIT, this.getClass().getName(),METHOD_RUN, "thread interrupted", ie);
            }
            catch (RuntimeException e) {
                // Rethrowing leaves run() at this point, so the accessor is removed here before
                // the exception propagates.
                e.printStackTrace();
                cleanup();
                throw e;
            }
        }

        // This runs only after the loop exits because stopThread is true, so the key is not
        // removed while a dequeue on it is still pending.
        cleanup();
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_RUN);
    }

    /**
     * Stops the thread that delivers events.
     */
    protected void setStopThread() {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_STOP);

        // Interrupt the thread and tell it to stop anyway.
        if (!stopThread) {
            // The flag is set before the wake-up, so the woken loop sees it and exits. A second
            // call does nothing.
            stopThread = true;
            events.accessorInterrupt(eventKey);
        }

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_STOP);
    }

    /**
     * Clean up when the thread is stopped, by removing this thread's accessor from the
     * shared event queue.
     */
    protected void cleanup() {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_CLEANUP);

        // Clean up the shared structures.
        events.removeAccessor(eventKey);

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_CLEANUP);
    }

    /**
     * Returns the last time an event was processed in this thread. If no event has been processed,
     * this is 0; it is updated every time an event is processed.
     *
     * @return timestamp of last event processed.
     */
    protected long getLastProcessed() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, METHOD_LASTPROCESSED);
            Logger.traceExit(CLASSNAME,METHOD_LASTPROCESSED, new Long(lastProcessed));
        }
        return lastProcessed;
    }
}
