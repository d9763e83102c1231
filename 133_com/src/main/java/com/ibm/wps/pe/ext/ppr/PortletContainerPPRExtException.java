/*
 * Exception type for the parallel portlet rendering extension. Each of its three constructors
 * passes the message code, the optional message arguments and the optional cause unchanged to
 * PortletContainerExtensionException.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.wps.pe.ext.PortletContainerExtensionException;
import com.ibm.wps.util.MessageCode;

public class PortletContainerPPRExtException extends PortletContainerExtensionException {

	/**
	 * Constructor for PortletContainerPPRExtException.
	 */
	public PortletContainerPPRExtException(MessageCode messageCode) {

		super(messageCode);
	}

	/**
	 * Constructor for PortletContainerPPRExtException.
	 */
	public PortletContainerPPRExtException(MessageCode messageCode, Object [] arguments) {

		super(messageCode, arguments);
	}

	/**
	 * Constructor for PortletContainerPPRExtException.
	 */
	public PortletContainerPPRExtException(MessageCode messageCode, Object [] arguments, Throwable cause) {
        
		// The cause is passed on together with the code and arguments, so the failure that
		// triggered this exception stays attached to it.
		super(messageCode, arguments, cause);
	}

}
