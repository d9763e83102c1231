package com.ibm.wps.wab.exception.permission;

import com.ibm.wps.util.MessageCode;
import com.ibm.wps.wab.exception.VirtualWebApplicationException;

/**
 * The user may not use a virtual web application's content provider host.
 */
public class PermissionException extends VirtualWebApplicationException
{
    private static final long serialVersionUID = 1L;

    public PermissionException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }
}
