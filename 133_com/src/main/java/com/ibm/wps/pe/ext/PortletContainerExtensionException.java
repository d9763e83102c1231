package com.ibm.wps.pe.ext;

import com.ibm.wps.util.MessageCode;

import org.apache.pluto.PortletContainerException;

/**
 * This exception is thrown by the Portlet Container extensions in case of
 * failure to complete request inside the extension.
 *
 */
public class PortletContainerExtensionException extends PortletContainerException
{

    static final private String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Every constructor passes its arguments straight to PortletContainerException; this type only
     * marks the failure as coming from a container extension.
     */
    public PortletContainerExtensionException(MessageCode msgCode)
    {
        super(msgCode);
    }

    public  PortletContainerExtensionException(MessageCode msgCode, Object[] args)
    {
        super(msgCode, args);
    }

    public  PortletContainerExtensionException(MessageCode msgCode, Object[] args, Throwable cause)
    {
        super(msgCode, args, cause);
    }

}
