package com.ibm.wps.services.identification;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown when trying to set a <code>Resource</code>'s
 * unique name to one that is already in use.
 */

public class DuplicateNameException extends WpsException
{
    private static final String COPYRIGHT =
             "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
                + " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
                + " US Government Users Restricted Rights - Use, duplication or disclosure"
                + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Passes the message code, its substitution arguments and the optional root cause unchanged to
     * WpsException.
     */
    public DuplicateNameException(MessageCode aText, Object[] aArguments, Throwable aRoot)
    {
        super(aText, aArguments, aRoot);
    }
}
