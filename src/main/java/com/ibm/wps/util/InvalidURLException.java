package com.ibm.wps.util;

import com.ibm.portal.WpsException;

/** 
* Signals an invalid URL exception.
*/
public class InvalidURLException extends WpsException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users " + 
                                            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + 
                                            "Schedule Contract with IBM Corp.";

    /**
     * Creates a new InvalidURLException with the specified message code.
     * @param code
     */
    public InvalidURLException(MessageCode code)
    {
        // Every constructor passes straight to WpsException. This class adds no state, so callers
        // can catch URL problems by type alone.
        super(code);
    }

    /**
     * Creates a new InvalidURLException with the specified message code and its parameters.
     * @param code    The message code for this WPSException
     * @param parms   The message parameters [or null if no parameters apply]
     */
    public InvalidURLException(MessageCode code, Object[] parms)
    {
        super(code, parms);
    }

    /**
     * Creates a new InvalidURLException with the specified message code, its parameters and the specified cause.
     * @param code    The message code for this WPSException
     * @param parms   The message parameters [or null if no parameters apply]
     * @param cause   The cause
     */
    public InvalidURLException(MessageCode code, Object[] parms, Throwable cause)
    {
        super(code, parms, cause);
    }
}
