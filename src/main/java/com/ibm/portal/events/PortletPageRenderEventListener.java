/*
 * Declares a listener with begin and end callbacks around rendering a portlet, each receiving the
 * servlet request and response.
 */
package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract interface PortletPageRenderEventListener extends EventListener
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

	/**
	 * Nothing in this interface requires that an end call follows each begin call; implementations
	 * must cope with either order.
	 */
	public abstract void beginPortletRender(HttpServletRequest paramRequest, HttpServletResponse paramResponse);

	public abstract void endPortletRender(HttpServletRequest paramRequest, HttpServletResponse paramResponse);
}
