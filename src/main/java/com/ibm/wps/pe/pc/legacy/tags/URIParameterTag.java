/*
 * Tag handler that adds a name/value parameter to the PortletURI held under the page attribute
 * "portletURI". doStartTag delegates to _doStartTag, wrapped in doPrivileged when Java 2 security
 * is enabled, and the body is always skipped.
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

public class URIParameterTag extends TagSupport {

	private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(
			URIParameterTag.class);

	private String iName;
	private String iValue;

	/**
	 * The privileged branch ignores _doStartTag's return value and returns 0, which equals
	 * SKIP_BODY, so the result matches the unprivileged branch.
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
			logger.entry(112, "doStartTag", iName, iValue);
		}

        PortletResponse aPortletResponse = (PortletResponse) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");

		PortletURI portletURI = (PortletURI) pageContext.getAttribute("portletURI");

		// Name and value must be set through setName and setValue before doStartTag runs; with no
		// URI in page scope, the parameter is dropped.
		if (portletURI != null)
			portletURI.addParameter(this.iName, this.iValue);

		pageContext.setAttribute("portletURI", portletURI);
		
		if (tracing) {
			logger.exit(112, "doStartTag", new Object[] {portletURI});
		}
		return TagSupport.SKIP_BODY;
	}
	
	public void setName(String aName) {
		iName = aName;
	}

	public void setValue(String aValue) {
		iValue = aValue;
	}
}
