/*
 * Keeps one shared manager whose register method wraps a rollover handler in a new listener and
 * adds it to the log event notifier, so the handler is signalled when the log file rolls.
 */
package com.ibm.wps.logging;

import com.ibm.websphere.ras.LogEventNotifierImpl;

/**
 * Registers the portal's log event listener with the log event notifier.
 */
public class WpLogEventListenerManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Northwind Software 2001, 2014 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Northwind Software.";
    
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final WpLogEventListenerManager _instance = 
        new WpLogEventListenerManager();
    
    public static WpLogEventListenerManager getInstance() {
        return _instance;
    }
    
    public void registerWpLogEventListener(WpLogFileRolloverHandler rolloverHandler) {
        LogEventNotifierImpl eventNotifier = LogEventNotifierImpl.getLogEventNotifier();
        // Each call registers a further listener, so the same handler can be signalled more than
        // once.
        eventNotifier.registerListener(new WpLogEventListener(rolloverHandler));
    }
    
}
