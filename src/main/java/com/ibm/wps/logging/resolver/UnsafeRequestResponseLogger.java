/*
 * Provides the logger shared by the PUT, POST, DELETE, PROPPATCH, MKCOL, COPY, MOVE, LOCK and
 * UNLOCK chains in LoggerConfig, so enabling it turns on logging for all nine.
 */
package com.ibm.wps.logging.resolver;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class UnsafeRequestResponseLogger extends RequestResponseLogger
{
    public static final Logger LOGGER = LogManager.getLogManager().getLogger(UnsafeRequestResponseLogger.class);

    protected static final int LOG_LEVEL = 111;

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
