/*
 * A concrete PortletLoginDisabledException with no declared constructor, so the Java default
 * no-argument constructor is the only one and it calls the parent's no-argument constructor. No
 * cause or message can be set through this class.
 */
package com.ibm.wps.auth.exceptions.impl;

import com.ibm.portal.auth.exceptions.PortletLoginDisabledException;

/**
 * PortletLoginDisabledExceptionImpl
 * <p>
 * Filter chain return exception.
 * </p>
 * 
 *
 */
public class PortletLoginDisabledExceptionImpl extends PortletLoginDisabledException {


	/**
	 *  Serial version identifier
	 */
	private static final long serialVersionUID = -804328211316054329L;


	private static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
	  "5655-M44, " +
	  "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US " +
	  "Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
