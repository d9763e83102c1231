/*
 * Replaces the dispatcher lookup with a direct call to the RunData's context each time, so no
 * dispatcher map is created or consulted. The inherited include and forward methods reach this
 * override through handleRequest, so their unwrapping and logging stay unchanged.
 */
package com.ibm.wps.services.dispatcher;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.RequestDispatcher;

/**
 * NonCachingDispatcherServiceImpl
 *
 * @see com.ibm.wps.services.dispatcher.DispatcherService
 * @see com.ibm.wps.services.dispatcher.DispatcherServiceImpl
 */
public class NonCachingDispatcherServiceImpl extends DispatcherServiceImpl
{
    /**
     * Copyright notice
     */
    private static final String COPYRIGHT =
         "Licensed Materials - Property of IBM, 5724-E76, 5724-E77,"
            + " and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"
            + " - All Rights reserved. US Government Users Restricted Rights -"
            + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
            + " with IBM Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(NonCachingDispatcherServiceImpl.class);

    /**
     * @see DispatcherServiceImpl#getRequestDispatcher(RunData, String)
     */
    public RequestDispatcher getRequestDispatcher(final RunData requestRunData, final String templateName)
    {
        boolean traceEnabled = LOGGER.isLogging(112);
        if (traceEnabled)  LOGGER.entry(112, "getRequestDispatcher", requestRunData, templateName);
        // Each call looks the path up afresh. A null result is returned as is, and handleRequest
        // then logs the path as not found.
        RequestDispatcher dispatcher = requestRunData.getContext().getRequestDispatcher(templateName);
        if (traceEnabled)  LOGGER.exit(112, "getRequestDispatcher", dispatcher);
        return dispatcher;
    }
}
