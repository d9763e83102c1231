/*
 * Hands out the PortletDriver for a given WSRPPortlet and lets callers drop it again. Lookup may
 * fail with WSRPException, while removal declares no checked exception.
 */
package com.ibm.wps.wsrp.consumer;

import com.ibm.wps.wsrp.exception.WSRPException;

public interface PortletDriverRegistry
{
	final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public PortletDriver getPortletDriver(WSRPPortlet portlet) throws WSRPException;

    public void removePortletDriver(WSRPPortlet portlet);

}
