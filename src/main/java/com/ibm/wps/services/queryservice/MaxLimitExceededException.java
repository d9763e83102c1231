/*
 * Thrown by query providers when a query matches more objects than the caller's maxLimit. It
 * carries no extra data; it is identified only by its type and fixed message code.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.GeneralMessages;

public class MaxLimitExceededException extends WpsException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates the exception
     */
    public MaxLimitExceededException()
    {
        // Every instance uses the same general message code and no message arguments.
        super(GeneralMessages.EXCEPTION_0);
    }
}
