/*
 * Exception for an invalid web XML descriptor in a Web application; it subclasses
 * XmlDescriptorException, so handlers for that class or for InvalidWarFileException also catch it.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * A Web application has an invalid web XML descriptor.
 */
public class WebXmlException extends XmlDescriptorException {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The constructors add nothing beyond passing the message code, arguments and cause to the
     * superclass constructor.
     */
    public WebXmlException(MessageCode msgCode)
    {
        super(msgCode);
    }
    
    public WebXmlException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }
    
    public WebXmlException(MessageCode msgCode, Object[] arguments, Throwable cause)
    {
        super(msgCode, arguments, cause);
    }

}
