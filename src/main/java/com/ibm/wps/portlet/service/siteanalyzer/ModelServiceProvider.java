/*
 * Looks up three portlet services through JNDI once, in the constructor, and hands them out
 * through getters. For each service it looks up a PortletServiceHome under a portletservice/ name
 * and asks that home for the service of the matching class.
 */
package com.ibm.wps.portlet.service.siteanalyzer;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;
import com.ibm.portal.portlet.service.model.PortletModelProvider;
import com.ibm.portal.state.service.PortletStateManagerService;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ModelServiceProvider {

    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Assigned only in the constructor; each getter returns one of these references.
     */
    private PortletStateManagerService m_portletStateManagerHome = null;
    private PortletModelProvider m_portletModelProvider = null;
    private NavigationSelectionModelProvider m_navigationSelectionModelProvider = null;

    /**
     * Lookups run in a fixed order: model provider, state manager, then navigation selection. The
     * first NamingException or PortletServiceUnavailableException aborts construction, so no
     * partly built instance reaches a caller.
     */
    public ModelServiceProvider() throws NamingException,
	    PortletServiceUnavailableException {

	// One context serves all three lookups.
	Context ctx = new InitialContext();
	PortletServiceHome psh1 = (PortletServiceHome) ctx
		.lookup("portletservice/com.ibm.portal.portlet.service.model.PortletModelProvider");

	m_portletModelProvider = (PortletModelProvider) psh1
		.getPortletService(PortletModelProvider.class);

	PortletServiceHome psh2 = (PortletServiceHome) ctx
		.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");

	m_portletStateManagerHome = (PortletStateManagerService) psh2
		.getPortletService(PortletStateManagerService.class);

	PortletServiceHome psh3 = (PortletServiceHome) ctx
		.lookup("portletservice/com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider");

	m_navigationSelectionModelProvider = (NavigationSelectionModelProvider) psh3
		.getPortletService(NavigationSelectionModelProvider.class);

    }

    public PortletStateManagerService getPortletStateManagerService() {

	return m_portletStateManagerHome;
    }

    public PortletModelProvider getPortletModelProvider() {

	return m_portletModelProvider;
    }

    public NavigationSelectionModelProvider getNavigationSelectionModelProvider() {

	return m_navigationSelectionModelProvider;
    }

}
