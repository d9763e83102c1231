/*
 * Declares the legacy portlet service that yields POC services and portlet contexts from
 * org.apache.jetspeed requests, responses or action events.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.PortletContext;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Home of the POC services of legacy (org.apache.jetspeed) portlets: the portlet service that
 * {@link PortalPocBootstrapService#getLegacyPortletPocServiceHome()} hands out.
 * 
 * @see com.ibm.portal.resolver.service.PortletPocServiceHome
 * @deprecated
 */
@Deprecated
public interface PortletPocServiceHome extends PocServiceHome, PortletService {

    PortletContext createContext(PortletRequest request, PortletResponse response);

    /**
     * Both getters of a POC service may fail with StateManagerException, while createContext
     * declares no checked exception.
     */
    PortletPocService getPortletPocService(ActionEvent event) throws StateManagerException;

    PortletPocService getPortletPocService(PortletRequest request, PortletResponse response)
        throws StateManagerException;
}
