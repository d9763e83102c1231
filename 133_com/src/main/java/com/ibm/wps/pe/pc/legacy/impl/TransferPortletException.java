/*
 * Defines a portlet exception type of its own, so code can throw and catch it apart from other
 * PortletException failures; each of its four constructors passes its message and cause unchanged
 * to PortletException.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import org.apache.jetspeed.portlet.PortletException;

public class TransferPortletException extends PortletException
{
    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Systems Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Ltd.";

    public TransferPortletException()
    {
        super();
    }

    public TransferPortletException(String msg)
    {
        super(msg);
    }

    /**
     * Carries both a message and the underlying throwable, so the original failure stays reachable
     * when this exception is caught.
     */
    public TransferPortletException(String msg, Throwable rootCause)
    {
        super(msg, rootCause);
    }

    public TransferPortletException(Throwable rootCause)
    {
        super(rootCause);
    }

}
