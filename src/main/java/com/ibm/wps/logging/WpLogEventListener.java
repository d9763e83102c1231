package com.ibm.wps.logging;

import com.ibm.websphere.logging.hpel.writer.LogEventListener;

import java.util.Date;

/**
 * Listens for HPEL log file events and signals the rollover handler when the log file rolls.
 */
public class WpLogEventListener implements LogEventListener
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Northwind Software 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Northwind Software.";

    private final WpLogFileRolloverHandler myRollOverHandler;

    /**
     * The handler is called on every matching roll event, so it must not be null.
     */
    protected WpLogEventListener(WpLogFileRolloverHandler rolloverHandler)
    {
        myRollOverHandler = rolloverHandler;
    }

    /**
     * Reacts only to a roll of the log named "WLNLog". Because the test uses ==, it matches only
     * when the notifier passes these same interned string constants. All other events are ignored.
     */
    public void onLogFileAction(String event, String fileName, Date timeStamp)
    {
        // Note: the strings are compared by reference, not with equals.
        if ("WLNEventRoll" == event && "WLNLog" == fileName)
        {
            myRollOverHandler.signalLogFileHasRolled();
        }
    }

}
