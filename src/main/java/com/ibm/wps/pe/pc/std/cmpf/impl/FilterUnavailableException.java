/*
 * Container exception, carrying a message code, arguments and cause, thrown when a configured
 * portlet filter cannot be loaded or instantiated.
 */
package com.ibm.wps.pe.pc.std.cmpf.impl;

import com.ibm.wps.util.MessageCode;

import org.apache.pluto.PortletContainerException;

public class FilterUnavailableException extends PortletContainerException
{
    public FilterUnavailableException(MessageCode messageCode, Object[] arguments, Throwable cause)
    {
        super(messageCode, arguments, cause);
    }
}
