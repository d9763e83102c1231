/*
 * Holds the logger that ends every chain in LoggerConfig and is the only one consulted for
 * unlisted methods, plus LOG_LEVEL, the level at which each chained logger is tested.
 */
package com.ibm.wps.logging.resolver;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class RequestResponseLogger
{
    public static final Logger LOGGER = LogManager.getLogManager().getLogger(RequestResponseLogger.class);

    public static final int LOG_LEVEL = 112;

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
