/*
 * Tag handler that appends a named action to the PortletURI stored under the page attribute
 * "portletURI", so an enclosing tag that put the URI there sees the change. doStartTag either
 * calls _doStartTag directly or runs it inside AccessController.doPrivileged when Java 2 security
 * is enabled, and both paths skip the tag body.
 */
package com.ibm.wps.pe.pc.legacy.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.SecurityConfigHelper;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

public class URIActionTag extends TagSupport {

	private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(
			URIActionTag.class);

	private String iName;

	/**
	 * When Java 2 security is enabled, the privileged block's result is discarded and the constant
	 * 0, the value of SKIP_BODY, is returned, so both branches give the same result.
	 */
	public int doStartTag() {
		if (SecurityConfigHelper.isJava2SecEnabled) {
			AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					_doStartTag();
						return null;
					}
			});
			return 0;
		} else {
			return _doStartTag();
		}
	}
	
	private int _doStartTag() {

		boolean tracing = logger.isLogging(112);
		if (tracing) {
			logger.entry(112, "doStartTag", iName);
		}

        PortletResponse aPortletResponse = (PortletResponse) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");

		// The URI is shared through page scope, and if no tag has stored one, no action is added
		// and the tag does nothing else visible.
		PortletURI portletURI = (PortletURI) pageContext.getAttribute("portletURI");

		if (portletURI != null)
			portletURI.addAction(this.iName);

		pageContext.setAttribute("portletURI", portletURI);
		
		if (tracing) {
			logger.exit(112, "doStartTag", new Object[] {portletURI});
		}
		return TagSupport.SKIP_BODY;
	}
	
	public void setName(String aName) {
		iName = aName;
	}
}
