/*
 * Exception for an invalid XML descriptor in a Web application and the base of WebXmlException;
 * catching it also catches that subclass, and handlers for InvalidWarFileException catch it in
 * turn.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * A Web application has an invalid XML descriptor.
 */
public class XmlDescriptorException extends InvalidWarFileException {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public XmlDescriptorException(MessageCode msgCode)
    {
        super(msgCode);
    }
    
    public XmlDescriptorException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }
    
    /**
     * Pass the lower-level exception as the cause when the descriptor failure comes from another
     * error.
     */
    public XmlDescriptorException(MessageCode msgCode, Object[] arguments, Throwable cause)
    {
        super(msgCode, arguments, cause);
    }

}
