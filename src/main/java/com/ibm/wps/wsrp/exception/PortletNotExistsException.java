/*
 * Adds no behaviour to WSRPException: each constructor forwards its message code, arguments and
 * cause unchanged, so this type differs from its base only in its class, which callers can catch
 * separately.
 */
package com.ibm.wps.wsrp.exception;

import com.ibm.wps.util.MessageCode;

public class PortletNotExistsException extends WSRPException
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    public PortletNotExistsException(MessageCode errorCode)
    {
        super(errorCode);
    }

    public PortletNotExistsException(MessageCode errorCode, Object[] arguments)
    {
        super(errorCode, arguments);
    }

    /**
     * The cause reaches WSRPException, whose toHTMLString prints the cause's message, or its fault
     * string for a WebServicesFault, as the producer response.
     */
    public PortletNotExistsException(MessageCode errorCode, Object[] arguments, Throwable t)
    {
        super(errorCode, arguments, t);
    }


}
