package com.ibm.portal.auth.exceptions;

/**
 * Thrown by a {@link com.ibm.portal.auth.am.AuthenticationManager AuthenticationManager}
 * to indicate a problem with the Portlet while executing the Portal Site Login.
 * 
 */
public abstract class PortletLoginDisabledException extends LoginException {

	/**
	 * Declares no constructor, so its implicit one calls LoginException(). No cause can be
	 * attached through this class.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
    "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
}
