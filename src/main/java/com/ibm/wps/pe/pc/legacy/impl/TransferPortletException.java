/*
 * An exception type that adds no fields or behavior of its own; each of its four constructors
 * forwards its message, cause or both unchanged to the matching PortletException constructor.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import org.apache.jetspeed.portlet.PortletException;

public class TransferPortletException extends PortletException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * No message or cause is set here; any defaults come from PortletException.
     */
    public TransferPortletException()
    {
        super();
    }

    public TransferPortletException(String message)
    {
        super(message);
    }

    public TransferPortletException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public TransferPortletException(Throwable cause)
    {
        super(cause);
    }
}
