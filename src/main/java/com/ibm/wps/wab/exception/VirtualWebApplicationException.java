package com.ibm.wps.wab.exception;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * A virtual web application could not be configured, found or served: the reverse proxy servlet's
 * start, the model service's look-ups and the error handler's resolution raise it.
 */
public class VirtualWebApplicationException extends WpsException
{
    private static final long serialVersionUID = 1L;

    public VirtualWebApplicationException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }

    public VirtualWebApplicationException(MessageCode msgCode, Object[] arguments, Throwable cause)
    {
        super(msgCode, arguments, cause);
    }
}
