/*
 * Supplies a StateManagerService for a registry Context by extending AbstractProvider, so this
 * class acts as home and provider at once. The base class is configured with the portal state
 * manager home and lookup name for servlet requests, the portlet state manager service and name
 * for standard portlet requests, and the legacy service type. getStateManagerService calls the
 * inherited getInstance(Context) and narrows its exceptions to StateManagerException or unchecked
 * ones.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.portal.state.service.StateManagerService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The class implements the state manager service home interface.
 * 
 * @see com.ibm.portal.cor.service.StateManagerServiceHome
 */
public class StateManagerServiceHomeImpl extends AbstractProvider<StateManagerService, PortalStateManagerServiceHome, PortletStateManagerService, com.ibm.wps.portletservice.state.PortletStateManagerService> implements StateManagerServiceHome
{
    public StateManagerServiceHomeImpl()
    {
        super(PortalStateManagerServiceHome.class, "portal:service/state/PortalStateManager",

                PortletStateManagerService.class, "portletservice/com.ibm.portal.state.service.PortletStateManagerService",

                com.ibm.wps.portletservice.state.PortletStateManagerService.class);

    }

    /**
     * Retrieves model for IBMPortlet-API.
     */
    @Override
    @Deprecated
    protected StateManagerService getInstance(com.ibm.wps.portletservice.state.PortletStateManagerService aProvider,
            PortletRequest aRequest, PortletResponse aResponse) throws Exception
    {
        // Both portlet overrides ask the given service for a portlet state manager with the
        // request and response.
        return aProvider.getPortletStateManager(aRequest, aResponse);
    }

    /**
     * Retrieves model for servlet requests.
     */
    @Override
    protected StateManagerService getInstance(PortalStateManagerServiceHome aHome, HttpServletRequest aServletRequest,
            HttpServletResponse aServletResponse) throws Exception
    {
        // The servlet path calls the portal home directly with this request and response, with no
        // intermediate provider step as the model services have.
        return aHome.getPortalStateManagerService(aServletRequest, aServletResponse);
    }
    /**
     * Retrieves model for Portlet-API.
     */
    @Override
    protected StateManagerService getInstance(PortletStateManagerService aProvider, javax.portlet.PortletRequest aRequest,
            javax.portlet.PortletResponse aResponse) throws Exception
    {
        return aProvider.getPortletStateManager(aRequest, aResponse);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.cor.service.StateManagerServiceHome#getStateManagerService(com.ibm.content.operations.registry.api.Context)
     */
    public StateManagerService getStateManagerService(Context aContext) throws StateManagerException
    {
        try
        {
            return getInstance(aContext);
        }
        catch (com.ibm.portal.state.exceptions.StateManagerException e)
        {
            throw e;
        }
        catch (RuntimeException t)
        {
            throw t;
        }
        catch (Exception ex)
        {
            // Any other checked exception is wrapped. The earlier catches, ordered from narrow to
            // broad, let StateManagerException and RuntimeException through unchanged.
            throw new RuntimeException(ex);
        }
    }
}
