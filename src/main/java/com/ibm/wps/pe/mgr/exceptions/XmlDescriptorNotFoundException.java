/*
 * Exception for a Web application that has no XML descriptor at all; it extends
 * InvalidWarFileException directly rather than XmlDescriptorException, so a handler written for
 * XmlDescriptorException does not catch it.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * A Web application has no XML descriptor at all.
 */
public class XmlDescriptorNotFoundException extends InvalidWarFileException {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each constructor passes its message code, arguments and cause unchanged to the superclass
     * constructor.
     */
    public XmlDescriptorNotFoundException(MessageCode msgCode)
    {
        super(msgCode);
    }
    
    public XmlDescriptorNotFoundException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }
    
    public XmlDescriptorNotFoundException(MessageCode msgCode, Object[] arguments, Throwable cause)
    {
        super(msgCode, arguments, cause);
    }

}
