/*
 * Declares a listener with two callbacks that each receive a standard-API PortletConfig, one once
 * a portlet is initialized and one as it is being destroyed.
 */
package com.ibm.portal.events;

import java.util.EventListener;

import javax.portlet.PortletConfig;

public abstract interface PortletLifecycleEventListener extends EventListener
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

	public abstract void portletInitialized(PortletConfig paramPortletConfig);

	public abstract void portletDestroying(PortletConfig paramPortletConfig);
}
