package com.ibm.wps.dynamicui;

import java.util.EventListener;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * Told through the event broker when a session ends that holds launched (dynamic) pages, so that
 * the dynamic UI manager can drop them.
 */
public interface DynamicUIManagerEventListener extends EventListener {

    /** The session has ended; the list holds the object IDs of its launched pages. */
    public void sessionInvalidated(HttpSession session, List launchedPageIDs);
}
