package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpSession;

/**
 * Portal-side view of a legacy PortletSession. It is reached by a plain cast, with no unwrapping.
 */
public interface InternalPortletSession
{
	/**
	 * @return the HTTP session.
	 */
	public HttpSession getHttpSession();
	
	/**
	 * @return The portlet scope used by the API implementation.
	 */
	public ObjectID getScope();
	
	/**
	 * Implicitly public static final and inherited by implementing classes.
	 */
	public final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
