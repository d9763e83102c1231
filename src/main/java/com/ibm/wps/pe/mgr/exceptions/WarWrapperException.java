/*
 * Exception for failures while wrapping a WAR; it adds no state or logic, and each constructor
 * passes its message code, optional message arguments and optional cause unchanged to the
 * AppServerWarDeployException constructor.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * A WAR wrapper exception signals an unexpected failure while wrapping a WAR.
 */
public class WarWrapperException extends AppServerWarDeployException {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public WarWrapperException(MessageCode msgCode) {
        super(msgCode);
    }

    public WarWrapperException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }
    
    /**
     * Use this form when a lower-level exception triggered the failure, so that exception is
     * handed to the superclass as the cause.
     */
    public WarWrapperException(MessageCode msgCode, Object[] arguments, Throwable cause) {
        super(msgCode, arguments, cause);
    }
	
}
